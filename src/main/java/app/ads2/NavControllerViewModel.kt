package app.ads2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel() {

    val mViewModelStores = LinkedHashMap<String, ViewModelStore>()

    /**
     * Clears every stored [ViewModelStore] and then removes them all from the map.
     */
    override fun onCleared() {
        for (store in mViewModelStores.values) {
            store.clear()
        }
        // Emptying the map before the loop would leave every store uncleared.
        mViewModelStores.clear()
    }

    /**
     * Returns a string containing a concise, human-readable description of this object.
     * @return a printable representation of this object.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        // The identity hash in hex tells instances apart.
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        // Keys print in insertion order, which LinkedHashMap keeps; the separator goes only
        // between keys, for example "a, b".
        val viewModelKeys = mViewModelStores.keys.iterator()
        while (viewModelKeys.hasNext()) {
            sb.append(viewModelKeys.next())
            if (viewModelKeys.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object {
        val FACTORY: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    }
}
