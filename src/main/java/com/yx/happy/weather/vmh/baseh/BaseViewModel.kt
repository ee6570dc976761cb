package com.yx.happy.weather.vmh.baseh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    // Runs block on viewModelScope, so it is cancelled when the view model is cleared
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }
}
