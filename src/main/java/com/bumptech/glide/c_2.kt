package com.bumptech.glide

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The name R8 gave (inside Glide's package) to the app's Room helpers: B runs a query, l runs a
 * callable on Room's executor, j observes the given tables as a Flow.
 */
object c_2 {
    @JvmStatic
    fun B(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = database.query(query)

    @JvmStatic
    suspend fun <R> l(database: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(database, true, callable)

    @JvmStatic
    fun <R> j(database: RoomDatabase, tables: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(database, false, tables, callable)
}
