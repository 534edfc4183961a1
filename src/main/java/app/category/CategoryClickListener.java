/*
 * Callbacks for category screens: a category item tap, the see-all label, and taps on parent or
 * child category views.
 */
package app.category;

import android.view.View;
import android.widget.TextView;

import com.melnotix.model.category.Category;

public interface CategoryClickListener {
    void onCategoryItemClick(TextView categoryName, int cateGroup, Category category);

    void onSeeAllClick(TextView categoryName);

    void onParentCategoryClick(View view);

    void onChildCategoryClick(View view, Category category);
}
