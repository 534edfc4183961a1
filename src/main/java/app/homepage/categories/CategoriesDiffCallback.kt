package app.homepage.categories

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.homepage.CategoriesGrid

/**
 * Lets ListAdapter diff grid tiles. The id decides identity, and full equality decides whether a
 * tile is rebound.
 */
class CategoriesDiffCallback : DiffUtil.ItemCallback<CategoriesGrid>() {
    // Same item when the ids match
    override fun areItemsTheSame(oldItem: CategoriesGrid, newItem: CategoriesGrid): Boolean {
        return oldItem.id == newItem.id
    }

    // Same contents when the whole items are equal
    override fun areContentsTheSame(oldItem: CategoriesGrid, newItem: CategoriesGrid): Boolean {
        return oldItem == newItem
    }
}
