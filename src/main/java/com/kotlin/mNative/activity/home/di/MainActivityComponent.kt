package com.kotlin.mNative.activity.home.di

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.utils.AppySharedPreference
import com.kotlin.mNative.activity.home.view.MainActivity
import dagger.BindsInstance
import dagger.Component

/**
 * Built by each MainActivity in onCreate. The client, database and preferences come from the
 * activity, which owns where they live.
 */
@MainActivityScope
@Component(modules = [MainActivityModule::class])
interface MainActivityComponent {
    fun inject(mainActivity: MainActivity)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance awsClient: AWSAppSyncClient,
                   @BindsInstance appDatabase: AppDatabase,
                   @BindsInstance appySharedPreference: AppySharedPreference,
                   mainActivityModule: MainActivityModule): MainActivityComponent
    }
}
