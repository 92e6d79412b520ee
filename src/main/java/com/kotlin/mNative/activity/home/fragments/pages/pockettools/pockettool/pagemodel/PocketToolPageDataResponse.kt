package com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.pagemodel

/**
 * The pocket tool page's data in the app manifest.
 */
class PocketToolPageDataResponse(val list: List<PocketToolItem>? = null)

/**
 * One pocket tool: barcode_url and barcode_db say where the scanner looks codes up, with secretkey.
 */
class PocketToolItem(val name: String? = null, val barcode_url: String? = null, val barcode_db: String? = null, val secretkey: String? = null)
