/*
 * Starts a repository load on the IO dispatcher when built and exposes mutableState through state.
 */
package app.ui3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.RadioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RepositoryViewModel(@JvmField val repository: RadioRepository) :
    ViewModel() {

    @JvmField
    val mutableState = MutableLiveData<Any>()

    /**
     * mutableState already exists here, because initializers and init blocks run in declaration
     * order.
     */
    init {
        viewModelScope.launch(Dispatchers.IO, block = RepositoryLoadTask(this, null))
    }

    @JvmField
    val state: MutableLiveData<Any> = mutableState
}
