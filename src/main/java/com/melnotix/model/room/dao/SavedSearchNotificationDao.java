package com.melnotix.model.room.dao;

import androidx.lifecycle.LiveData;

import com.melnotix.model.savedsearch.SavedSearchNotification;

/**
 * One notification setting per user; the row is keyed by the user id stored in notificationId.
 */
public interface SavedSearchNotificationDao extends BaseDao<SavedSearchNotification> {
    LiveData<SavedSearchNotification> select(String notificationId);

    void deleteAll();
}
