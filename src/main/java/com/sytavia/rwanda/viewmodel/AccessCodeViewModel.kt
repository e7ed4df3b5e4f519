/*
 * Turns four repository flows into StateFlows scoped to this ViewModel: all access codes, pending
 * payment requests, all payment requests and the active code count. Each flow starts with an empty
 * list or 0. Each is collected only while observed, and it stays alive five seconds after the last
 * subscriber leaves. validateAccessCodeUseCase and paymentRequestRepository are public properties;
 * the other arguments exist only as constructor parameters.
 */
package com.sytavia.rwanda.viewmodel

import accesscode.GenerateAccessCodeUseCase
import accesscode.ValidateAccessCodeUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.AccessCode
import com.sytavia.rwanda.domain.model.PaymentRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import repository.AccessCodeRepository
import repository.PaymentRepository
import repository.ProfileRepository

/**
 * accessRepo is read only in property initialisers, so Kotlin keeps no field for it.
 */
@HiltViewModel
class AccessCodeViewModel @Inject constructor(
    accessRepo: AccessCodeRepository,
    val paymentRequestRepository: PaymentRepository,
    profileRepo: ProfileRepository,
    val validateAccessCodeUseCase: ValidateAccessCodeUseCase,
    generateAccessCodeUseCase: GenerateAccessCodeUseCase
) : ViewModel() {

    // ── A. All access codes ──────────────────────────────
    val accessRequests: StateFlow<List<AccessCode>> =
        accessRepo.observeAll()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                emptyList()
            )

    // ── B. Pending payment requests, oldest first ────────
    val pendingRequests: StateFlow<List<PaymentRequest>> =
        paymentRequestRepository.observePending()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                emptyList()
            )

    // ── C. All payment requests, newest first ────────────
    val allRequests: StateFlow<List<PaymentRequest>> =
        paymentRequestRepository.observeAll()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                emptyList()
            )

    // ── D. Active codes count ────────────────────────────
    val activeCodeCount: StateFlow<Int> =
        accessRepo.getActiveCount()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                0
            )
}
