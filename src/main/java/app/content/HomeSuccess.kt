/*
 * A HomeState holding loaded home data: movie and series categories, featured and anime streams,
 * and titled stream rows.
 */
package app.content

import com.cinema.app.model.Category
import com.cinema.app.model.VodStream

data class HomeSuccess(
    val movieCategories: List<Category>,
    val seriesCategories: List<Category>,
    val featuredContent: List<VodStream>,
    val animeContent: List<VodStream>,
    val categoryRows: List<Pair<String, List<VodStream>>>
) : HomeState()
