/*
 * Runs favourite syncing as queued background work. Callers enqueue an intent through start. For a
 * logged-in user with a member id, onHandleWork then resets favourites, fetches favourite ids and
 * syncs them, in that order.
 */
package com.melnotix.my.dash.ui.favourite.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.melnotix.model.UserAccount
import app.injection.AppComponent2

class FavouriteSyncService : JobIntentService() {

    companion object Companion {
        @JvmStatic
        fun start(context: Context, intent: Intent) {
            // All work for this service is queued under this one fixed job id.
            JobIntentService.enqueueWork(context, FavouriteSyncService::class.java, 101, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        /*
        Sync favourites only for a logged-in user with a member id
         */
        if (UserAccount.userData.isUserLogin() && UserAccount.userData.userMemberId.isNotEmpty()) {
            val component = AppComponent2.builder().application(application).build()

            component.createFavouriteViewModel().resetFavourites()

            component.createFavouriteViewModel().fetchFavouriteIds()

            component.createFavouriteViewModel().syncFavourites()
        }
    }
}
