package com.kotlin.mNative.activity.home.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.database.roomdatabase.CoreUser
import com.brivenia.core.utils.AppySharedPreference

/**
 * What the pages read: the client for their queries and the signed-in user. The ViewModel store
 * keeps both across a recreated activity.
 */
class MainActivityViewModel(
    val awsClient: AWSAppSyncClient,
    val userLiveData: LiveData<CoreUser?>,
    appDatabase: AppDatabase,
    appySharedPreference: AppySharedPreference
) : ViewModel()
