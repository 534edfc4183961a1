/*
 * Writes Dagger's activity and service injectors and a WorkManager Configuration into the matching
 * fields of a given BaseApplication; each method assigns one field and does nothing else.
 */
package com.melnotix.my;

import android.app.Activity;
import android.app.Service;

import dagger.android.DispatchingAndroidInjector;

public final class BaseApplicationInjector {

    public static void setActivityInjector(
            BaseApplication baseApplication,
            DispatchingAndroidInjector<Activity> activityInjector) {
        baseApplication.activityInjector = activityInjector;
    }

    public static void setServiceInjector(
            BaseApplication baseApplication,
            DispatchingAndroidInjector<Service> serviceInjector) {
        baseApplication.serviceInjector = serviceInjector;
    }

    /**
     * Despite the parameter name, the value stored is a whole WorkManager Configuration.
     */
    public static void setWorkerFactory(
            BaseApplication baseApplication,
            androidx.work.Configuration workerFactory) {
        baseApplication.workConfiguration = workerFactory;
    }
}
