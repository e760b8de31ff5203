package genrelist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** The owner of the filter list's view model (kind 4): the screen itself. */
class GenreOwnerProducer(val fragment: Fragment, val kind: Int) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = fragment
}
