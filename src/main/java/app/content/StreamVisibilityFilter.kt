/*
 * Keeps a stream only when isAdultStream, checked against the owner's category list, does not flag
 * it. Every kind value applies this same test.
 */
package app.content

import com.cinema.app.model.VodStream

internal class StreamVisibilityFilter(
    private val owner: HomeScreenViewModel,
    private val kind: Int,
) : (VodStream) -> Boolean {
    override fun invoke(stream: VodStream): Boolean = when (kind) {
        0 -> !HomeScreenViewModel.isAdultStream(owner, stream, owner.categoryList)
        1 -> !HomeScreenViewModel.isAdultStream(owner, stream, owner.categoryList)
        else -> !HomeScreenViewModel.isAdultStream(owner, stream, owner.categoryList)
    }
}
