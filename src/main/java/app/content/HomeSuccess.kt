package app.content

import com.cinema.app.model.Category

data class Success(
    val movieCategories: List<Category>,
    val seriesCategories: List<Category>,
    val featuredContent: List<Any>,
    val animeContent: List<Any>,
    val categoryRows: List<Any>
) : HomeState()
