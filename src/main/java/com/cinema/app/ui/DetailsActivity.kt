/*
 * Shows the detail screen for one VOD stream that arrives in the launching intent, together with
 * the credentials that are passed on to every screen opened from here. onCreate reads the extras,
 * binds the views, wires the sidebar, play and favorite buttons, then runs MovieDetailsLoader in
 * the lifecycle scope while a loading overlay is visible. bindStream in the companion writes a
 * stream's fields straight into this activity's private views. onResume re-reads the favorite
 * state from FavoritesManager so the button matches what is stored.
 */
package com.cinema.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.content.MovieDetailsLoader
import app.content.PlaceholderAdapter
import coil.load
import coil.request.CachePolicy
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.FullscreenUtils
import app.network.TmdbConfig
import com.cinema.app.util.SettingsManager
import com.cinema.app.util.WatchHistoryManager
import kotlinx.coroutines.launch

/**
 * Every view reference is lateinit or nullable and is assigned in onCreate, so nothing may touch
 * them before setContentView has run.
 */
class DetailsActivity : AppCompatActivity() {

    private lateinit var ivBackdrop: ImageView
    private lateinit var ivPoster: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvYear: TextView
    private lateinit var tvRating: TextView
    private lateinit var tvDuration: TextView
    private lateinit var tvGenres: TextView
    private lateinit var tvPlot: TextView
    lateinit var tvCast: TextView
    private lateinit var tvDirector: TextView
    private lateinit var btnPlay: TextView
    private lateinit var btnFavorite: TextView
    lateinit var rvSimilarMovies: androidx.recyclerview.widget.RecyclerView
    var castList: androidx.recyclerview.widget.RecyclerView? = null
    var castTitle: TextView? = null
    lateinit var loadingContainer: FrameLayout
    private lateinit var sidebarContainer: View
    private lateinit var searchButton: View
    private lateinit var homeButton: View
    private lateinit var favoritesButton: View
    private lateinit var profileButton: View
    
    /**
     * Null when the intent carries no "VOD_STREAM" extra; in that case play, favorite and the
     * detail load all do nothing.
     */
    var stream: VodStream? = null
    /**
     * Reset from FavoritesManager in onResume and flipped by the favorite button;
     * updateFavoriteButton only reads it.
     */
    var isFavorite = false
    /**
     * Empty string when the extra is missing, and forwarded unchanged to player and sidebar
     * intents.
     */
    var username = ""
    var password = ""

    /**
     * Picks the filled or outlined icon and the matching label from isFavorite, so it must be
     * called after every change to that flag. The padding value is in pixels.
     */
    fun updateFavoriteButton() {
        val icon = if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
        val text = if (isFavorite) R.string.favorited else R.string.favorite
        btnFavorite.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        btnFavorite.compoundDrawablePadding = 16
        btnFavorite.setText(text)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_details)

        // From API 33 (TIRAMISU) the typed overload is used; older versions fall back to the
        // untyped, deprecated call.
        stream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("VOD_STREAM", VodStream::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("VOD_STREAM")
        }
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // The overlay is shown only while the detail load runs, as set further down in onCreate.
        loadingContainer = findViewById(R.id.loading_container)
        
        sidebarContainer = findViewById(R.id.sidebar)
        searchButton = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        homeButton = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        favoritesButton = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        profileButton = sidebarContainer.findViewById(R.id.btn_sidebar_profile)

