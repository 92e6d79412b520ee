package com.brivenia.core.database.roomdatabase

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The signed-in user. Signing in writes the one row, so a second sign-in replaces it.
 */
@Entity
data class CoreUser(@PrimaryKey val id: Int = 0, val name: String? = null, val image: String? = null)

@Dao
interface CoreUserDao {
    @Query("SELECT * FROM CoreUser LIMIT 1")
    fun signedInUser(): LiveData<CoreUser?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: CoreUser)
}

@Database(entities = [CoreUser::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun coreUserDao(): CoreUserDao

    companion object {
        private var instance: AppDatabase? = null
        private var application: Context? = null

        /**
         * One database per application, which is one per process. The reads are single small rows,
         * so they run on the caller's thread.
         */
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            if (application !== context.applicationContext) {
                application = context.applicationContext
                instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
            }
            return instance!!
        }
    }
}
