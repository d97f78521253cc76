package app.content

import com.cinema.app.model.Category

// Falls back to an empty list when the request fails.
suspend fun fetchCategoryStreams(o: CategoryOwner, c: Category) = o.repo.loadMovies(o.user, o.pass, c.categoryId).getOrDefault(emptyList())