        ivBackdrop = findViewById(R.id.iv_backdrop)
        ivPoster = findViewById(R.id.iv_poster)
        tvTitle = findViewById(R.id.tv_title)
        tvYear = findViewById(R.id.tv_year)
        tvRating = findViewById(R.id.tv_rating)
        tvDuration = findViewById(R.id.tv_duration)
        tvGenres = findViewById(R.id.tv_genres)
        tvPlot = findViewById(R.id.tv_plot)
        tvCast = findViewById(R.id.tv_cast)
        tvDirector = findViewById(R.id.tv_director)
        btnPlay = findViewById(R.id.btn_play)
        btnFavorite = findViewById(R.id.btn_favorite)
        rvSimilarMovies = findViewById(R.id.rv_similar_movies)
    // The horizontal list has nested scrolling turned off so it does not take scroll gestures from
    // the enclosing screen.
    rvSimilarMovies.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
        this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
    )
    rvSimilarMovies.isNestedScrollingEnabled = false
    rvSimilarMovies.adapter = PlaceholderAdapter()
        castList = findViewById(R.id.rv_cast)
        castTitle = findViewById(R.id.tv_cast_title_new)
        castList?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
        )
        castList?.isNestedScrollingEnabled = false

        // ---- LISTENERS DA SIDEBAR ----
        fun navigate(cls: Class<*>?) {
            // Each sidebar target gets the same credentials; FLAG_ACTIVITY_CLEAR_TOP reuses the
            // target if it is already on the back stack and closes the activities above it.
            val intent = Intent(this, cls)
            intent.putExtra("USERNAME", username)
            intent.putExtra("PASSWORD", password)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        searchButton.setOnClickListener {
            navigate(SearchActivity::class.java)
        }
        homeButton.setOnClickListener {
            navigate(HomeActivity::class.java)
        }
        favoritesButton.setOnClickListener {
            navigate(FavoritesActivity::class.java)
        }
        profileButton.setOnClickListener {
            navigate(ProfileActivity::class.java)
        }

        // Looked up with a nullable call, so a sidebar without this view simply gets no history
        // listener.
        val historyButton = sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)
        historyButton?.setOnClickListener {
            navigate(HistoryActivity::class.java)
        }

        // ---- LISTENERS DO CONTEÚDO PRINCIPAL ----
        btnPlay.setOnClickListener {
            // The movie is recorded in watch history before the player starts, so it is stored
            // even if playback then fails.
            stream?.let {
                WatchHistoryManager.addMovieToHistory(this, it)
                val playIntent = PlayerActivity.createIntent(this, it.streamId, username, password, it.name, it.containerExtension)
                startActivity(playIntent)
            }
        }

        // Toggles the stored favorite and the local flag together, then redraws the button; with
        // no stream the click is ignored.
        btnFavorite.setOnClickListener {
            stream?.let {
                if (!isFavorite) {
                    FavoritesManager.addFavorite(this, it); isFavorite = true
                } else {
                    isFavorite = false
                    FavoritesManager.removeFavorite(this, it.streamId)
                }
                updateFavoriteButton()
            }
        }

        // The overlay is hidden only after load() returns inside the coroutine; the coroutine is
        // cancelled with the activity's lifecycle.
        stream?.let {
            loadingContainer.visibility = View.VISIBLE
            lifecycleScope.launch {
                MovieDetailsLoader(this@DetailsActivity, it).load()
                loadingContainer.visibility = View.GONE
            }
        }

        // Posted so the focus request runs after the first layout pass, giving the play button
        // initial focus for key navigation.
        btnPlay.post {
            btnPlay.requestFocus()
        }
    }

    /**
     * Runs on every return to the foreground, so a favorite added or removed on another screen
     * shows up here.
     */
    override fun onResume() {
        super.onResume()
        stream?.let {
            isFavorite = FavoritesManager.isFavorite(this, it.streamId)
            updateFavoriteButton()
        }
    }

    /**
     * Immersive mode is set again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            FullscreenUtils.reapplyImmersiveMode(this)
        }
    }

    companion object {
        private const val INDEX_ZERO = 0
        /**
         * The extra keys must match the ones onCreate reads, otherwise the screen opens with a
         * null stream and empty credentials.
         */
        fun newIntent(context: Context, stream: VodStream, username: String, password: String): Intent =
            Intent(context, DetailsActivity::class.java)
                .putExtra("VOD_STREAM", stream)
                .putExtra("USERNAME", username)
                .putExtra("PASSWORD", password)

        /**
         * Each optional field either fills its view and shows it or hides it, so a view never
         * keeps text from an earlier call. Cast and director also toggle their label views.
         */
        @SuppressLint("SetTextI18n")
        fun bindStream(activity: DetailsActivity, it: VodStream) {
            activity.tvTitle.text = it.name
            // Keeps the part before the first dash, for example "2019-05-03" gives "2019"; an
            // empty date gives "" and hides the view.
            it.releaseDate?.let { date ->
                val year = date.split("-").firstOrNull() ?: ""
                activity.tvYear.text = year
                activity.tvYear.visibility = if (year.isNotEmpty()) View.VISIBLE else View.GONE
            } ?: run { activity.tvYear.visibility = View.GONE }

            it.rating?.let { rating ->
                activity.tvRating.text = "$rating ★"
                activity.tvRating.visibility = View.VISIBLE
            } ?: run { activity.tvRating.visibility = View.GONE }

            // Splits whole seconds into hours and minutes, for example 5400 gives "1h 30min" and
            // 2700 gives "45min"; leftover seconds are dropped.
            it.durationSecs?.let { secs ->
                val totalSeconds = secs.toInt()
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                activity.tvDuration.text = if (hours > 0) "${hours}h ${minutes}min" else "${minutes}min"
                activity.tvDuration.visibility = View.VISIBLE
            } ?: run {
                // Used only when durationSecs is null; the duration text is shown as it is.
                it.duration?.let { d ->
                    activity.tvDuration.text = d
                    activity.tvDuration.visibility = View.VISIBLE
                } ?: run { activity.tvDuration.visibility = View.GONE }
            }

            // Each comma becomes " •", so "Drama, Crime" shows as "Drama • Crime".
            it.genre?.let { g ->
                activity.tvGenres.text = g.replace(",", " •")
                activity.tvGenres.visibility = View.VISIBLE
            } ?: run { activity.tvGenres.visibility = View.GONE }

            it.plot?.let { p ->
                activity.tvPlot.text = p
                activity.tvPlot.visibility = View.VISIBLE
            } ?: run { activity.tvPlot.visibility = View.GONE }
            
            it.cast?.let { cast ->
                activity.tvCast.text = cast
                activity.tvCast.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.tv_cast_label).visibility = View.VISIBLE
            } ?: run { 
                activity.tvCast.visibility = View.GONE 
                activity.findViewById<View>(R.id.tv_cast_label).visibility = View.GONE
            }

            it.director?.let { d ->
                activity.tvDirector.text = d
                activity.tvDirector.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.tv_director_label).visibility = View.VISIBLE
            } ?: run { 
                activity.tvDirector.visibility = View.GONE 
                activity.findViewById<View>(R.id.tv_director_label).visibility = View.GONE
            }

            // Buscar imagem de múltiplas fontes
            var coverUrl = it.cover ?: it.streamIcon ?: it.backdropPath?.firstOrNull()

            // Absolute http or https URLs are kept. A path starting with "/" gets the TMDB base
            // and size prefix, for example "/abc.jpg" becomes imageBaseUrl + "w500/abc.jpg". Any
            // other value is passed through unchanged.
            coverUrl = coverUrl?.let { url ->
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    if (url.startsWith("/")) "${TmdbConfig.imageBaseUrl}w500$url" else url
                } else url
            }

            // The cover is chosen from cover, then streamIcon, then the first backdropPath entry.
            // Poster and backdrop both load that one URL, with the same placeholder and error
            // image and memory and disk caching on.
            if (coverUrl != null) {
                activity.ivPoster.load(coverUrl) {
                    placeholder(R.drawable.capa)
                    error(R.drawable.capa)
                    crossfade(true)
                    allowHardware(true)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                }
                activity.ivBackdrop.load(coverUrl) {
                    placeholder(R.drawable.capa)
                    error(R.drawable.capa)
                    crossfade(true)
                    allowHardware(true)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                }
            } else {
                // With no URL at all, both views show the bundled default image instead of staying
                // empty.
                activity.ivPoster.setImageResource(R.drawable.capa)
                activity.ivBackdrop.setImageResource(R.drawable.capa)
            }
        }
    }
}
