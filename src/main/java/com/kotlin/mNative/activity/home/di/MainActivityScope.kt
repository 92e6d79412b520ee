package com.kotlin.mNative.activity.home.di

import javax.inject.Scope

/**
 * Lives as long as one MainActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainActivityScope
