/*
 * A Room database holding the library, footprints, notes and bookmarks tables. getDatabase builds
 * it on first use and returns that same instance on every later call.
 */
package com.lorleren.jyandroid.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lorleren.jyandroid.database.bookmarks.Bookmarks
import com.lorleren.jyandroid.database.bookmarks.BookmarksDao
import com.lorleren.jyandroid.database.footprints.Footprints
import com.lorleren.jyandroid.database.footprints.FootprintsDao
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.database.library.LibraryDao
import com.lorleren.jyandroid.database.notes.Notes
import com.lorleren.jyandroid.database.notes.NotesDao

/**
 * One database per process. Main-thread queries are allowed because the managers call the DAOs
 * directly from the main and WebView threads.
 */
@Database(
    entities = [Library::class, Footprints::class, Notes::class, Bookmarks::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun libraryDao(): LibraryDao
    abstract fun footprintsDao(): FootprintsDao
    abstract fun notesDao(): NotesDao
    abstract fun bookmarksDao(): BookmarksDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        /**
         * The first read skips the lock once the database exists. The second read, inside
         * synchronized, stops two racing threads from each building a database.
         */
        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding on to an Activity. The
                // name string is the database file, so changing it opens a different, empty
                // database.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "jinyong_database"
                )
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
