package app.content

import com.cinema.app.model.VodStream

internal class StreamVisibilityFilter(
    private val owner: CatalogViewModel2,
    private val kind: Int,
) : (VodStream) -> Boolean {
    override fun invoke(stream: VodStream): Boolean = when (kind) {
        0 -> !CatalogViewModel2.isAdultStream(owner, stream, owner.categoryList)
        1 -> !CatalogViewModel2.isAdultStream(owner, stream, owner.categoryList)
        else -> !CatalogViewModel2.isAdultStream(owner, stream, owner.categoryList)
    }
}
