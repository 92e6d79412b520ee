package com.kotlin.mNative.activity.home.fragments.pages.forum.model

/**
 * The forum page's data in the app manifest: its style, its settings and its texts by language key.
 */
class ForumResponseModel(val styleAndNavigation: StyleAndNavigation? = null, val setting: ForumSetting? = null,
                         val languageSetting: Map<String, String>? = null)

/**
 * content, subheading and heading list a font, a size key and a colour; icon lists the icon colour.
 */
class StyleAndNavigation(val linkColor: String? = null, val content: List<String>? = null, val subheading: List<String>? = null,
                         val heading: List<String>? = null, val icon: List<String>? = null, val contentBgColor: String? = null)

class ForumSetting(val allowUserToAddQues: Boolean? = null)
