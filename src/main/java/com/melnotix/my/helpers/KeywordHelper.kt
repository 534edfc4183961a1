package com.melnotix.my.helpers

/**
 * Recent search keywords as they were kept in the preferences before the recent searches moved
 * to the database.
 */
class KeywordHelper {

    data class KeywordItem(val keyword: String?)
}
