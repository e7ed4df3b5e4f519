package com.bumptech.glide

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.domain.model.PaymentRequest
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The name R8 gave (inside Glide's package) to the app's Room helpers: B runs a query, l runs a
 * callable on Room's executor, j observes the given tables as a Flow; a maps a payment request row
 * (processedAt 0 and an empty code mean "not yet").
 */
object c_2 {
    @JvmStatic
    fun B(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = database.query(query)

    @JvmStatic
    suspend fun <R> l(database: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(database, true, callable)

    @JvmStatic
    fun <R> j(database: RoomDatabase, tables: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(database, false, tables, callable)

    @JvmStatic
    fun a(e: PaymentRequestEntity): PaymentRequest = PaymentRequest(e.id, e.phoneNumber, e.transactionRef, e.status, e.requestedAt,
        e.processedAt.takeIf { it != 0L }, e.generatedCode.ifEmpty { null })
}
