/*
 * Declares payment request access: all requests and pending ones, both observed, plus insert.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import kotlinx.coroutines.flow.Flow

/** Payment requests sent for access codes. */
interface PaymentRequestDao {
    fun observeAll(): Flow<List<PaymentRequestEntity>>
    fun observePending(): Flow<List<PaymentRequestEntity>>
    suspend fun insert(request: PaymentRequestEntity): Long
}
