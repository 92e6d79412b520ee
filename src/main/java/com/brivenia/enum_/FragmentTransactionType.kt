package com.brivenia.enum_

/**
 * How a page is shown: on top of the current one (back returns to it) or in its place.
 */
enum class FragmentTransactionType {
    ADD,
    REPLACE
}
