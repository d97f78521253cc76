/*
 * Looks up a series by title with the TV search service and shows its cast. The first search hit's
 * id is used to request details with credits appended, both requests in pt-BR. A blank API key, no
 * hit, an empty cast or any exception leaves the screen unchanged.
 */
package app.content

import android.view.View
import app.network.TmdbConfig as TmdbProvider
import com.cinema.app.R
import com.cinema.app.ui.CastAdapter
import com.cinema.app.ui.SeriesDetailsActivity

class SeriesCastLoader(
    private val query: String,
    private val activity: SeriesDetailsActivity
) {
    suspend fun load() {
        try {
            if (TmdbProvider.apiKey().isBlank()) return
            val service = TmdbProvider.service()
            val searchResponse = service.searchTv(TmdbProvider.apiKey(), query, "pt-BR", 1).body()
            val tvResult = searchResponse?.results?.firstOrNull() ?: return
            val tvResponse = TmdbProvider.service().getTvDetails(tvResult.id, TmdbProvider.apiKey(), "pt-BR", "credits").body()
            val castList = tvResponse?.credits?.cast
            if (!castList.isNullOrEmpty()) {
                // When a cast comes back, the cast list and its title are shown and the plain cast
                // text and its label are hidden.
                activity.castRecycler?.adapter = CastAdapter(castList, SeriesDetailsCallbacks(activity, 1))
                activity.castRecycler?.visibility = View.VISIBLE
                activity.castTitleText?.visibility = View.VISIBLE
                activity.castText?.visibility = View.GONE
                activity.findViewById<android.widget.TextView>(R.id.tv_cast_label)?.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }
}
