/*
 * Shows the kids' catalogue screen: onCreate reads the credentials from the intent extras written
 * by createIntent, builds a KidsViewModel from them, binds the sidebar, filter list and a
 * five-column grid, and then starts collectors on lifecycleScope. The views and state are public
 * fields, and helper objects such as the click, scroll and collector classes receive the activity
 * itself, so those helpers can reach the fields. Every lateinit field throws if it is read before
 * onCreate assigns it, so the helpers must only run after setContentView and the lookups. The
 * sidebar logo is loaded only when the shared preferences hold a non-blank URL.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import app.content.KidsViewModel
import app.content.KidsClickHandler
import app.content.KidsFlowCollector
import app.content.KidsNavClickListener
import app.content.KidsStateCollector
import app.content.KidsViewModelCollector
import app.content.KidsViewModelFactory
import imageloader.DefaultImageLoader
import imageloader.ImageLoaderFactory
import request.ImageRequestBuilder
import kotlinx.coroutines.launch
import android.widget.MediaController
import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModelProvider

class KidsActivity : AppCompatActivity() {

    // ViewModel com lógica de negócio
    lateinit var viewModel: KidsViewModel

    // Views principais
    lateinit var sidebarContainer: View
    /**
     * Loading and error containers are looked up once; the error text view is searched inside
     * errorContainer, so it must be a descendant of that layout.
     */
    lateinit var loadingContainer: FrameLayout
    lateinit var errorContainer: LinearLayout
    lateinit var tvErrorMessage: TextView

    // Views da lista
    lateinit var tvCategoryTitle: TextView
    lateinit var tvCount: TextView
    lateinit var rvKids: VerticalGridView
    lateinit var rvCategories: RecyclerView
    /**
     * Nullable and not created in onCreate, so it stays null until something else assigns an
     * adapter for the category list.
     */
    var categoryAdapter: KidsCategoryAdapter? = null

    // Views da sidebar
    lateinit var btnSearch: View
    lateinit var btnHome: View
    lateinit var btnFavorites: View
    lateinit var btnProfile: View

    // Credenciais
    var username: String = ""
    /**
     * Both default to empty and are overwritten in onCreate; a missing extra also yields an empty
     * string, not null.
     */
    var password: String = ""

    // Adapter paginado
    lateinit var movieAdapter: MovieStreamAdapter
    /**
     * The movie list starts empty, and the loading job is null until a load is launched.
     */
    var movies: List<com.cinema.app.model.VodStream> = emptyList()
    var loadJob: Job? = null

    // Cache por chave
    val movieCache = mutableMapOf<Int, com.cinema.app.model.Series>()
    val pageSize = 50
    var currentPage = 0
    var isLoadingMore = false

    var mediaController: MediaController? = null

    /**
     * The default back handling runs first, and then finish is called on this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads; renaming either side leaves the
         * credentials empty.
         */
        fun createIntent(context: Context, username: String, password: String): Intent =
            Intent(context, KidsActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive mode is turned on before the layout is inflated.
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_kids)

        //  Carrega logo da sidebar
        findViewById<ImageView>(R.id.iv_sidebar_logo)?.let { imageView ->
            val prefs = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
            val logoUrl = prefs.getString("login_logo_url", null)
            if (!logoUrl.isNullOrBlank()) {
                imageView.visibility = android.view.View.VISIBLE
                val imageLoader = ImageLoaderFactory.create(imageView.context)
                val requestBuilder = ImageRequestBuilder(imageView.context)
                requestBuilder.data = logoUrl
                requestBuilder.target(imageView)
                requestBuilder.prepare()
                val imageRequest = requestBuilder.build()
                (imageLoader as DefaultImageLoader).enqueue(imageRequest)
            }
        }

        // Recebe credenciais
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // Cria o ViewModel
        viewModel = ViewModelProvider(this, KidsViewModelFactory(this, username, password))
            .get(KidsViewModel::class.java)

        // Views principais
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        tvErrorMessage = errorContainer.findViewById(R.id.tv_error_message)

        // Sidebar
        sidebarContainer = findViewById(R.id.sidebar)
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)

        // Filtros
        val filterSidebar = findViewById<View>(R.id.filter_sidebar)
        // The category list lives inside the filter sidebar and uses a vertical
        // LinearLayoutManager.
        rvCategories = filterSidebar.findViewById(R.id.rv_categories)
        rvCategories.layoutManager = LinearLayoutManager(this)

        tvCategoryTitle = findViewById(R.id.tv_category_title)
        tvCount = findViewById(R.id.tv_count)

        // Lista
        rvKids = findViewById(R.id.rv_kids)
        // The grid shows 5 columns and keeps up to 20 off-screen item views cached for reuse.
        rvKids.setNumColumns(5)
        rvKids.setItemViewCacheSize(20)
        movieAdapter =
            MovieStreamAdapter(
                onClick = KidsClickHandler(this, 1),
            )
        rvKids.adapter = movieAdapter

        rvKids.addOnScrollListener(
            androidx.leanback.app.GridPagingListener(
                4,
                this,
            ),
        )

        // Configurar listeners da sidebar
        btnSearch.setOnClickListener(KidsNavClickListener(this, 0))
        btnHome.setOnClickListener(KidsNavClickListener(this, 1))
        btnFavorites.setOnClickListener(KidsNavClickListener(this, 2))
        btnProfile.setOnClickListener(KidsNavClickListener(this, 3))

        // Botão Histórico (opcional no layout)
        sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)?.setOnClickListener(
            KidsNavClickListener(
                this,
                4,
            ),
        )

        // Observadores
        lifecycleScope.launch { viewModel.uiStateFlow.collect(KidsStateCollector(this@KidsActivity, 0)) }

        lifecycleScope.launch { KidsFlowCollector() }

        lifecycleScope.launch { KidsViewModelCollector(this@KidsActivity).collect() }
    }
}
