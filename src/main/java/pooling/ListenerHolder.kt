package pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * The pooling-container listeners of one view, kept in a view tag.
 */
class ListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
