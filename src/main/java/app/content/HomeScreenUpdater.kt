/*
 * Collects flow emissions into a HomeActivity's views, and the constructor's mode decides how each
 * value is cast and drawn. Home states switch between the loading, error and scrolling content
 * containers. A success state also restarts the featured hero rotation and appends movie rows that
 * are not on screen yet. Banner lists replace the carousel adapter and schedule auto-advance
 * through the activity's banner handler. Both branches return without touching views once the
 * activity reports it is destroyed.
 */
package app.content

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.ui.BannerCarouselAdapter
import com.cinema.app.ui.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

// mode 0 collects the home screen state, any other mode collects the hero banner list
class HomeScreenUpdater(
    private val activity: HomeActivity,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The cast has no type test, so any other value type throws ClassCastException out
                // of emit before the destroyed check runs.
                val state = value as HomeState
                if (activity.destroyed) return
                when (state) {
                    is HomeLoadingState -> {
                        // The spinner shows only on a first load; with three rows already added,
                        // loading stays hidden and the existing rows remain visible.
                        activity.loadingContainer.visibility =
                            if (activity.contentRowsContainer.childCount == 0) View.VISIBLE else View.GONE
                        activity.errorContainer.visibility = View.GONE
                        activity.scrollContent.visibility =
                            if (activity.contentRowsContainer.childCount > 0) View.VISIBLE else View.GONE
                    }
                    is HomeErrorState -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.VISIBLE
                        activity.scrollContent.visibility = View.GONE
                        // The safe call leaves the message unset if the layout has no such view.
                        activity.findViewById<TextView>(R.id.tv_error_message)?.text = state.message
                    }
                    is HomeSuccess -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.GONE
                        activity.scrollContent.visibility = View.VISIBLE
                        activity.heroBannerContainer.visibility = View.VISIBLE

                        val featuredLocal = state.featuredContent
                        if (featuredLocal.isNotEmpty()) {
                            // The pending rotation is cancelled before the index resets, so a
                            // runnable still holding the previous list stops before the new one
                            // starts.
                            activity.featuredRunnable?.let { activity.featuredHandler.removeCallbacks(it) }
                            activity.featuredIndex = 0
                            activity.showFeaturedMovie(featuredLocal[0])
                            // A single featured item is shown without rotation, while two or more
                            // schedule a change after 5000 ms.
                            if (featuredLocal.size > 1) {
                                activity.featuredRunnable = Runnable { activity.animateHeroChange(featuredLocal) }
                                activity.featuredHandler.postDelayed(activity.featuredRunnable!!, 5000)
                            }
                        }

                        if (!activity.destroyed) {
                            // A row is added only when no view tagged "row_" plus its title
                            // exists, so a repeated success with the same content adds nothing.
                            if (featuredLocal.isNotEmpty() && activity.contentRowsContainer.findViewWithTag<View>("row_Recomendações") == null) {
                                activity.addMovieRow("Recomendações", featuredLocal)
                            }
                            val animesLocal = state.animeContent
                            if (animesLocal.isNotEmpty() && activity.contentRowsContainer.findViewWithTag<View>("row_Animes") == null) {
                                activity.addMovieRow("Animes", animesLocal)
                            }
                            // Each category pair is destructured into name and movies, and rows
                            // are appended in the map's iteration order, skipping empty lists.
                            state.categoryRows.forEach { (categoryName, movies) ->
                                if (movies.isNotEmpty() && activity.contentRowsContainer.findViewWithTag<View>("row_$categoryName") == null) {
                                    activity.addMovieRow(categoryName, movies)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Erasure means only List is checked here; a non-String element fails later, when
                // it is read.
                @Suppress("UNCHECKED_CAST")
                val banners = value as List<String>
                if (activity.destroyed) return
                if (banners.isNotEmpty()) {
                    // Every non-empty emission installs a fresh adapter, replacing the previous
                    // carousel contents.
                    activity.vpHeroBanners.adapter = BannerCarouselAdapter(banners)
                    // The earlier auto-advance callback is removed even when the new list has one
                    // banner, so a single banner stays still.
                    activity.bannerRunnable?.let { activity.bannerHandler.removeCallbacks(it) }
                    if (banners.size > 1) {
                        activity.bannerRunnable = Runnable { activity.showNextBanner() }
                        activity.bannerHandler.postDelayed(activity.bannerRunnable!!, 6000)
                        // Page changes, whether swiped or auto-advanced, are forwarded to the
                        // activity with the selected position.
                        activity.vpHeroBanners.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                activity.onHeroBannerSelected(position)
                            }
                        })
                    }
                }
            }
        }
    }
}
