package com.cinema.app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.leanback.app.h_2
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.l1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.ViewModelProvider
import app.content.LoginViewModelFactory3
import app.content.MovieClickHandler
import app.content.MoviesCategoriesCollector
import app.content.MoviesFiltersCollector
import app.content.MoviesListCollector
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

    private lateinit var viewModel: MoviesViewModel

    // Views
    private lateinit var loadingContainer: FrameLayout
    private lateinit var errorContainer: LinearLayout
    private lateinit var errorMessage: TextView
    private lateinit var sidebarContainer: View
    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View

    private lateinit var categoryTitle: TextView
    private lateinit var countText: TextView

    private lateinit var rvMovies: VerticalGridView
    private lateinit var username: String
    private lateinit var password: String

    private var movieAdapter:MovieStreamAdapter? = null

    private var currentPage = 0
    private val pageSize = 50
    private var isLoading = false
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_movies)
        
        // Carrega a logo da barra lateral
        findViewById<ImageView>(R.id.iv_sidebar_logo)?.let { logoView ->
            val logoUrl = getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("login_logo_url", null)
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

        username=intent.getStringExtra("USERNAME").orEmpty()
        password=intent.getStringExtra("PASSWORD").orEmpty()
        val factory=LoginViewModelFactory3(this, username,password)
        viewModel=ViewModelProvider(this, factory).get(MoviesViewModel::class.java)
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        errorMessage = errorContainer.findViewById(R.id.tv_error_message)
        sidebarContainer = findViewById(R.id.sidebar)
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)
        rvCategories = findViewById<View>(R.id.filter_sidebar).findViewById(R.id.rv_categories)
        rvCategories.layoutManager = LinearLayoutManager()
        categoryTitle = findViewById(R.id.tv_category_title)
        countText = findViewById(R.id.tv_count)
        rvMovies = findViewById(R.id.rv_movies)
        rvMovies.numColumns = 5
        rvMovies.setItemViewCacheSize(20)
        rvMovies.itemAnimator = null
        rvMovies.setLayoutAnimation(null)
        movieAdapter = MovieStreamAdapter(onClick = MovieClickHandler(this, 1))
        rvMovies.adapter=movieAdapter
        rvMovies.addOnScrollListener(h_2(5, this))
        btnSearch.setOnClickListener(MoviesNavListener(this,0))
        btnHome.setOnClickListener(MoviesNavListener(this,1))
        btnFavorites.setOnClickListener(MoviesNavListener(this,2))
        btnProfile.setOnClickListener(MoviesNavListener(this,3))
        sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)?.setOnClickListener(
            MoviesNavListener(this,4))
        l1_2.D(d_2.S(this), null, 0, MoviesCategoriesCollector(this, null), 3)
        l1_2.D(d_2.S(this), null, 0, MoviesFiltersCollector(this, null), 3)
        l1_2.D(d_2.S(this), null, 0, MoviesListCollector(this, null), 3)
        l1_2.D(d_2.S(this), null, 0, MoviesViewModelCollector(this, null), 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private lateinit var rvCategories: RecyclerView
    private var filterAdapter: FilterCategoryAdapter? = null
    private var categories = listOf<Any>()

    private val filterMap = mutableMapOf<Any, Any>()
}
