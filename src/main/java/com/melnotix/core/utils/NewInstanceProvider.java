/*
 * A singleton factory whose get builds a new AppExecutors on every call, so no two callers receive
 * the same instance.
 */
package com.melnotix.core.utils;

import app.inject.Factory;

public final class NewInstanceProvider implements Factory<AppExecutors> {
    private static final NewInstanceProvider INSTANCE = new NewInstanceProvider();

    public static NewInstanceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public AppExecutors get() {
        return new AppExecutors();
    }
}
