/*
 * Supplies the app's Room database and its DAOs. provideDatabase gets the MudahDatabase from
 * getInstance with the Application, and every other method takes that database and returns one DAO
 * from its matching accessor. So the database has to be provided before any DAO can be.
 */
package com.melnotix.model.room

import android.app.Application
import com.melnotix.model.room.dao.AdViewDao
import com.melnotix.model.room.dao.FavouritesDao
import com.melnotix.model.room.dao.MetaDao
import com.melnotix.model.room.dao.NuAuthDao
import com.melnotix.model.room.dao.SavedSearchDao
import com.melnotix.model.room.dao.SavedSearchNotificationDao
import com.melnotix.model.room.dao.SearchSuggestionDao

class RoomDbModule{

    @JvmName("provideSavedSearchDao\$data_model_prodRelease")
    internal fun provideSavedSearchDao(mudahDatabase: MudahDatabase): SavedSearchDao {
        return mudahDatabase.saveSearchDao()
    }

    @JvmName("provideFavouriteDao\$data_model_prodRelease")
    internal fun provideFavouriteDao(mudahDatabase: MudahDatabase): FavouritesDao {
        return mudahDatabase.favouritesDao()
    }

    @JvmName("provideDatabase\$data_model_prodRelease")
    internal fun provideDatabase(application: Application): MudahDatabase {
        return MudahDatabase.getInstance(application)
    }

    @JvmName("provideAdViewDao\$data_model_prodRelease")
    internal fun provideAdViewDao(mudahDatabase: MudahDatabase): AdViewDao {
        return mudahDatabase.adViewDao()
    }

    @JvmName("provideNuAuthDao\$data_model_prodRelease")
    internal fun provideNuAuthDao(mudahDatabase: MudahDatabase): NuAuthDao {
        return mudahDatabase.nuAuthDao()
    }

    @JvmName("provideMetaDao\$data_model_prodRelease")
    internal fun provideMetaDao(mudahDatabase: MudahDatabase): MetaDao {
        return mudahDatabase.metaDao()
    }

    @JvmName("provideSavedSearchNotificationDao\$data_model_prodRelease")
    internal fun provideSavedSearchNotificationDao(mudahDatabase: MudahDatabase): SavedSearchNotificationDao {
        return mudahDatabase.savedSearchNotificationDao()
    }

    @JvmName("provideSearchSuggestionDao\$data_model_prodRelease")
    internal fun provideSearchSuggestionDao(mudahDatabase: MudahDatabase): SearchSuggestionDao {
        return mudahDatabase.searchSuggestionDao()
    }
}
