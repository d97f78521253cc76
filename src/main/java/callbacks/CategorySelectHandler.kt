package callbacks

import com.cinema.app.model.Category
import com.cinema.app.ui.KidsCategoryAdapter

// Category click of the Kids sidebar: moves the selection to position, then hands the category on
class CategorySelectHandler(
    private val adapter: KidsCategoryAdapter,
    private val position: Int,
    private val kind: Int
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        adapter.onCategoryClick(category)
    }
}
