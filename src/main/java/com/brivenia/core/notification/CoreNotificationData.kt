package com.brivenia.core.notification

import java.io.Serializable

/**
 * The push notification that led to a page. It is handed to that page in its arguments.
 */
class CoreNotificationData : Serializable
