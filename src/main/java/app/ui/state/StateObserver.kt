/*
 * Renders loading, empty, error and result states for the search, actor filmography, favorites and
 * profile screens, and relays other values into holders, with the behaviour fixed at construction
 * by kind and applied to target. Each value passed to b is cast to the type its kind expects, so
 * the kind, the target and the stream feeding them must agree or the cast throws
 * ClassCastException. Kinds 3 and 6 both call renderSearchState, which branches on kind a second
 * time to choose the filmography or the search screen. Search and favorites lists drop titles
 * flagged by AdultContentLock unless its session is unlocked.
 */
package app.ui.state

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.content.DeviceInfo
import app.content.FavoriteItemClickHandler
import app.content.FavoritesEmpty
import app.content.FavoritesError
import app.content.FavoritesLoading
import app.content.FavoritesState
import app.content.FavoritesSuccess
import app.content.ProfileContent
import app.content.ProfileError
import app.content.ProfileLoading
import app.content.ProfileState
import app.content.SearchError
import app.content.SearchIdle
import app.content.SearchLoading
import app.content.SearchResults
import app.content.SearchState
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.ActorFilmographyActivity
import com.cinema.app.ui.CombinedFavoritesAdapter
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SearchResultsAdapter
import com.cinema.app.util.AdultContentLock
import f0.f1_2
import n0.s_2

