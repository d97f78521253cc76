package app.content

import com.cinema.app.model.Category

suspend fun KidsViewModel.seedCategories() {
        _selectedCategoryId.value = null
        val custom = _kidsTitles.map { title -> Category("custom_$title", title, 0) }
        _categories.value = custom
        if (_selectedSource.value == null) {
            _selectedSource.value = "Todos"
        }
        loadItems(null)
    }
