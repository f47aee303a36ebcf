/*
 * Abstract Room database base that gives subclasses a shared DEFAULT_FLAGS constant of zero.
 */
package com.brilatix.core.data.database

import androidx.room.RoomDatabase

abstract class BaseRoomDatabase : RoomDatabase() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
