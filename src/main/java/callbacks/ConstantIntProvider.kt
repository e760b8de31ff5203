package callbacks

import android.content.res.Resources
import app.layout.BooleanIntResourceProvider
import app.layout.IntResourceProvider

/**
 * Fixed span sizes for the four-column grid that AdsConfig uses on wide screens, in place of the
 * resource-based ones. type 11 gives the column count (AdsConfig.getGridAdapter), 12 the span of a
 * content item, one cell in grid mode and the whole row in list mode (getTileAdapter), 13 the span
 * of an ad, always the whole row (getListAdapter).
 */
class ConstantIntProvider(val type: Int) : IntResourceProvider, BooleanIntResourceProvider {

    override fun getColumnCount(resources: Resources): Int = COLUMNS

    override fun getColumnCountFor(resources: Resources, z: Boolean): Int {
        return when (type) {
            12 -> if (z) 1 else COLUMNS
            else -> COLUMNS
        }
    }

    private companion object {
        /** The columns of the grid, as AdsConfig.getGridColumns gives them. */
        const val COLUMNS = 4
    }
}
