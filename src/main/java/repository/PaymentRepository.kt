/*
 * Two collectable lists of domain PaymentRequest, one pending and one with all requests, plus a
 * suspend submit that takes a database entity and returns a Long.
 */
package repository

import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.domain.model.PaymentRequest
import kotlinx.coroutines.flow.Flow

/** Payment requests for premium access. */
interface PaymentRepository {
    fun observePending(): Flow<List<PaymentRequest>>
    fun observeAll(): Flow<List<PaymentRequest>>
    suspend fun submitPaymentRequest(request: PaymentRequestEntity): Long
}
