/*
 * Stand-in for Firebase App Indexing (not served): records the actions, sends nothing.
 * Stands in for com.google.firebase.appindexing.FirebaseAppIndex: update keeps the indexables.
 */
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAppIndex {

    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final List<Indexable> updated = new ArrayList<>();

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        Collections.addAll(updated, indexables);
        return Tasks.forResult(null);
    }
}
