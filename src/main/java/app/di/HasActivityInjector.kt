package app.di

import android.app.Activity
import dagger.android.AndroidInjector

/** Implemented by the application: the injector that the activities inject themselves through. */
interface HasActivityInjector {
    fun activityInjector(): AndroidInjector<Activity>
}
