/*
 * Holds one row's view binding and the shared user-action handler.
 */
package app.jalbevik

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFavoriteBinding
import app.diag.CompositeAdapter

class JalbeVikViewHolder(
    val binding: ItemFavoriteBinding,
    val userActions: CompositeAdapter) : RecyclerView.ViewHolder(binding.root)
