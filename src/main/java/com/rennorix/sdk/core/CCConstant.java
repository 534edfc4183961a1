/*
 * Groups callback interfaces for asynchronous work: one result or an error message, a list of
 * results with an error and a hasMore flag, and a completion percentage.
 */
package com.rennorix.sdk.core;

import android.support.annotation.Nullable;

import java.util.List;

public class CCConstant {

    public interface CCResultCallback<T>{
        void onComplete(@Nullable T result, @Nullable String error);
    }

    public interface CCListCallback<T>{
        void onComplete(List<T> result, @Nullable String error, boolean hasMore);
    }

    public interface CCProgressCallback{
        void onProgressChange(int percentDone);
    }
}
