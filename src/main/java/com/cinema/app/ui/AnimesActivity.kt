/*
 * Anime browsing screen with a category sidebar, a five-column grid of VodStream cards and a
 * navigation sidebar. onCreate reads the credentials, builds the view model through
 * AnimesViewModelFactory and binds the views and adapters. It then launches three lifecycle
 * coroutines: AnimesLoadLoop, AnimesCollectCoroutine and the searchQueryFlow collector. Paging
 * state lives in public fields, and each helper, listener and handler is handed the activity
 * itself.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.AnimesCollectCoroutine
import app.content.AnimesItemHandler
import app.content.AnimesLoadLoop
import app.content.AnimesStateHandler
import app.content.AnimesViewModel
import app.content.AnimesViewModelFactory
import app.content.NavClickListener
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.util.FullscreenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider

class AnimesActivity : AppCompatActivity() {

    lateinit var viewModel: AnimesViewModel

    lateinit var loadingContainer: FrameLayout
    lateinit var errorContainer: LinearLayout
    lateinit var tvErrorMessage: TextView
    lateinit var tvCategoryTitle: TextView
    lateinit var tvCount: TextView
    lateinit var rvAnimes: VerticalGridView
    lateinit var rvCategories: RecyclerView
    /**
     * Only animeAdapter is created in onCreate; categoryAdapter stays null until it is assigned.
     */
    var categoryAdapter: AnimeCategoryAdapter? = null
    var animeAdapter: MovieStreamAdapter? = null

    var username: String = ""
    var password: String = ""

    // Lista mapeada e paginação
    var animes: List<VodStream> = emptyList()
    val pageSize = 50
    var pageIndex = 0
    var isLoadingMore = false
    var pendingJob: Job? = null

    // Séries guardadas pelo id deslocado
    val filterState = mutableMapOf<Int, Any>()

    companion object {
        fun createIntent(context: Context, username: String, password: String): Intent =
            Intent(context, AnimesActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_animes)

        // Missing extras become empty strings.
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // The provider reuses an existing AnimesViewModel across configuration changes, so its
        // credentials stay those from the first intent.
        viewModel = ViewModelProvider(this, AnimesViewModelFactory(this, username, password))
            .get(AnimesViewModel::class.java)

        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        tvErrorMessage = findViewById(R.id.tv_error_message)
        tvCategoryTitle = findViewById(R.id.tv_category_title)
        tvCount = findViewById(R.id.tv_count)

        // rv_categories is looked up inside the filter_sidebar view rather than in the whole
        // layout.
        rvCategories = findViewById<View>(R.id.filter_sidebar).findViewById(R.id.rv_categories)
        rvCategories.layoutManager = LinearLayoutManager(this)

        rvAnimes = findViewById(R.id.rv_animes)
        rvAnimes.setNumColumns(5)
        // The grid adapter is set before any data is loaded, and its clicks go to
        // AnimesItemHandler together with the activity.
        animeAdapter = MovieStreamAdapter(onClick = AnimesItemHandler(this, 1))
        rvAnimes.adapter = animeAdapter
        // Paging is driven by scrolling; the listener is handed the activity, whose paging fields
        // above are public.
        rvAnimes.addOnScrollListener(androidx.leanback.app.GridPagingListener(7, this))

        val sidebar = findViewById<View>(R.id.sidebar)
        // All five buttons share NavClickListener and are told apart by indexes 0 to 4; the ?.
        // calls skip any button the sidebar layout lacks.
        sidebar.findViewById<View>(R.id.btn_sidebar_search)?.setOnClickListener(NavClickListener(this, 0))
        sidebar.findViewById<View>(R.id.btn_sidebar_home)?.setOnClickListener(NavClickListener(this, 1))
        sidebar.findViewById<View>(R.id.btn_sidebar_favorites)?.setOnClickListener(NavClickListener(this, 2))
        sidebar.findViewById<View>(R.id.btn_sidebar_profile)?.setOnClickListener(NavClickListener(this, 3))
        sidebar.findViewById<View>(R.id.btn_sidebar_history)?.setOnClickListener(NavClickListener(this, 4))

        lifecycleScope.launch { AnimesLoadLoop(this@AnimesActivity) }
        // AnimesCollectCoroutine is built with the activity and then invoked with this coroutine's
        // scope.
        lifecycleScope.launch { AnimesCollectCoroutine(this@AnimesActivity)(this) }
        // Every value of searchQueryFlow goes to AnimesStateHandler; collecting lasts until the
        // flow ends or the scope is cancelled at destroy.
        lifecycleScope.launch { viewModel.searchQueryFlow.collect(AnimesStateHandler(this@AnimesActivity, 1)) }
    }
}
