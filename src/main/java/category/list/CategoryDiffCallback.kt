package category.list

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.category.Category

class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
        // Rows are matched by id alone, so a changed category with the same id updates in place.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
        // Use equals to check if contents are the same.
        return oldItem == newItem
    }
}
