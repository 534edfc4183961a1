/*
 * Lets the user pick a category for the search from a tree that is shown as one flat RecyclerView
 * list. Parent rows open and close in place. Expanding inserts the children right after the
 * parent, one level deeper, and collapses any other expanded category at that level. Collapsing
 * removes the following rows that are deeper than the parent. Each change is made to the adapter's
 * category list and then reported through notify calls. Picking a category hands it to the view
 * model and closes the screen with RESULT_OK.
 */
package com.melnotix.my.dash.ui.category

import category.list.CategoryAdapter
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth2.BaseActivity
import app.databinding3.LandingBinding
import com.melnotix.model.category.Category
import com.melnotix.model.category.STATE
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.CategoryViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.category.CategoryClickListener
import text.StringUtils

class CategoryActivity : BaseActivity(), CategoryClickListener {
    private lateinit var categoryViewModel: CategoryViewModel
    private lateinit var categoryViewBinding: LandingBinding
    private lateinit var listAdapter: CategoryAdapter
    /**
     * Set in onCreate only when the saved search has a selected category with a non-blank id. It
     * stays null otherwise, and it is passed both to loadCategories and to the adapter.
     */
    private var rootCategory: Category? = null

    private fun expandCategory(category: Category, position: Int) {
        insertSubCategories(category, position)
        val copiedCategories = listAdapter.categories.toMutableList()

        for (i in copiedCategories.indices) {
            val copiedCategory = copiedCategories[i]
            // Any other expanded category at the same level as the one just expanded is collapsed.
            if (copiedCategory.state == STATE.EXPAND.state && category != copiedCategory && category.level == copiedCategory.level) {
                collapseCategory(listAdapter.categories[i], i)
            }
        }
    }

    private fun collapseCategory(category: Category, position: Int) {
        // The subtree to remove is the run of rows after the parent whose level is deeper. For
        // example, with a level-0 parent at 2, level-1 rows at 3 and 4 and a level-0 row at 5,
        // rows 3 to 4 are cleared.
        val firstVisibleItemPosition = position + 1
        // Defaults to the list size, so a subtree that reaches the end of the list is removed in
        // full.
        var lastVisibleItemPosition = listAdapter.categories.size

        for (i in firstVisibleItemPosition until listAdapter.categories.size) {
            val innerCategory: Category = listAdapter.categories[i]
            if (innerCategory.level <= category.level) {
                lastVisibleItemPosition = i
                break
            }
            // Nested expanded categories are marked collapsed as well, so they start closed if
            // their parent is expanded again.
            if (innerCategory.state == STATE.EXPAND.state) {
                innerCategory.state = STATE.COLLAPSE.state
            }
        }

        if (!(lastVisibleItemPosition == -1)) {
            (listAdapter.categories as MutableList<Category>).subList(firstVisibleItemPosition, lastVisibleItemPosition).clear()
            categoryViewBinding.recyclerView.adapter?.apply {
                notifyItemRangeRemoved(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition)
                notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition)
                notifyItemRangeChanged(position, listAdapter.categories.size - position)
            }
        }

        category.state = STATE.COLLAPSE.state
    }

    private fun insertSubCategories(category: Category, position: Int) {
        /*
        Change the child state level to parent level +1 and set as collapse state
         */
        val subCategories = category.subCategories
        for (subCategory in subCategories) {
            subCategory.level = category.level + 1
            subCategory.state = STATE.COLLAPSE.state
        }
        (listAdapter.categories as MutableList<Category>).addAll(position + 1, subCategories)
        categoryViewBinding.recyclerView.adapter?.apply {
            notifyItemRangeInserted(position + 1, subCategories.size)
            notifyItemRangeChanged(subCategories.size + position, listAdapter.categories.size - (subCategories.size + position))
            // Rows from the parent downward are rebound because their indexes shifted, and
            // toggleCategory reads each row's position from its view tag.
            notifyItemRangeChanged(position, listAdapter.categories.size - position)
            category.state = STATE.EXPAND.state
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun toggleCategory(view: View) {
        hideSelectionMode()

        // Position and model come from tags on the row view. A category with no subcategories has
        // nothing to toggle, so the click is ignored.
        val position = view.getTag(R.string.position) as Int
        val category = view.getTag(R.string.model) as Category
        if (category.subCategories.isEmpty()) return
        if (category.state == STATE.COLLAPSE.state) {
            expandCategory(category, position)
        } else if (category.state == STATE.EXPAND.state) {
            collapseCategory(category, position)
        }
    }

    private fun hideSelectionMode() {
        /* Hide select mode when clicked on parent category */
        if (listAdapter.allMode) {
            listAdapter.allMode = false
            // Only row 0 is redrawn when select-all mode is turned off.
            listAdapter.notifyItemChanged(0)
        }
    }

    private fun setupActionBar() {
        val toolbarHelper = ToolbarHelper(this)
        toolbarHelper.setToolbarTitle(R.id.actionbar, getString(R.string.launch_category_title))
        toolbarHelper.setHomeIndicator(true)
    }

    private fun bindLayout() {
        categoryViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_category)
        categoryViewBinding.setViewModel(categoryViewModel)
        categoryViewBinding.lifecycleOwner = this
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(baseContext)
        listAdapter = CategoryAdapter(rootCategory, this)
        categoryViewBinding.recyclerView.adapter = listAdapter
        categoryViewBinding.recyclerView.layoutManager = layoutManager
    }

    private fun initViews() {
        bindLayout()
        setupActionBar()
        setupRecyclerView()
    }

    override fun onCategoryItemClick(tagView: TextView, position: Int, category: Category) {
        hideSelectionMode()

        /* Add the selected category to the search on category item click */
        categoryViewModel.addCategoryToSearch(category)
        finishWithResult()
    }

    override fun onSeeAllClick(tagView: TextView) {
        /*
        Reset previous selection view
         */
        listAdapter.titleView?.isSelected = false

        /*
        Set selection title view
         */
        listAdapter.titleView = (if (tagView == listAdapter.titleView) null else tagView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before initViews, because bindLayout hands it to the binding.
        categoryViewModel = ViewModelProvider(this, viewModelFactory)[CategoryViewModel::class.java]

        /** Use the selected category as root only when it has a non-blank id **/
        SearchQuery.selectedCategory?.apply {
            if (id != null && !StringUtils.isBlank(id!!)) {
                rootCategory = this
            }
        }

        /* Load categories for the root category */
        categoryViewModel.loadCategories(rootCategory)

        // Runs after rootCategory is settled, because setupRecyclerView builds the adapter from
        // it.
        initViews()
    }

    override fun onParentCategoryClick(view: View) {
        toggleCategory(view)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so each return to this screen is tracked again.
        AnalyticsTracker().trackScreen(this, PageName2.AD_LIST_CATEGORY_SELECTION)
    }

    override fun onChildCategoryClick(view: View, category: Category) {
        /* Add the selected category to the search on child category item click */
        categoryViewModel.addCategoryToSearch(category)
        finishWithResult()
    }
}
