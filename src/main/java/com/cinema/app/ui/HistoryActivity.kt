/*
 * Shows watch history in a five-column grid, with a sidebar matching the other screens. The list
 * is read from WatchHistoryManager on every onResume and after the clear button is used. Adult
 * content is filtered out unless the session is unlocked, and the result is rebound into a new
 * MovieStreamAdapter. Series entries are handed to MapEntryFormatter, and other entries open
 * PlayerActivity with the stored credentials.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.VerticalGridView
import com.cinema.app.R
import com.cinema.app.util.AdultContentLock
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.WatchHistoryManager
import imageloader.DefaultImageLoader
import imageloader.ImageLoaderFactory
import request.ImageRequestBuilder

class HistoryActivity : AppCompatActivity() {

    private lateinit var rvHistory: VerticalGridView
    private lateinit var tvEmptyMessage: TextView
    private lateinit var btnClearHistory: TextView
    var username: String = ""
    var password: String = ""
    /**
     * Replaced on every refresh that finds entries, and stays null until then.
     */
    private var adapter: MovieStreamAdapter? = null

    companion object {
        fun newIntent(context: Context, username: String, password: String): Intent =
            Intent(context, HistoryActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable immersive fullscreen mode
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_history)

        // Sidebar logo
        val ivLogo = findViewById<ImageView>(R.id.iv_sidebar_logo)
        if (ivLogo != null) {
            val prefs = getSharedPreferences("login_prefs", MODE_PRIVATE)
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

        rvHistory = findViewById(R.id.rv_history)
        rvHistory.setNumColumns(5)

        tvEmptyMessage = findViewById(R.id.tv_empty_message)
        btnClearHistory = findViewById(R.id.btn_clear_history)

        // Botão de limpar o histórico inteiro
        btnClearHistory.setOnClickListener {
            // The click is delegated to HistoryNavClickListener, then the list is read again so an
            // emptied history switches to the empty message at once.
            app.content.HistoryNavClickListener(this, 4).onClick(it)
            refreshHistory()
        }

        // Configuração da Sidebar Lateral
        val sidebar = findViewById<View>(R.id.sidebar)
        val btnHome = sidebar.findViewById<View>(R.id.btn_sidebar_home)
        val btnSearch = sidebar.findViewById<View>(R.id.btn_sidebar_search)
        val btnFavorites = sidebar.findViewById<View>(R.id.btn_sidebar_favorites)
        val btnProfile = sidebar.findViewById<View>(R.id.btn_sidebar_profile)

        // Like the other sidebar targets, Home is started with the credentials and this activity
        // is finished.
        btnHome.setOnClickListener {
            startActivity(Intent(this@HistoryActivity, HomeActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }

        // Search opens HomeActivity with START_SEARCH set to true.
        btnSearch.setOnClickListener {
            startActivity(Intent(this@HistoryActivity, HomeActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
                putExtra("START_SEARCH", true)
            })
            finish()
        }

        btnFavorites.setOnClickListener {
            startActivity(Intent(this@HistoryActivity, FavoritesActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }

        btnProfile.setOnClickListener {
            startActivity(Intent(this@HistoryActivity, ProfileActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            })
            finish()
        }

        // Foco inicial no botão de histórico da barra lateral
        val btnSidebarHistoryInSidebar = sidebar.findViewById<View>(R.id.btn_sidebar_history)
        // onResume runs after this and, when history has entries, posts a focus request on the
        // first card. Focus therefore stays here only when the list is empty or that card is not
        // found.
        btnSidebarHistoryInSidebar?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Atualiza a lista do histórico ao resumir a activity
        refreshHistory()
    }

    /**
     * Public alias for refreshHistory.
     */
    fun loadHistory() = refreshHistory()

    private fun refreshHistory() {
        // History is read fresh each time, so entries added while the player was open appear on
        // return.
        val history = WatchHistoryManager.getHistory(this)

        // --- Filtro de Conteúdo Adulto no Histórico ---
        val unlocked = AdultContentLock.isSessionUnlocked()
        // Unless the adult lock is unlocked for this session, entries whose name has adult
        // keywords are dropped. A null name is checked as an empty string.
        val filteredHistory = if (unlocked) {
            history
        } else {
            history.filter { stream ->
                val name = stream.name ?: ""
                !AdultContentLock.hasAdultKeywords(name)
            }
        }

        // When nothing is left after filtering, the grid and clear button are hidden together and
        // the empty message is shown.
        if (filteredHistory.isEmpty()) {
            rvHistory.visibility = View.GONE
            btnClearHistory.visibility = View.GONE
            tvEmptyMessage.visibility = View.VISIBLE
        } else {
            rvHistory.visibility = View.VISIBLE
            btnClearHistory.visibility = View.VISIBLE
            tvEmptyMessage.visibility = View.GONE

            // A series entry returns early with the MapEntryFormatter result and never reaches the
            // player.
            adapter = MovieStreamAdapter(onClick = { stream ->
                if (stream.streamType == "series") return@MovieStreamAdapter app.ui.state.MapEntryFormatter(21, this@HistoryActivity)(stream)
                startActivity(PlayerActivity.createIntent(this@HistoryActivity, stream.streamId, username, password, stream.name, stream.containerExtension).apply {
                    putExtra("STREAM_ID", stream.streamId ?: "")
                    putExtra("TITLE", stream.name ?: "Assistir")
                    putExtra("IS_SERIES", false)
                })
            })
            rvHistory.adapter = adapter
            // toList submits a copy of the filtered list.
            adapter?.submitList(filteredHistory.toList())

            // Posting delays the lookup until the grid has laid out. Before that, position 0 has
            // no view holder and the lookup would return null.
            rvHistory.post {
                val firstCard = rvHistory.findViewHolderForAdapterPosition(0)
                    ?.itemView?.findViewById<View>(R.id.movie_card_container)
                firstCard?.requestFocus()
            }
        }
    }
}
