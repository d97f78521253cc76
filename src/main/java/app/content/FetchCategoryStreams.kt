package app.content

import com.cinema.app.model.Category

// Falls back to an empty list when the request fails.
suspend fun fetchCategoryStreams(owner: CategoryOwner, category: Category) = owner.repo.loadMovies(owner.user, owner.pass, category.categoryId).getOrDefault(emptyList())
