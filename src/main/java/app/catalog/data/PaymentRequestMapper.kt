/*
 * Turns a stored payment request into the domain model, mapping a processedAt of 0 and an empty
 * generatedCode to null; all other fields are copied directly.
 */
package app.catalog.data

import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.domain.model.PaymentRequest

/** A payment request row to the domain model (processedAt 0 and an empty code mean "not yet"). */
object PaymentRequestMapper {
    fun toDomain(e: PaymentRequestEntity): PaymentRequest = PaymentRequest(e.id, e.phoneNumber, e.transactionRef, e.status, e.requestedAt,
        e.processedAt.takeIf { it != 0L }, e.generatedCode.ifEmpty { null })
}
