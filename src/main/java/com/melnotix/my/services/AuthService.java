package com.melnotix.my.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.melnotix.model.User;
import com.melnotix.model.UserAccount;
import com.melnotix.my.dash.ui.favourite.services.FavouriteSyncService;

// check if logged in and refreshes all favorites.
public class AuthService extends JobIntentService {

    public static void startAuthWork(Context context, Intent intent) {
        // Job ID 103 must stay the same for every enqueue of this class and differ from other job
        // services, such as the 100 used for token work.
        enqueueWork(context, AuthService.class, 103, intent);
    }

    // called once a user is known to be signed in.
    private void refreshFavourites() {
        FavouriteSyncService.start(this, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if(intent==null){
            return;
        }
        User userAccount = UserAccount.getUserData();
        if(userAccount.isUserLogin()){
            refreshFavourites();
        }
    }
}
