package com.cinema.app.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.app.h_2
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.AuthViewModelFactory
import app.content.LoadSeriesAction
import app.content.NavigationClickListener
import app.content.SeriesActivityCollector
import app.content.SeriesErrorCollector
import app.content.SeriesObserver
import app.content.SeriesSelectionCallback
import app.content.SeriesViewModel
import app.lifecycle.ModelProvider
import coil.load
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import kotlinx.coroutines.launch

/**
 * Activity responsável pelo catálogo de séries otimizado para Android TV.
 */
class SeriesActivity : AppCompatActivity() {
    
    private var username: String = ""
    private var password: String = ""
    private lateinit var seriesAdapter: SeriesAdapter
    private lateinit var filterCategoryAdapter: FilterCategoryAdapter
    private var isDestroyed = false
    
    private lateinit var loadingContainer: FrameLayout
    private lateinit var errorContainer: LinearLayout
    private lateinit var tvErrorMessage: TextView
    
    private lateinit var sidebarContainer: View
    private lateinit var rvCategories: RecyclerView
    private lateinit var tvCategoryTitle: TextView
    private lateinit var tvCount: TextView
    private lateinit var rvSeries: VerticalGridView
    
    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View
    
    var categories: List<LiveStreamCategory> = emptyList()

    var dialog: AlertDialog? = null
    private val selectedFilters = mutableMapOf<String, String>()
    private var page = 0
    private val maxItems = 100
    private var isLoading = false
    
    private lateinit var viewModel: SeriesViewModel

    companion object
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_series)
        
        // Carregar logo dinâmica na sidebar
        val ivSidebarLogo = findViewById<android.widget.ImageView?>(R.id.iv_sidebar_logo)
        ivSidebarLogo?.let { imageView ->
            val sharedPrefs = getSharedPreferences("login_prefs", MODE_PRIVATE)
            val customLogoUrl = sharedPrefs.getString("login_logo_url", null)
            if (!customLogoUrl.isNullOrBlank()) {
                imageView.visibility = android.view.View.VISIBLE
                imageView.load(customLogoUrl)
            }
        }
        
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        
        val factory = AuthViewModelFactory(this, username, password)
        viewModel = ModelProvider(this, factory).get(SeriesViewModel::class.java)
        
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        tvErrorMessage = errorContainer.findViewById(R.id.tv_error_message)
        
        sidebarContainer = findViewById(R.id.sidebar)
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
            setNumColumns(5)
            setItemViewCacheSize(20)
            itemAnimator = null
            layoutAnimation = null
        }
        
        seriesAdapter = SeriesAdapter(SeriesSelectionCallback(this, 1))
        rvSeries.adapter = seriesAdapter

        
        // Listeners
        rvSeries.addOnScrollListener(h_2(6, this))
        
        btnSearch.setOnClickListener(NavigationClickListener(this, 0))
        btnHome.setOnClickListener(NavigationClickListener(this, 1))
        btnFavorites.setOnClickListener(NavigationClickListener(this, 2))
        btnProfile.setOnClickListener(NavigationClickListener(this, 3))
        sidebarContainer.findViewById<View?>(R.id.btn_sidebar_history)?.setOnClickListener(NavigationClickListener(this, 4))
        
        lifecycleScope.launch(block = SeriesActivityCollector(this@SeriesActivity))
        lifecycleScope.launch(block = SeriesErrorCollector(this@SeriesActivity))
        lifecycleScope.launch(block = SeriesObserver(this@SeriesActivity))
        lifecycleScope.launch(block = LoadSeriesAction(this@SeriesActivity))
    }



    override fun onBackPressed() { super.onBackPressed(); finish() }
    
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        dialog?.dismiss()
        dialog = null
    }
}
