/*
 * Looks up the filter's category through the view model's repository, adds an item carrying its
 * name to the given list, and publishes that same list as the active filters state.
 */
package app.flow

import app.catalog.CategoryItem
import app.catalog.data.CategoryRepositoryImpl
import repository.CategoryRepository
import app.catalog.CatalogItem as FilterEvent
import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.presentation.library.LibraryViewModel

suspend fun loadCategoryName(viewModel: LibraryViewModel, filter: LibraryFilter, items: MutableList<FilterEvent>) {
    val categoryRepository: CategoryRepository = viewModel.categoryRepository
    val category: Category? = (categoryRepository as CategoryRepositoryImpl).getCategoryById(filter.categoryId) as Category?
    val name = category?.name ?: "Category"
    items.add(CategoryItem(name))
    viewModel._activeFiltersState.value = items
}
