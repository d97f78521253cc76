/*
 * Builds a new ContentRepository on each call and, on a non-empty result, attaches a new
 * MovieStreamAdapter whose clicks go to ItemClickHandler.
 */
package app.content

import android.view.View
import app.series.ContentRepository
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.MovieStreamAdapter

/**
* Loads movies similar to the given stream and shows them, or hides the
* section when there are none. Errors are ignored.
*/
class SimilarMoviesLoader(
	val activity: DetailsActivity,
	val stream: VodStream
) {
	suspend operator fun invoke() {
		try {
			val repo = ContentRepository(activity)
			val result = repo.loadSimilarMovies(activity.username, activity.password, stream, 10)
			// A failed result changes no views, so the section keeps its current visibility.
			if (result.isSuccess) {
				val movies = result.getOrNull() ?: emptyList()
				if (movies.isNotEmpty()) {
					val movieAdapter = MovieStreamAdapter(
						onClick = ItemClickHandler(activity, 1)
					)
					activity.rvSimilarMovies.adapter = movieAdapter
					movieAdapter.differ.b(movies.toList(), null)
					activity.rvSimilarMovies.visibility = android.view.View.VISIBLE
				} else {
					activity.rvSimilarMovies.visibility = android.view.View.GONE
					// The parent of the list is hidden too, so the whole section disappears; the
					// safe cast skips this if the parent is not a View.
					val pv = activity.findViewById<View>(com.cinema.app.R.id.rv_similar_movies).parent as? android.view.View
					pv?.visibility = android.view.View.GONE
				}
			}
		} catch (e: Exception) {
		}
	}
}
