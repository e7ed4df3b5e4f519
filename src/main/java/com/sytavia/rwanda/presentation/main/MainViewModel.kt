/*
 * Exposes the profile chosen at launch and three book lists to the main screen. Each book flow
 * goes through stateIn, so it starts as an empty list, runs while collected and stays active five
 * seconds after the last collector leaves.
 */
package com.sytavia.rwanda.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.data.BookRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import repository.ProfileRepository
import app.domain.usecase.BookListDataSource

@HiltViewModel
class MainViewModel @Inject constructor(
    getBooksUseCase: BookListDataSource,
    val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Public and mutable so MainActivity can write the loaded profile; it holds null until that
     * happens.
     */
    val _state = MutableStateFlow<Any?>(null)
    val state = _state.asStateFlow()

    val books = (getBooksUseCase.repository as BookRepositoryImpl).getFeaturedBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val recentBooks = getBooksUseCase.getNewBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val popularBooks = getBooksUseCase.getPopularBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
}
