package com.zalvolia.health.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A factory that builds its view model with the given creator (for `by viewModels { ... }`). */
fun <VM : ViewModel> createViewModelFactory(creator: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
    }
