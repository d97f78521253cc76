package app.content

import android.view.View
import com.cinema.app.model.Category

// Shared by the category adapters; source tells which adapter created it.
class CategoryClickListener(
    val onCategoryClick: (Category) -> Unit,
    val category: Category,
    val source: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        onCategoryClick.invoke(category)
    }
}
