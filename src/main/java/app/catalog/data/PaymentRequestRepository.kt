/*
 * Serves payment requests from the DAO. Both observe methods map every emitted list of rows
 * through PaymentRequestMapper. Submitting a request inserts the row unchanged.
 */
package app.catalog.data

import app.data.dao.PaymentRequestDao
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.domain.model.PaymentRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.PaymentRepository

/** Payment requests over their DAO. */
class PaymentRequestRepository(@JvmField val dao: PaymentRequestDao) : PaymentRepository {
    /**
     * Each emission is mapped again, so every new list yields fresh domain objects.
     */
    override fun observePending(): Flow<List<PaymentRequest>> = dao.observePending().map { rows -> rows.map(PaymentRequestMapper::toDomain) }
    override fun observeAll(): Flow<List<PaymentRequest>> = dao.observeAll().map { rows -> rows.map(PaymentRequestMapper::toDomain) }
    /**
     * The result is whatever the DAO's insert returns.
     */
    override suspend fun submitPaymentRequest(request: PaymentRequestEntity): Long = dao.insert(request)
}
