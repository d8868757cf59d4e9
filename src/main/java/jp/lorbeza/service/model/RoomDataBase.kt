/*
 * Gives the process a single Room database, opened by the first getInstance call and reused
 * afterwards; each abstract DAO accessor is implemented by Room for one of the two entity tables.
 */
package jp.lorbeza.service.model

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The app's database: saved search conditions and the home's category tabs (RoomDataBase_Impl).
 */
@Database(entities = [SearchConditionEntity::class, TopTabCategoryEntity::class], version = 2)
@TypeConverters(DateConverter::class)
abstract class RoomDataBase : RoomDatabase() {

    abstract fun searchConditionDao(): SearchConditionDao

    abstract fun topTabCategoryDao(): TopTabCategoryDao

    companion object {
        @Volatile
        private var instance: RoomDataBase? = null

        @JvmStatic
        fun getInstance(context: Context): RoomDataBase =
            instance ?: synchronized(this) {
                // The volatile field lets other threads see a built instance without locking, and
                // the second null check under the lock stops two callers that both saw null from
                // opening two databases.
                instance ?: Room.databaseBuilder(context, RoomDataBase::class.java, "lorbeza.db").build().also { instance = it }
            }
    }
}
