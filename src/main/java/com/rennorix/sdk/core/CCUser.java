package com.rennorix.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennorix.sdk.Validate;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents CCUser object handling.
 * It also provides the method for accessing attributions of user.
 **/
public class CCUser {
    private static final String FILE_NAME = "ccuser";

    private String objectId;
    private String username;
    private String privateToken;
    private Map<String, String> params;

    private static CCUser currentUser = null;

    /**
     * Constructor with parameter
     *
     * @param objectId     user id {@link CCUser#objectId}
     * @param username     user name {@link CCUser#username}
     * @param privateToken private token {@link CCUser#privateToken}
     * @param params       extra user parameters {@link CCUser#params}
     */
    public CCUser(String objectId, String username, String privateToken, Map<String, String> params) {
        this.objectId = objectId;
        this.privateToken = privateToken;
        this.username = username;
        this.params = params;
    }

    /**
     * Get current User object
     * initialize if found local user login information
     *
     * @return return current user class {@link CCUser}
     */
    public static CCUser getCurrentUser() {
        // The cached instance is returned until setCurrentUser() changes it; preferences are read
        // only while it is null.
        if (currentUser == null) {
            //check if cache user exist
            SharedPreferences pref = Cafe.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

            Map<String, String> params = new HashMap<>();
            // Every stored key other than the three reserved ones becomes a param, converted with
            // toString().
            Map<String, ?> prefMap = pref.getAll();
            for (Map.Entry<String,?> entry : prefMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue().toString());
            }
            params.remove("user_id");
            params.remove("user_token");
            params.remove("username");

            String userId = pref.getString("user_id", "");
            String userToken = pref.getString("user_token", "");
            String username = pref.getString("username", "");

            // A user is restored only when both id and token are non-empty; the username may be
            // empty.
            if (!Validate.isNullOrEmpty(userId) && !Validate.isNullOrEmpty(userToken)) {
                //cached user data found. Restored Current User
                currentUser = new CCUser(userId, username, userToken, params);
            }
        }
        return currentUser;
    }

    /**
     * Set and cached a specific user as current user
     *
     * @param ccUser User being set as current user {@link CCUser}
     */
    public static void setCurrentUser(CCUser ccUser) {
        //update current user data to local cache
        Context context = Cafe.getContext();
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();

        // A null user writes empty strings, so the next getCurrentUser() finds no id and returns
        // null.
        editor.putString("user_id", ccUser == null ? "" : ccUser.getObjectId());
        editor.putString("user_token", ccUser == null ? "" : ccUser.getPrivateToken());
        editor.putString("username", ccUser == null ? "" : ccUser.getUsername());
        if (ccUser != null && ccUser.getParams() != null) {
            // Params are written after the reserved keys, so a param named user_id, user_token or
            // username overwrites them. The file is cleared first, so params of an earlier user
            // are not kept. apply() writes to disk
            // asynchronously, while currentUser below changes at once.
            for (String key : ccUser.getParams().keySet()) {
                editor.putString(key, ccUser.getParams().get(key));
            }
        }
        //Apply all change
        editor.apply();

        //update current login user
        currentUser = ccUser;
    }

    /**
     * Get object id {@link CCUser#objectId}
     *
     * @return unique identification of current user
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * Get username {@link CCUser#username}
     *
     * @return username of current user
     */
    public String getUsername() {
        return username;
    }

    /**
     * Get privateToken {@link CCUser#privateToken}
     *
     * @return private token of current user to make authorize for accessing API server.
     */
    public String getPrivateToken() {
        return privateToken;
    }

    /**
     * Get parameter {@link CCUser#params}
     *
     * @return this method will return saved parameters for user.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
