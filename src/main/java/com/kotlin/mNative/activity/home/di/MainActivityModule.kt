/*
 * Dagger module bound to one MainActivity instance. Within MainActivityScope it supplies that
 * activity's view model, built from injected services and the activity's user live data.
 */
package com.kotlin.mNative.activity.home.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.kotlin.mNative.activity.home.view.MainActivity
import com.kotlin.mNative.activity.home.view.MainActivityViewModel
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.ui.extensions.coreUserLiveData
import com.brivenia.core.utils.AppySharedPreference

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(private val mainActivity: MainActivity) {

    /**
     * Provide the MainActivity ViewModel
     *
     * @return MainActivityViewModel
     *
     */
    @MainActivityScope
    @Provides
    fun provideMainActivityViewModel(
        awsClient: AWSAppSyncClient,
        appDatabase: AppDatabase,
        appySharedPreference: AppySharedPreference
    ): MainActivityViewModel {
        // The lambda defers construction, so the view model is only built when the provider has no
        // stored instance for this activity.
        val creator = {
            MainActivityViewModel(
                awsClient,
                mainActivity.coreUserLiveData(),
                appDatabase,
                appySharedPreference
            )
        }
        // The provider is keyed to the activity, so repeated calls return the stored instance and
        // the creator runs only once per activity store. The factory ignores modelClass and always
        // builds MainActivityViewModel.
        return ViewModelProviders.of(mainActivity, object : ViewModelProvider.Factory {
            // Builds the view model from the creator above
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        })
            .get(MainActivityViewModel::class.java)
    }
}
