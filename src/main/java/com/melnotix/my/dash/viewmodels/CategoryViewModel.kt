/*
 * Loads the category tree from the repository on an io thread and publishes the flat list through
 * categories, with loading on while the request runs. The results also update the shared
 * SearchQuery state. When a root category is passed, the path to it is worked out and each
 * category on that path is expanded in place, so its subcategories follow it in the list. Without
 * a root, the first entry becomes both the selected and the default category. Subscriptions go
 * into a CompositeDisposable that onCleared disposes.
 */
package com.melnotix.my.dash.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnotix.model.category.Category
import com.melnotix.model.category.STATE
import com.melnotix.model.listing.SearchQuery
import com.melnotix.remote.repository.CategoryRepository
import app.search.filter.CategoryFilterHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class CategoryViewModel(
    private val categoryRepository: CategoryRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Declared as MutableLiveData but backed by a MediatorLiveData, and set only from the
     * main-thread success callback.
     */
    val categories: MutableLiveData<List<Category>> = MediatorLiveData()
    val loading = MutableLiveData<Boolean>()

    fun addCategoryToSearch(category: Category) {
        SearchQuery.addCategory(category)
    }

    fun loadCategories(rootCategory: Category?) {
        // If getCategories returns null, the safe-call chain subscribes to nothing and loading
        // stays true.
        loading.value = true
        categoryRepository.getCategories()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ categories ->
                rootCategory?.let {
                    // The path starts at index 0, the top level, and expandMatchingCategories
                    // consumes it from the same index.
                    val filterCategories = CategoryFilterHelper
                        .getPathToCategory(categories.values, rootCategory, 0)
                    categories.values = expandMatchingCategories(
                        categories.values,
                        filterCategories,
                        0
                    )
                    this.categories.value = categories.values
                } ?: run {
                    // Both indexes are 0, so this needs a non-empty values list and a non-empty
                    // value list in its first entry.
                    SearchQuery.selectedCategory = categories.values[0].value[0]
                    SearchQuery.defaultSelectedCategory = categories.values[0].value[0]
                    this.categories.value = categories.values
                }
                // Set on both branches, whether or not a root category was given.
                SearchQuery.defaultCategoryFilterKey = categories.filter.key
                loading.value = false
            },
                {
                    // On failure only the loading flag is reset, so categories keeps its previous
                    // value.
                    loading.value = false
                })
            ?.addTo(disposables)
    }

    /**
     * Expands the category matching matchCategories[i] and inserts its children right after it,
     * then recurses one path step deeper. For example, with the path [A, A2] and the list [A, B],
     * where A has level 0, the list becomes [A, A1, A2, B] and the recursion at i = 1 expands A2.
     * A match without subcategories is still marked expanded, and the scan goes on.
     */
    private fun expandMatchingCategories(
        categories: List<Category>,
        matchCategories: List<Category>,
        i: Int,
    ): MutableList<Category> {
        var result: MutableList<Category> = ArrayList()
        result.addAll(categories)

        // The range is taken from the size at loop start. Reading categories[index] matches result
        // because the method returns right after the first insertion.
        for (index in result.indices) {
            val category = categories[index]
            if (matchCategories.size > i && matchCategories[i] == category) {
                // Children are reset to collapsed before being shown, so only the path below is
                // expanded by the recursion.
                category.subCategories.forEach { sub ->
                    sub.state = STATE.COLLAPSE.state
                }
                category.state = STATE.EXPAND.state
                category.subCategories?.let {
                    if (it.isNotEmpty()) {
                        result.addAll(index + 1, category.subCategories)
                        if (matchCategories.size > category.level) {
                            // The next path index is the matched category's level plus one, which
                            // assumes a category's level equals its position in the path.
                            result = expandMatchingCategories(
                                result,
                                matchCategories,
                                category.level + 1
                            )
                        }
                        return result
                    }
                }
            }
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
