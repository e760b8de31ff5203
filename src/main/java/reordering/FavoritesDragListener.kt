package reordering

import app.diag.CompositeAdapter
import com.tordato.countryradios.screens.jalbevik.JalbeVikFragment

/**
 * The user actions of the favourites editor's rows: they reach the editor ([fragment]) through the
 * adapter's delegate, where a row's drag handle starts its drag and its remove button drops it.
 */
@Suppress("FunctionName")
fun FavoritesDragListener(fragment: JalbeVikFragment): CompositeAdapter = CompositeAdapter(fragment)
