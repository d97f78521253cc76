/*
 * Shows one series passed in through the intent and lets the user pick a season and start an
 * episode. onCreate reads the series and credentials from the extras and builds a SeasonViewModel
 * keyed by the series id. It then binds every view, starts collectors on the view model's season
 * and episode flows, and fills the header from the series fields. Views must be bound before the
 * collectors start, because each emission rebuilds the season row or the episode list from the
 * flows' current values. Choosing an episode passes playEpisode a player intent that also carries
 * the episodes after it in the loaded list.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cinema.app.R
import com.cinema.app.model.Episode
import com.cinema.app.model.Series
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.WatchHistoryManager
import app.content.SeriesDetailsClickListener
import app.content.SeasonViewModel
import app.content.SeasonViewModelFactory
import app.content.SeriesCastLoader
import app.content.SeasonStateCollector
import app.network.TmdbConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SeriesDetailsActivity : AppCompatActivity() {

    private lateinit var ivBackdrop: ImageView
    private lateinit var ivPoster: ImageView
    /**
     * These view and state members are not private, so any code given this activity instance can
     * read or change them.
     */
    lateinit var tvTitle: TextView
    private lateinit var tvYear: TextView
    private lateinit var tvRating: TextView
    lateinit var tvSeasons: TextView
    lateinit var tvGenres: TextView
    lateinit var tvPlot: TextView
    private lateinit var btnPlay: TextView
    private lateinit var btnFavorite: TextView
    lateinit var seasonsSelector: LinearLayout
    lateinit var rvEpisodes: RecyclerView
    lateinit var viewModel: SeasonViewModel
    lateinit var loadingContainer: FrameLayout
    private lateinit var sidebarContainer: View
    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View

    var castRecycler: RecyclerView? = null
    var castTitleText: TextView? = null
    var castText: TextView? = null

    var series: Series? = null
    var isFavorite = false
    var episodesAdapter: EpisodesAdapter? = null

    var username: String = ""
    var password: String = ""

    companion object {
        const val initialIndex: Int = 0
        /**
         * The extra keys written here are the same ones onCreate reads back, so both sides must
         * change together.
         */
        fun newIntent(context: Context, series: Series, username: String, password: String): Intent =
            Intent(context, SeriesDetailsActivity::class.java)
                .putExtra("SERIES", series)
                .putExtra("USERNAME", username)
                .putExtra("PASSWORD", password)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finish runs after the default back handling, so the screen is closed even if that
        // handling did not close it.
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_series_details)

        // The typed getParcelableExtra overload exists only from API 33, so older devices use the
        // deprecated generic form.
        series = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("SERIES", Series::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Series>("SERIES")
        }
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // A missing series still builds the view model, using -1 as its id.
        val seriesId = series?.seriesId ?: -1
        viewModel = androidx.lifecycle.ViewModelProvider(this, SeasonViewModelFactory(seriesId, this, username, password)).get(SeasonViewModel::class.java)

        loadingContainer = findViewById<FrameLayout>(R.id.loading_container)
        sidebarContainer = findViewById(R.id.sidebar)
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)
        ivBackdrop = findViewById<ImageView>(R.id.iv_backdrop)
        ivPoster = findViewById<ImageView>(R.id.iv_poster)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvYear = findViewById<TextView>(R.id.tv_year)
        tvRating = findViewById<TextView>(R.id.tv_rating)
        tvSeasons = findViewById<TextView>(R.id.tv_seasons)
        tvGenres = findViewById<TextView>(R.id.tv_genres)
        tvPlot = findViewById<TextView>(R.id.tv_plot)
        btnPlay = findViewById<TextView>(R.id.btn_play)
        btnFavorite = findViewById<TextView>(R.id.btn_favorite)
        seasonsSelector = findViewById<LinearLayout>(R.id.seasons_selector)
        rvEpisodes = findViewById<RecyclerView>(R.id.rv_episodes)
        castRecycler = findViewById<RecyclerView>(R.id.rv_cast)
        castTitleText = findViewById(R.id.tv_cast_title_new)
        castText = findViewById(R.id.tv_cast)

        rvEpisodes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        castRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        castRecycler?.isNestedScrollingEnabled = false

        btnSearch.setOnClickListener(SeriesDetailsClickListener(this, 0 /* SEARCH */))
        btnHome.setOnClickListener(SeriesDetailsClickListener(this, 1 /* HOME */))
        btnFavorites.setOnClickListener(SeriesDetailsClickListener(this, 2 /* FAVORITES */))
        btnProfile.setOnClickListener(SeriesDetailsClickListener(this, 3 /* PROFILE */))
        sidebarContainer.findViewById<View?>(R.id.btn_sidebar_history)?.setOnClickListener(SeriesDetailsClickListener(this, 4 /* HISTORY */))

        btnPlay.setOnClickListener(SeriesDetailsClickListener(this, 5 /* PLAY */))
        btnFavorite.setOnClickListener(SeriesDetailsClickListener(this, 6 /* FAVORITE */))

        // Coletores de Estado para atualização instantânea da UI
        lifecycleScope.launch {
            // Both this collector and the episodes one rebuild the grid, so a season switch can
            // cause two rebuilds. collectLatest drops a rebuild that is still running when a new
            // value arrives.
            viewModel.selectedSeasonFlow.collectLatest { updateEpisodesGrid() }
        }
        lifecycleScope.launch {
            viewModel.episodesFlow.collectLatest { updateEpisodesGrid() }
        }
        lifecycleScope.launch {
            viewModel.allSeasonsFlow.collectLatest { updateSeasonsSelector() }
        }
        lifecycleScope.launch { SeasonStateCollector(this@SeriesDetailsActivity).collect() }

        series?.let { s ->
            isFavorite = FavoritesManager.isSeriesFavorite(this, s.seriesId)
            updateFavoriteButton()

            tvTitle.text = s.name
            s.releaseDate?.let {
                // The year is the text before the first dash, so "2019-05-03" gives "2019". An
                // empty date splits to [""], which leaves the year blank and hides the view.
                val year = it.split("-").firstOrNull() ?: ""
                tvYear.text = year
                tvYear.visibility = if (year.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            } ?: run { tvYear.visibility = android.view.View.GONE }

            s.rating5based?.let {
                tvRating.text = "$it ★"
                tvRating.visibility = android.view.View.VISIBLE
            } ?: run { tvRating.visibility = android.view.View.GONE }

            s.genre?.let {
                // Only the comma is replaced, so "Drama, Crime" becomes "Drama • Crime" and
                // "Drama,Crime" becomes "Drama •Crime".
                tvGenres.text = it.replace(",", " •")
                tvGenres.visibility = android.view.View.VISIBLE
            } ?: run { tvGenres.visibility = android.view.View.GONE }

            s.plot?.let {
                tvPlot.text = it
                tvPlot.visibility = android.view.View.VISIBLE
            } ?: run { tvPlot.visibility = android.view.View.GONE }

            s.cover?.let { coverPath ->
                val fullUrl = if (coverPath.contains("http")) coverPath else "${TmdbConfig.imageBaseUrl}w500$coverPath"
                ivPoster.load(fullUrl) { crossfade(true); placeholder(R.drawable.capa) }
                ivBackdrop.load(fullUrl) { crossfade(true); placeholder(R.drawable.capa) }
            } ?: run {
                ivPoster.setImageResource(R.drawable.capa)
                ivBackdrop.setImageResource(R.drawable.capa)
            }

            // Exibir elenco via TMDB
            s.name?.let { name ->
                lifecycleScope.launch {
                    try {
                        // Cast loading runs only when the series has a name, and any exception is
                        // printed rather than left to crash the screen.
                        SeriesCastLoader(name, this@SeriesDetailsActivity).load()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        series?.let { s ->
            isFavorite = FavoritesManager.isSeriesFavorite(this, s.seriesId)
            updateFavoriteButton()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reaplica immersive mode quando a janela regane foco
            // (ex: voltando do player)
            FullscreenUtils.reapplyImmersiveMode(this)
        }
    }

    fun updateFavoriteButton() {
        val iconRes = if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
        val textRes = if (isFavorite) R.string.favorited else R.string.favorite
        btnFavorite.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        // compoundDrawablePadding is in pixels, so this gap does not scale with screen density.
        btnFavorite.compoundDrawablePadding = 16
        btnFavorite.setText(textRes)
    }

    private fun updateSeasonsSelector() {
        seasonsSelector.removeAllViews()
        // distinctBy keeps the first season for each seasonNumber, so duplicates get only one
        // button.
        val distinctSeasons = viewModel.allSeasonsFlow.value.distinctBy { it.seasonNumber }

        distinctSeasons.forEachIndexed { index, season ->
            val button = layoutInflater.inflate(R.layout.item_season, seasonsSelector, false) as TextView
            // A season with no number is labelled by its position in the deduplicated list, so the
            // third button reads "Temporada\n3".
            button.text = "Temporada\n${season.seasonNumber ?: (index + 1)}"

            button.setOnClickListener {
                // The index comes from the full, undeduplicated list, because selectSeason is
                // given a position in allSeasonsFlow.value and not a button position.
                viewModel.selectSeason(viewModel.allSeasonsFlow.value.indexOf(season))
            }

            val params = button.layoutParams as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
            button.layoutParams = params
            seasonsSelector.addView(button)
        }
    }

    private fun updateEpisodesGrid() {
        // Nothing is drawn until a season is selected. Each call then replaces the adapter with a
        // new one built from a copy of the current episodes.
        val season = viewModel.selectedSeasonFlow.value ?: return
        val episodes = viewModel.episodesFlow.value
        val customAdapter = com.cinema.app.ui.EpisodesAdapter(
            episodes.toMutableList(),
            { episode ->
                android.util.Log.d("DIRECT_DEBUG", "Episodio selecionado: ${episode.title}")
                playEpisode(episode)
            },
            onFocusChanged = { epName ->
                val descTv = findViewById<TextView>(R.id.tv_plot)
                val seasonTv = findViewById<TextView>(R.id.tv_seasons)

                if (epName.isEmpty()) {
                    // An empty name means no episode is described, so the plot is hidden and the
                    // seasons line returns to its default. With currentSeasonIndex 1 and three
                    // seasons numbered 1 to 3, it reads "Temporada 2 (3 Temporadas)". An
                    // out-of-range index gives "Episódios (3 Temporadas)".
                    descTv.text = ""
                    descTv.visibility = android.view.View.GONE
                    // Voltar para texto padrão de temporadas
                    viewModel.allSeasonsFlow.value.let { allS ->
                        val seasonName = allS.getOrNull(viewModel.currentSeasonIndex)?.seasonNumber?.let { "Temporada $it" } ?: "Episódios"
                        seasonTv.text = "$seasonName (${allS.size} Temporadas)"
                    }
                } else {
                    // The focused episode's text goes into both the plot view and the seasons
                    // line.
                    descTv.text = epName
                    descTv.visibility = android.view.View.VISIBLE
                    // Manter descrição do episódio na linha de temporadas
                    seasonTv.text = epName
                }
            }
        )
        episodesAdapter = customAdapter
        rvEpisodes.adapter = customAdapter
        // Focus is set up again after each adapter swap, because the swap replaces every item view
        // in the list.
        com.cinema.app.ui.FocusUtils.setupInitialFocus(rvEpisodes)
    }

    fun playEpisode(episode: Episode) {
        // Without a series nothing is played or recorded. The series is otherwise added to watch
        // history before the player opens.
        val s = series ?: return
        WatchHistoryManager.addSeriesToHistory(this, s)
        // A missing or non-numeric episode id becomes -1, and a missing episode number or season
        // number defaults to 1.
        val epId = episode.id?.toIntOrNull() ?: -1
        val epNum = episode.episodeNum?.toIntOrNull() ?: 1
        val currentSeasonNum = viewModel.selectedSeasonFlow.value?.seasonNumber ?: 1

        val allEpisodes: List<Episode> = viewModel.episodesFlow.value
        val startIndex = allEpisodes.indexOfFirst { it.id == episode.id }
        // Only the episodes after the chosen one are kept. With five episodes and index 2 chosen,
        // indices 3 and 4 remain. Choosing the last episode, or one not found (index -1), leaves
        // the list empty.
        val remaining: List<Episode> = if (startIndex >= 0 && startIndex < allEpisodes.size - 1) {
            allEpisodes.subList(startIndex + 1, allEpisodes.size)
        } else {
            emptyList<Episode>()
        }

        // Both arrays skip episodes whose id is not numeric, so position i in the titles matches
        // position i in the ids. An untitled episode is named "E" plus its number, such as "E4".
        val remainingIds = remaining.mapNotNull { it.id?.toIntOrNull() }.toIntArray()
        val remainingTitles = remaining.filter { it.id?.toIntOrNull() != null }.map { "${it.title ?: "E${it.episodeNum ?: ""}"}" }.toTypedArray()

        // Extrair próximo episódio para auto-play
        val nextEpisodeId = remainingIds.firstOrNull()
        // With no following episode, the next id is null and the next title is empty.
        val nextEpisodeTitle = remainingTitles.firstOrNull() ?: ""
        val containerExtension = episode.containerExtension

        val intent = PlayerActivity.createIntent(
            this,
            streamId = epId,
            username = username,
            password = password,
            isMovie = false,
            title = "${s.name} - ${episode.title ?: "E$epNum"}",
            seriesId = s.seriesId,
            seasonNumber = currentSeasonNum,
            episodeNum = epNum,
            nextEpisodeId = nextEpisodeId,
            nextEpisodeTitle = nextEpisodeTitle,
            containerExtension = containerExtension
        )
        // The whole remaining queue rides along as extras next to the single next episode that
        // createIntent receives.
        intent.putExtra("REMAINING_IDS", remainingIds)
        intent.putExtra("REMAINING_TITLES", remainingTitles)
        startActivity(intent)
    }
}
