/*
 * Two constants that implement RequestFrom, usable wherever that type is expected.
 */
package com.melnotix.model.savedsearch;

public enum SavedSearchRequestFrom implements RequestFrom {
    SAVEDSEARCH,
    SAVEDSEARCH_NOTIFICATION_SETTING
}