/**
 * Flow collector whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class StateObserver(val kind: Int, val target: Any?) : b8.f_2<Any?> {

    /**
     * Kind 3 drives the actor filmography screen and lists only movies and series. Any other kind
     * drives the search screen and also includes animes and kids. Target must be the matching
     * activity or the cast throws.
     */
    fun renderSearchState(state: SearchState) {
        when (kind) {
            3 -> {
                val activity = target as ActorFilmographyActivity
                // The loading container is visible only for SearchLoading. Every other state hides
                // it, including states that change nothing else here.
                activity.loadingContainer.visibility =
                    if (state is SearchLoading) View.VISIBLE else View.GONE

                if (state is SearchResults) {
                    // Movies come before series, so the adapter shows them in that order.
                    val allMedia = state.movies + state.series
                    // While the session is locked, each item's name is checked against
                    // AdultContentLock, with a null name replaced before the check. Once the
                    // session is unlocked, the full list is shown.
                    val filteredMedia = if (!AdultContentLock.isSessionUnlocked()) {
                        allMedia.filter { content ->
                            val title = when (content) {
                                is VodStream -> content.name ?: ""
                                is Series -> content.name ?: ""
                                else -> ""
                            }
                            !AdultContentLock.hasAdultKeywords(title)
                        }
                    } else {
                        allMedia
                    }
                    // A new adapter replaces the old one on every SearchResults emission, even
                    // when the filtered list is empty, so earlier results are not left on screen.
                    activity.rvFilmography.adapter =
                        SearchResultsAdapter(filteredMedia, ResultClickCallback(20, activity))

                    if (filteredMedia.isEmpty()) {
                        allMedia.isEmpty()
                    }
                }
            }
            else -> {
                // On the search screen each of the four handled states sets all four views, so no
                // view keeps its visibility from the previous state. Any other state leaves the
                // views untouched.
                when (state) {
                    is SearchLoading -> {
                        val activity = target as SearchActivity
                        activity.loadingContainer.visibility = View.VISIBLE
                        activity.emptyContainer.visibility = View.GONE
                        activity.rvSearchResults.visibility = View.GONE
                        activity.tvResultsCount.visibility = View.GONE
                    }
                    is SearchIdle -> {
                        // SearchIdle and SearchError render identically, leaving only the empty
                        // container visible.
                        val activity = target as SearchActivity
                        activity.loadingContainer.visibility = View.GONE
                        activity.emptyContainer.visibility = View.VISIBLE
                        activity.rvSearchResults.visibility = View.GONE
                        activity.tvResultsCount.visibility = View.GONE
                    }
                    is SearchError -> {
                        val activity = target as SearchActivity
                        activity.loadingContainer.visibility = View.GONE
                        activity.emptyContainer.visibility = View.VISIBLE
                        activity.rvSearchResults.visibility = View.GONE
                        activity.tvResultsCount.visibility = View.GONE
                    }
                    is SearchResults -> {
                        val activity = target as SearchActivity
                        activity.loadingContainer.visibility = View.GONE
                        // The order is movies, series, animes, kids. For example, 3 movies, 2
                        // series, 0 animes and 1 kids item give 6 entries before filtering.
                        val allResults = state.movies + state.series + state.animes + state.kids
                        val filteredResults = if (!AdultContentLock.isSessionUnlocked()) {
                            allResults.filter { content ->
                                val title = when (content) {
                                    is VodStream -> content.name ?: ""
                                    is Series -> content.name ?: ""
                                    else -> ""
                                }
                                !AdultContentLock.hasAdultKeywords(title)
                            }
                        } else {
                            allResults
                        }

                        // The empty check runs after filtering, so results whose titles are all
                        // flagged still show the empty container.
                        if (filteredResults.isEmpty()) {
                            activity.emptyContainer.visibility = View.VISIBLE
                            activity.rvSearchResults.visibility = View.GONE
                            activity.tvResultsCount.visibility = View.GONE
                        } else {
                            activity.emptyContainer.visibility = View.GONE
                            activity.rvSearchResults.visibility = View.VISIBLE
                            activity.tvResultsCount.visibility = View.VISIBLE

                            val adapter = SearchResultsAdapter(filteredResults, ResultClickCallback(26, activity))
                            activity.resultsAdapter = adapter
                            activity.rvSearchResults.adapter = adapter

                            // The count uses the filtered size. With the session locked, 6 results
                            // of which 2 are flagged read "4 resultados encontrados".
                            activity.tvResultsCount.text = "${filteredResults.size} resultados encontrados"
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Dispatches each emitted value by kind. The value and target must have the types cast for
     * that kind, or a ClassCastException ends the collection. Kinds outside 0 to 7 fall through to
     * the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun b(value: Any?) {
        when (kind) {
            0 -> {
                // Each emission overwrites the target's value, so the latest boolean wins.
                val flag = value as Boolean
                (target as f1_2<Any?>).value = flag
            }
            1 -> {
                // The target collection is kept in step with interactions. f_2, b_2, m_2 and a_2
                // values are added themselves, while g_2, c_2, n_2 and l_2 remove the value they
                // carry in a. Any other subtype changes nothing, since this when has no else.
                when (val interaction = value as t.i_2) {
                    is t.f_2 -> (target as s_2<Any?>).add(interaction)
                    // An end interaction removes the start interaction that it carries
                    is t.g_2 -> (target as s_2<Any?>).remove(interaction.a)
                    is t.b_2 -> (target as s_2<Any?>).add(interaction)
                    is t.c_2 -> (target as s_2<Any?>).remove(interaction.a)
                    is t.m_2 -> (target as s_2<Any?>).add(interaction)
                    is t.n_2 -> (target as s_2<Any?>).remove(interaction.a)
                    is t.l_2 -> (target as s_2<Any?>).remove(interaction.a)
                    is t.a_2 -> (target as s_2<Any?>).add(interaction)
                }
            }
            2 -> {
                (value as Number).toFloat()
                a1.a_2.B(target)
                throw NullPointerException()
            }
            3 -> renderSearchState(value as SearchState)
            4 -> {
                // Target must be a FavoritesActivity. Each handled state sets the loading, empty
                // and list views together.
                when (val state = value as FavoritesState) {
                    is FavoritesLoading -> {
                        val activity = target as FavoritesActivity
                        activity.loadingContainer.visibility = View.VISIBLE
                        activity.emptyContainer.visibility = View.GONE
                        activity.rvFavorites.visibility = View.GONE
                    }
                    is FavoritesError -> {
                        val activity = target as FavoritesActivity
                        activity.loadingContainer.visibility = View.GONE
                        activity.emptyContainer.visibility = View.VISIBLE
                        activity.rvFavorites.visibility = View.GONE
                    }
                    is FavoritesSuccess -> {
                        val activity = target as FavoritesActivity
                        activity.loadingContainer.visibility = View.GONE

                        // This first check looks at the unfiltered lists and makes the list
                        // visible before any filtering. The later check on combined repeats it
                        // after filtering, for the case where every favorite is flagged.
                        if (state.movies.isEmpty() && state.series.isEmpty()) {
                            activity.emptyContainer.visibility = View.VISIBLE
                            activity.rvFavorites.visibility = View.GONE
                        } else {
                            activity.emptyContainer.visibility = View.GONE
                            activity.rvFavorites.visibility = View.VISIBLE

                            // Filtrar contenido para adultos
                            val filteredMovies = if (!AdultContentLock.isSessionUnlocked()) {
                                state.movies.filter { movie ->
                                    val title = movie.name ?: ""
                                    !AdultContentLock.hasAdultKeywords(title)
                                }
                            } else {
                                state.movies
                            }

                            val filteredSeries = if (!AdultContentLock.isSessionUnlocked()) {
                                state.series.filter { series ->
                                    val title = series.name ?: ""
                                    !AdultContentLock.hasAdultKeywords(title)
                                }
                            } else {
                                state.series
                            }

                            // Movies go before series, so the adapter receives one mixed list in
                            // that order.
                            val combined = mutableListOf<Any>()
                            combined.addAll(filteredMovies)
                            combined.addAll(filteredSeries)

                            // For example, 2 movies and 1 series that are all flagged while the
                            // session is locked pass the first check but leave combined empty. The
                            // empty state is then restored here.
                            if (combined.isEmpty()) {
                                activity.emptyContainer.visibility = View.VISIBLE
                                activity.rvFavorites.visibility = View.GONE
                            } else {
                                val adapter = CombinedFavoritesAdapter(
                                    combined,
                                    FavoriteItemClickHandler(activity, 0),
                                    FavoriteItemClickHandler(activity, 1)
                                )
                                activity.rvFavorites.adapter = adapter
                            }
                        }
                    }
                    is FavoritesEmpty -> {
                        val activity = target as FavoritesActivity
                        activity.loadingContainer.visibility = View.GONE
                        activity.emptyContainer.visibility = View.VISIBLE
                        activity.rvFavorites.visibility = View.GONE
                    }
                    else -> {}
                }
            }
            5 -> {
                // Target must be a ProfileActivity. Loading, error and content each show exactly
                // one of the three containers.
                when (val state = value as ProfileState) {
                    is ProfileLoading -> {
                        val activity = target as ProfileActivity
                        activity.loadingContainer.visibility = View.VISIBLE
                        activity.errorContainer.visibility = View.GONE
                        activity.contentContainer.visibility = View.GONE
                    }
                    is ProfileError -> {
                        val activity = target as ProfileActivity
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.VISIBLE
                        activity.contentContainer.visibility = View.GONE
                        // Only the error state writes tvErrorMessage. The content state just hides
                        // that view and leaves its text as it was.
                        activity.tvErrorMessage.text = state.message
                    }
                    is ProfileContent -> {
                        val activity = target as ProfileActivity
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.GONE
                        activity.contentContainer.visibility = View.VISIBLE

                        // The activation code is read from the login_prefs preferences in private
                        // mode (0). When no activation_code is stored, the fallback text given
                        // here is shown instead.
                        val activationCode = activity.getSharedPreferences("login_prefs", 0)
                            .getString("activation_code", "C\u00f3digo n\u00e3o encontrado")
                        activity.tvActivationCode.text = activationCode

                        var expiration = state.expiration
                        if (expiration != null) {
                            // Turn "yyyy-MM-dd ..." into "dd/MM/yyyy"
                            try {
                                // Only the text before the first space is split on dashes. With
                                // exactly three parts, their order is reversed and they are joined
                                // with slashes; otherwise the value is shown as received. For
                                // example, a first word with only two dash-separated parts stays
                                // unchanged.
                                val parts = expiration.split(" ")[0].split("-")
                                if (parts.size == 3) {
                                    expiration = parts[2] + "/" + parts[1] + "/" + parts[0]
                                }
                            } catch (e: Exception) {
                            }
                            activity.tvExpiration.text = expiration
                            activity.tvExpiration.visibility = View.VISIBLE
                        } else {
                            // A null expiration hides the field rather than showing empty or
                            // leftover text.
                            activity.tvExpiration.visibility = View.GONE
                        }

                        // The text shows used over allowed devices; for example, 2 devices with 5
                        // max connections reads 2/5.
                        activity.tvDevicesCount.text = "${state.deviceCount}/${state.maxConnections}"

                        // Old rows are cleared first, because each ProfileContent emission
                        // rebuilds the list and would otherwise append duplicates.
                        activity.devicesContainer.removeAllViews()
                        val devices = state.devices
                        // Rows are inflated with attachToRoot set to false so they get the
                        // container's layout params, then added explicitly in list order. Labels
                        // count from 1, so index 0 shows Dispositivo 1.
                        devices.forEachIndexed { index, device ->
                            val itemView = LayoutInflater.from(activity)
                                .inflate(R.layout.item_profile_device, activity.devicesContainer, false)
                            val tvDeviceName = itemView.findViewById<TextView>(R.id.tv_device_name)
                            val tvMacAddress = itemView.findViewById<TextView>(R.id.tv_mac_address)
                            val tvUuid = itemView.findViewById<TextView>(R.id.tv_uuid)
                            tvDeviceName.text = "Dispositivo " + (index + 1)
                            // Each device must be a DeviceInfo or the cast throws. A null MAC
                            // address shows N/A.
                            tvMacAddress.text = "MAC: " + ((device as DeviceInfo).macAddress ?: "N/A")
                            tvUuid.visibility = View.GONE
                            activity.devicesContainer.addView(itemView)

                            // Divider between consecutive devices
                            if (index < devices.size - 1) {
                                val divider = View(activity)
                                // -1 is MATCH_PARENT width and 1 is a one-pixel height, with the
                                // small margin applied above and below. With 3 devices the loop
                                // adds 2 dividers and none after the last row.
                                val params = LinearLayout.LayoutParams(-1, 1)
                                params.setMargins(
                                    0, divider.resources.getDimensionPixelSize(R.dimen.margin_small),
                                    0, divider.resources.getDimensionPixelSize(R.dimen.margin_small)
                                )
                                divider.layoutParams = params
                                divider.setBackgroundColor(activity.getColor(R.color.divider))
                                activity.devicesContainer.addView(divider)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Kind 6 reaches the search screen branch of renderSearchState, because only kind 3
            // selects the filmography branch.
            6 -> renderSearchState(value as SearchState)
            7 -> {
                // Target is cast to the same type that StateObserver implements, and accepted
                // queries are passed on by calling its b directly inside this suspending call.
                val collector = target as b8.f_2<Any?>
                val query = value as String
                // Forward only empty queries or queries of at least two characters
                if (query.length >= 2 || query.isEmpty()) {
                    // For example, "a" is dropped, while "ab" and an empty query are forwarded
                    // unchanged.
                    collector.b(value)
                }
            }
            else -> {
                // Null values are replaced by the library's null marker before sending
                ((target as a8.t_2<Any?>) as a8.k_2<Any?>).q.o(value ?: c8.b_2.b)
            }
        }
    }
}
