/*
 * Records a payment request as a pending entity through the view model's repository, then passes
 * the new row's id to the callback.
 */
package app.accesscode

import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel

object RequestPayment {
    suspend operator fun invoke(
        viewModel: AccessCodeViewModel,
        parentId: String,
        mobileNumber: String,
        onResult: (Long) -> Unit
    ) {
        // The parentId goes into transactionRef, and requestedAt is the current time in epoch
        // milliseconds.
        val requestId = viewModel.paymentRequestRepository.submitPaymentRequest(
            PaymentRequestEntity(
                transactionRef = parentId,
                phoneNumber = mobileNumber,
                requestedAt = System.currentTimeMillis(),
                status = "PENDING"
            )
        )
        // The callback runs only after the suspending submit returns.
        onResult(requestId)
    }
}
