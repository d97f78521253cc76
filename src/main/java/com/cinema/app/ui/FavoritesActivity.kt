/*
 * Shows the user's favorite movies in a five-column grid, with a sidebar for moving to the other
 * screens. Credentials arrive as intent extras and are passed on with every navigation. Favorites
 * come from ContentViewModel: onResume asks it to reload, and a collector started in onCreate
 * turns each emitted list into movie rows and rebuilds the adapter. Choosing a card opens
 * PlayerActivity with that stream's id and title.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.util.FullscreenUtils
import app.content.FavoritesObserver
import content.ContentViewModel
import content.ViewModelFactory
import imageloader.DefaultImageLoader
import imageloader.ImageLoaderFactory
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import request.ImageRequestBuilder

class FavoritesActivity : AppCompatActivity() {

    /**
     * Filled from the "USERNAME" and "PASSWORD" extras in onCreate, and left empty when those
     * extras are missing.
     */
    var username: String = ""
    var password: String = ""
    lateinit var viewModel: ContentViewModel

    lateinit var loadingContainer: FrameLayout
    lateinit var emptyContainer: LinearLayout
    private lateinit var sidebarContainer: View
    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View
    lateinit var rvFavorites: RecyclerView

    companion object {
        /**
         * Puts the same extra keys that onCreate reads back.
         */
        fun newIntent(context: Context, username: String, password: String): Intent =
            Intent(context, FavoritesActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView.
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_favorites)

        val ivLogo = findViewById<ImageView>(R.id.iv_sidebar_logo)
        if (ivLogo != null) {
            // The logo URL is read from the "login_prefs" store. A null or blank value leaves the
            // ImageView as the layout defines it.
            val prefs = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
            val logoUrl = prefs.getString("login_logo_url", null)
            if (!logoUrl.isNullOrBlank()) {
                ivLogo.visibility = View.VISIBLE
                val imageLoader = ImageLoaderFactory.imageLoader(ivLogo.context)
                val builder = ImageRequestBuilder(ivLogo.context)
                builder.data = logoUrl
                builder.target(ivLogo)
                builder.circleCrop()
                val request = builder.build()
                (imageLoader as DefaultImageLoader).enqueue(request)
            }
        }

        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        val factory = ViewModelFactory(this)
        // ViewModelProvider hands back the same ContentViewModel across configuration changes of
        // this activity.
        viewModel = ViewModelProvider(this, factory).get(ContentViewModel::class.java)

        loadingContainer = findViewById(R.id.loading_container)
        emptyContainer = findViewById(R.id.empty_container)

        // The sidebar and the search, home, favorites and profile buttons are assigned to non-null
        // properties, so the layout must contain those ids. The history button is looked up as
        // optional further down.
        sidebarContainer = findViewById(R.id.sidebar)
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)

        rvFavorites = findViewById(R.id.rv_favorites)
        rvFavorites.layoutManager = GridLayoutManager(this, 5)

        btnSearch.setOnClickListener {
            // Each sidebar target is started and then this activity is finished, so it does not
            // stay on the back stack. Search reuses HomeActivity with START_SEARCH set to true.
            startActivity(Intent(this@FavoritesActivity, HomeActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
                putExtra("START_SEARCH", true)
            })
            finish()
        }

        btnHome.setOnClickListener {
            startActivity(Intent(this@FavoritesActivity, HomeActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }

        btnFavorites.setOnClickListener {
            Toast.makeText(it.context, "Já estamos nos seus Favoritos!", Toast.LENGTH_SHORT).show()
        }

        val btnHistory = sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)
        btnHistory?.setOnClickListener {
            startActivity(Intent(this@FavoritesActivity, HistoryActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }

        btnProfile.setOnClickListener {
            startActivity(Intent(this@FavoritesActivity, ProfileActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }

        // Two coroutines start on the lifecycle scope. One invokes FavoritesObserver for this
        // activity, and the other collects favorites until the activity is destroyed.
        lifecycleScope.launch { FavoritesObserver(this@FavoritesActivity)() }; lifecycleScope.launch {
            viewModel.favorites.collect { favs ->
                val favoriteMovies = mutableListOf<VodStream>()
                for (fav in favs) {
                    // Only entries with isSeries equal to 0 are kept, and each one is resolved to
                    // a full VodStream. Ids the view model cannot find are dropped, so three movie
                    // favorites with one unknown id show two cards.
                    if (fav.isSeries == 0) {
                        val movie = viewModel.findVodStream(fav.favorite_id)
                        if (movie != null) {
                            favoriteMovies.add(movie)
                        }
                    }
                }

                // An empty result, including one where every lookup failed, shows the empty
                // message and hides the grid.
                if (favoriteMovies.isEmpty()) {
                    emptyContainer.visibility = View.VISIBLE
                    rvFavorites.visibility = View.GONE
                } else {
                    emptyContainer.visibility = View.GONE
                    rvFavorites.visibility = View.VISIBLE
                    // A new adapter is created for every emitted list.
                    rvFavorites.adapter = FavoritesAdapter(favoriteMovies) { stream ->
                        startActivity(Intent(this@FavoritesActivity, PlayerActivity::class.java).apply {
                            // A null stream id is sent as an empty string and a null name as
                            // "Assistir". IS_SERIES is always false because series entries were
                            // filtered out above.
                            putExtra("STREAM_ID", stream.streamId ?: "")
                            putExtra("TITLE", stream.name ?: "Assistir")
                            putExtra("IS_SERIES", false)
                        })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity returns to the foreground, and the collector in onCreate
        // receives the reloaded list.
        viewModel.viewModelScope.launch {
            viewModel.loadFavorites()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
