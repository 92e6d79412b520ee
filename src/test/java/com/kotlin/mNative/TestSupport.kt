/*
 * Shared test helpers: start MainActivity, run the main looper's queued tasks, and find the top
 * page.
 */
package com.kotlin.mNative

import android.os.Looper
import com.kotlin.mNative.activity.home.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/**
 * Runs the queued fragment commits and posts.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The page on top of the container. */
fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.page_container)
