/*
 * Runs the TV series catalogue screen. It reads the username and password extras, builds a
 * SeriesViewModel through a factory, and wires the sidebar buttons, the category list and a
 * five-column poster grid. Most work beyond view setup goes to helper objects that each receive
 * this activity: nav click listeners, the selection callback, the paging scroll listener, two
 * state collectors, an observer and a load action. Most fields are public and mutable. Favourites
 * and watch history are read from local managers on demand, and onDestroy flags the activity as
 * destroyed and dismisses any open dialog.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.app.GridPagingListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.SeriesViewModelFactory
import app.content.LoadSeriesAction
import app.content.SeriesNavClickListener
import app.content.SeriesStateCollector
import app.content.SeriesObserver
import app.content.SeriesSelectionCallback
import app.content.SeriesViewModel
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.WatchHistoryManager
import kotlinx.coroutines.launch

/**
 * Activity responsável pelo catálogo de séries otimizado para Android TV.
 */
class SeriesActivity : AppCompatActivity() {
    
    var username: String = ""
    var password: String = ""
    lateinit var seriesAdapter: SeriesAdapter
    lateinit var filterCategoryAdapter: FilterCategoryAdapter
    /**
     * Set to true only in onDestroy, after super.onDestroy(), and never reset afterwards.
     */
    var isActivityDestroyed = false
    
    lateinit var loadingContainer: FrameLayout
    lateinit var errorContainer: LinearLayout
    lateinit var tvErrorMessage: TextView
    
    private lateinit var sidebarContainer: View
    lateinit var rvCategories: RecyclerView
    lateinit var tvCategoryTitle: TextView
    lateinit var tvCount: TextView
    lateinit var rvSeries: VerticalGridView
    
    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View
    
    var seriesList: List<Series> = emptyList()

    /**
     * Dismissed and set to null in onDestroy, so no dialog stays attached to a finished activity.
     */
    var dialog: AlertDialog? = null
    val selectedFilters = mutableMapOf<String, List<Series>>()
    var page = 0
    val maxItems = 100
    var isLoading = false
    
    lateinit var viewModel: SeriesViewModel
    var clicksDisabled = false

    companion object {
        /**
         * Stores the values under the USERNAME and PASSWORD keys that onCreate reads back.
         */
        fun createIntent(context: Context, username: String, password: String): Intent =
            Intent(context, SeriesActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    // Favourite series ids ("Favoritos" filter)
    fun loadFavorites() = FavoritesManager.getSeriesFavorites(this).map { it.seriesId.toString() }

    // Series in the watch history, latest first ("Assistindo" filter); the history keeps them under seriesId + 1000000
    fun loadWatchStatus() = WatchHistoryManager.getHistory(this).filter { it.streamType == "series" }.map { WatchedSeries(it.streamId - 1000000) }

    /**
     * Wraps the decoded id; for example, a history entry with streamId 1000042 yields
     * WatchedSeries(42), and equality compares only that id.
     */
    data class WatchedSeries(val id: Int)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_series)
        
        // Carregar logo dinâmica na sidebar
        val ivSidebarLogo = findViewById<android.widget.ImageView?>(R.id.iv_sidebar_logo)
        /**
         * The logo view is looked up as nullable, so a layout without it is skipped. The view is
         * made visible only when a non-blank logo URL is stored; otherwise it keeps the visibility
         * set in the layout.
         */
        ivSidebarLogo?.let { imageView ->
            val sharedPrefs = getSharedPreferences("login_prefs", MODE_PRIVATE)
            val customLogoUrl = sharedPrefs.getString("login_logo_url", null)
            if (!customLogoUrl.isNullOrBlank()) {
                imageView.visibility = android.view.View.VISIBLE
                imageView.load(customLogoUrl)
            }
        }
        
        /**
         * Read before the factory is built, since it takes both values; a missing extra becomes an
         * empty string rather than null.
         */
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        
        val factory = SeriesViewModelFactory(this, username, password)
        /**
         * ViewModelProvider returns the same SeriesViewModel for this activity across
         * configuration changes, so the factory's username and password take effect only when the
         * view model is first created.
         */
        viewModel = ViewModelProvider(this, factory).get(SeriesViewModel::class.java)
        
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        tvErrorMessage = errorContainer.findViewById(R.id.tv_error_message)
        
        sidebarContainer = findViewById(R.id.sidebar)
        /**
         * The sidebar buttons are searched for inside the sidebar container, not across the whole
         * layout.
         */
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)
        
        // Setup RecyclerViews
        val filterSidebar = findViewById<View>(R.id.filter_sidebar)
        rvCategories = filterSidebar.findViewById(R.id.rv_categories)
        rvCategories.layoutManager = LinearLayoutManager(this)
        
        tvCategoryTitle = findViewById(R.id.tv_category_title)
        tvCount = findViewById(R.id.tv_count)
        rvSeries = findViewById(R.id.rv_series)
        
        rvSeries.apply {
            // Five posters per row; a view cache of 20 and no item or layout animation keep grid
            // updates from animating.
            setNumColumns(5)
            setItemViewCacheSize(20)
            itemAnimator = null
            layoutAnimation = null
        }
        
        seriesAdapter = SeriesAdapter(SeriesSelectionCallback(this, 1))
        rvSeries.adapter = seriesAdapter

        
        // Listeners
        rvSeries.addOnScrollListener(GridPagingListener(6, this))
        
        /**
         * The four fixed sidebar buttons share one listener class, told apart only by the index
         * passed along with this activity.
         */
        btnSearch.setOnClickListener(SeriesNavClickListener(this, 0))
        btnHome.setOnClickListener(SeriesNavClickListener(this, 1))
        btnFavorites.setOnClickListener(SeriesNavClickListener(this, 2))
        btnProfile.setOnClickListener(SeriesNavClickListener(this, 3))
        /**
         * The history button is optional: the nullable lookup means a layout without it gets no
         * listener instead of a crash.
         */
        sidebarContainer.findViewById<View?>(R.id.btn_sidebar_history)?.setOnClickListener(SeriesNavClickListener(this, 4))
        
        /**
         * lifecycleScope runs on the main thread and cancels these coroutines when the activity is
         * destroyed; the two collectors and the observer are started before the load action.
         */
        lifecycleScope.launch { viewModel.categories.collect(SeriesStateCollector(this@SeriesActivity, 0)) }
        lifecycleScope.launch { viewModel.selectedCategoryFlow.collect(SeriesStateCollector(this@SeriesActivity, 1)) }
        lifecycleScope.launch { SeriesObserver(this@SeriesActivity)() }
        lifecycleScope.launch { LoadSeriesAction(this@SeriesActivity).run() }
    }



    override fun onBackPressed() { super.onBackPressed(); finish() }
    
    override fun onDestroy() {
        super.onDestroy()
        // Set after super.onDestroy(), so the flag is still false while the superclass tears down.
        isActivityDestroyed = true
        dialog?.dismiss()
        dialog = null
    }
}
