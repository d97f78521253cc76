/*
 * Shows a five-column grid of VodStream items for the user whose USERNAME and PASSWORD arrive as
 * intent extras, next to a navigation sidebar and a category list. onCreate enables immersive
 * mode, loads an optional sidebar logo, builds a MoviesViewModel through its factory and binds
 * every view. It then wires MovieStreamAdapter and a GridPagingListener to the grid. The four
 * blocks passed to l1_2.D come last, after all lateinit views and the adapter are assigned, so
 * anything reached through the activity is already initialized. Paging state, movies, filterMap,
 * categoryAdapter and activeDialog stay public, where the helper classes that receive this
 * activity can reach them.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.leanback.app.GridPagingListener
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.l1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.content.MoviesViewModelFactory
import app.content.MoviesCategoryHandler
import app.content.MoviesFlowCollector
import app.content.MoviesCollectCoroutine
import app.content.MoviesStateCollector
import app.content.MoviesNavListener
import app.content.MoviesViewModel
import app.content.MoviesViewModelCollector
import c6.ImageRequestBuilder
import com.bumptech.glide.d_2
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import s5.ImageLoader2
import s5.ImageLoaderFactory

class MoviesActivity : AppCompatActivity() {

    /**
     * Fetched through ViewModelProvider, so a recreated activity gets back the same instance and
     * the factory is only used when none exists yet.
     */
    lateinit var viewModel: MoviesViewModel

    // Views
    lateinit var loadingContainer: FrameLayout
    lateinit var errorContainer: LinearLayout
    lateinit var tvErrorMessage: TextView
    private lateinit var sidebarContainer: View
    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View

    lateinit var tvCategoryTitle: TextView
    lateinit var tvCount: TextView

    lateinit var rvMovies: VerticalGridView
    lateinit var username: String
    lateinit var password: String

    /**
     * This field is nullable but assigned in onCreate before the grid uses it.
     */
    var movieAdapter:MovieStreamAdapter? = null

    var currentPage = 0
    /**
     * With 50 items per page in five columns, one page fills 10 grid rows.
     */
    val pageSize = 50
    var isLoading = false
    var activeDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive mode is enabled before setContentView inflates the layout.
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_movies)
        
        // Carrega a logo da barra lateral
        findViewById<ImageView>(R.id.iv_sidebar_logo)?.let { logoView ->
            val logoUrl = getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("login_logo_url", null)
            // The logo is requested only when login_prefs holds a non-blank login_logo_url;
            // otherwise the view keeps whatever visibility the layout gives it.
            if (!logoUrl.isNullOrBlank()) {
                logoView.isVisible = true
                val imageLoader = ImageLoaderFactory.get(logoView.context)
                val requestBuilder = ImageRequestBuilder(logoView.context)
                requestBuilder.data = logoUrl
                requestBuilder.target(logoView)
                requestBuilder.applyDefaults()
                val request = requestBuilder.build()
                (imageLoader as ImageLoader2).enqueue(request)
            }
        }

        // Missing extras become empty strings, so the factory never receives null credentials.
        username=intent.getStringExtra("USERNAME").orEmpty()
        password=intent.getStringExtra("PASSWORD").orEmpty()
        val factory=MoviesViewModelFactory(this, username,password)
        viewModel=ViewModelProvider(this, factory).get(MoviesViewModel::class.java)
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        tvErrorMessage = errorContainer.findViewById(R.id.tv_error_message)
        sidebarContainer = findViewById(R.id.sidebar)
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)
        // rv_categories is looked up inside filter_sidebar, not across the whole layout.
        rvCategories = findViewById<View>(R.id.filter_sidebar).findViewById(R.id.rv_categories)
        rvCategories.layoutManager = LinearLayoutManager(this)
        tvCategoryTitle = findViewById(R.id.tv_category_title)
        tvCount = findViewById(R.id.tv_count)
        rvMovies = findViewById(R.id.rv_movies)
        rvMovies.setNumColumns(5)
        // Keeping 20 off-screen item views bound lets focus move back over nearby rows without
        // rebinding them.
        rvMovies.setItemViewCacheSize(20)
        // Turning off item and layout animations stops cards from animating when the list contents
        // change.
        rvMovies.itemAnimator = null
        rvMovies.setLayoutAnimation(null)
        // Only onClick is given, so the adapter starts empty and every view holder receives a null
        // layoutManager and doScroll.
        movieAdapter = MovieStreamAdapter(onClick = MoviesCategoryHandler(this, 1))
        rvMovies.adapter=movieAdapter
        rvMovies.addOnScrollListener(GridPagingListener(5, this))
        // Indices 0 to 4 tell the shared MoviesNavListener which sidebar button was pressed; the
        // history button is optional and is skipped when the layout lacks it.
        btnSearch.setOnClickListener(MoviesNavListener(this,0))
        btnHome.setOnClickListener(MoviesNavListener(this,1))
        btnFavorites.setOnClickListener(MoviesNavListener(this,2))
        btnProfile.setOnClickListener(MoviesNavListener(this,3))
        sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)?.setOnClickListener(
            MoviesNavListener(this,4))
        l1_2.D(d_2.S(this), null, 0, { MoviesFlowCollector(this@MoviesActivity).collect() }, 3)
        l1_2.D(d_2.S(this), null, 0, MoviesCollectCoroutine(this), 3)
        // Here viewModel.loading is collected directly into a MoviesStateCollector, while the
        // other three blocks hand the activity to collector classes.
        l1_2.D(d_2.S(this), null, 0, { viewModel.loading.collect(MoviesStateCollector(this@MoviesActivity, 0)) }, 3)
        l1_2.D(d_2.S(this), null, 0, { MoviesViewModelCollector(this@MoviesActivity).collect() }, 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and its reference dropped so it does not outlive the activity's
        // window.
        activeDialog?.dismiss()
        activeDialog = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    lateinit var rvCategories: RecyclerView
    var categoryAdapter: FilterCategoryAdapter? = null
    var movies = listOf<com.cinema.app.model.VodStream>()

    val filterMap = mutableMapOf<String, List<com.cinema.app.model.VodStream>>()

    companion object {
        // The extra keys must match the USERNAME and PASSWORD strings that onCreate reads back.
        fun createIntent(context: Context, username: String, password: String): Intent =
            Intent(context, MoviesActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }
}
