package com.brivenia.core.ui.extensions

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.database.roomdatabase.CoreUser
import com.brivenia.core.globalmodel.BaseData
import com.google.gson.Gson

/**
 * The signed-in user, or null while no one is signed in.
 */
fun Activity.coreUserLiveData(): LiveData<CoreUser?> = AppDatabase.getInstance(this).coreUserDao().signedInUser()

/**
 * The app manifest, shipped as an asset. It is read anew on each call.
 */
fun Context.coreManifest(): BaseData = assets.open("app_manifest.json").reader().use { Gson().fromJson(it, BaseData::class.java) }
