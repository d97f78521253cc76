package app.content

import com.cinema.app.ui.KidsActivity

suspend fun KidsActivity.KidsFlowCollector() {
    viewModel.selectedCategory.collect { selectedCategory ->
    }
}
