/*
 * Abstract Room database base class with only an empty companion object.
 */
package com.melnotix.my.databases

import androidx.room.RoomDatabase

abstract class AdsCompareDatabase : RoomDatabase() {

    companion object
}
