/*
 * Mutable pair of a notification id, default empty, and optional interval.
 */
package com.melnotix.model.savedsearch

data class SavedSearchNotification (
    var notificationId: String = "",
    var interval: String? = null
)
