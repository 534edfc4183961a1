package com.melnotix.model.room

import android.app.Application
import com.melnotix.model.room.dao.AdViewDao
import com.melnotix.model.room.dao.FavouritesDao
import com.melnotix.model.room.dao.MetaDao
import com.melnotix.model.room.dao.NuAuthDao
import com.melnotix.model.room.dao.SavedSearchDao
import com.melnotix.model.room.dao.SavedSearchNotificationDao
import com.melnotix.model.room.dao.SearchSuggestionDao

/**
 * Methods are internal, so only this module can call them. Each DAO provider reads from the
 * MudahDatabase passed in; only provideDatabase calls getInstance.
 */
class RoomDbModule{

    internal fun provideSavedSearchDao(mudahDatabase: MudahDatabase): SavedSearchDao {
        return mudahDatabase.saveSearchDao()
    }

    internal fun provideFavouriteDao(mudahDatabase: MudahDatabase): FavouritesDao {
        return mudahDatabase.favouritesDao()
    }

    /**
     * The context passed to getInstance is always the Application, never an Activity.
     */
    internal fun provideDatabase(application: Application): MudahDatabase {
        return MudahDatabase.getInstance(application)
    }

    internal fun provideAdViewDao(mudahDatabase: MudahDatabase): AdViewDao {
        return mudahDatabase.adViewDao()
    }

    internal fun provideNuAuthDao(mudahDatabase: MudahDatabase): NuAuthDao {
        return mudahDatabase.nuAuthDao()
    }

    internal fun provideMetaDao(mudahDatabase: MudahDatabase): MetaDao {
        return mudahDatabase.metaDao()
    }

    internal fun provideSavedSearchNotificationDao(mudahDatabase: MudahDatabase): SavedSearchNotificationDao {
        return mudahDatabase.savedSearchNotificationDao()
    }

    internal fun provideSearchSuggestionDao(mudahDatabase: MudahDatabase): SearchSuggestionDao {
        return mudahDatabase.searchSuggestionDao()
    }
}
