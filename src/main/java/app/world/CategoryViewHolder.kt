package app.world

import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryBinding
import java.lang.ref.WeakReference

/**
 * One category row; a click hands the row's [category] to the adapter's onCategoryClick.
 */
class CategoryViewHolder(val binding: CategoryBinding, val adapter: WeakReference<CategoryAdapter>) :
    RecyclerView.ViewHolder(binding.cardView) {

    /** The category of the row bound last. */
    var category: Category? = null

    init {
        binding.cardView.setOnClickListener {
            val category = category ?: return@setOnClickListener
            adapter.get()?.onCategoryClick?.invoke(category)
        }
    }
}
