/*
 * Loads one category's list through the owner's repository, using the owner's stored credentials.
 */
package app.content

import com.cinema.app.model.Category

// ─────────────────────────────────────────────────────────────────────────────
// MOVIES por categoria
// ─────────────────────────────────────────────────────────────────────────────

class LoadCategoryMoviesAction(
    private val owner: CategoryOwner,
    private val category: Category
) {

    suspend fun run(): List<Movie> {
        val result = owner.repository.loadSeriesList(owner.username, owner.password, category.categoryId)
        // A failure becomes an empty list, so callers cannot tell an error apart from an empty
        // category.
        return result.getOrElse { emptyList() }
    }
}
