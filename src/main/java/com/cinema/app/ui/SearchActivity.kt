/*
 * Provides the search screen, which keeps a SearchViewModel built from the username and password
 * extras and a four-column results grid. onCreate sets up the views and the sidebar, then attaches
 * listener objects to the text field and buttons, and finally starts SearchResultCollector in
 * lifecycleScope. The ViewModel is created before any listener or the collector that refers to the
 * activity is attached. performSearch is the path by which a query reaches the ViewModel.
 */
package com.cinema.app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.SearchViewModel
import app.content.SearchViewModelFactory
import app.content.EditorActionListener
import app.content.InputWatcher
import app.content.KeyHandler
import app.content.SearchNavClickListener
import app.content.SearchResultCollector
import app.content.set
import c6.h_2
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch
import s5.a_2
import s5.o_2

class SearchActivity : AppCompatActivity() {

    lateinit var etSearch: EditText
    lateinit var btnSearch: TextView
    lateinit var tvResultsCount: TextView
    lateinit var rvSearchResults: RecyclerView
    lateinit var loadingContainer: FrameLayout
    lateinit var emptyContainer: LinearLayout
    lateinit var sidebarContainer: View
    lateinit var btnSidebarHome: View
    lateinit var btnFavorites: View
    lateinit var btnProfile: View

    lateinit var viewModel: SearchViewModel
    var resultsAdapter: SearchResultsAdapter? = null

    var searchRunnable: Runnable? = null
    val handler = Handler(Looper.getMainLooper())

    var username: String = ""
    var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_search)

        val ivSidebarLogo = findViewById<android.widget.ImageView>(R.id.iv_sidebar_logo)
        // The layout may lack the logo view, and the view is made visible only when a non-blank
        // "login_logo_url" is saved in "login_prefs".
        if (ivSidebarLogo != null) {
            val prefs = getSharedPreferences("login_prefs", MODE_PRIVATE)
            val logoUrl = prefs.getString("login_logo_url", null)
            if (!logoUrl.isNullOrBlank()) {
                ivSidebarLogo.visibility = View.VISIBLE
                val loader = a_2.a(ivSidebarLogo.context)
                val req = h_2(ivSidebarLogo.context).apply {
                    c = logoUrl
                    e(ivSidebarLogo)
                    b()
                }.a()
                (loader as o_2).b(req)
            }
        }

        // Получаем данные из Intent
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // ViewModelProvider returns the existing instance if one is already held for this
        // activity, and uses the factory only to create the first one.
        viewModel = ViewModelProvider(
            this, SearchViewModelFactory(this, username, password)
        ).get(SearchViewModel::class.java)

        loadingContainer = findViewById(R.id.loading_container)
        emptyContainer = findViewById(R.id.empty_container)
        etSearch = findViewById(R.id.et_search)
        btnSearch = findViewById(R.id.btn_search)
        tvResultsCount = findViewById(R.id.tv_results_count)
        rvSearchResults = findViewById(R.id.rv_search_results)

        rvSearchResults.layoutManager = GridLayoutManager(this, 4)

        // A failed lookup throws inside this block and stops it, so the fields after that point
        // stay uninitialized, and the exception is swallowed.
        try {
            sidebarContainer = findViewById(R.id.sidebar)
            val sidebarSearch: View = sidebarContainer.findViewById(R.id.btn_sidebar_search)
            btnSidebarHome = sidebarContainer.findViewById<View>(R.id.btn_sidebar_home)
            btnFavorites = sidebarContainer.findViewById<View>(R.id.btn_sidebar_favorites)
            btnProfile = sidebarContainer.findViewById<View>(R.id.btn_sidebar_profile)
        } catch (e: Exception) {
            e.message
        }

        // Sidebar buttons are only wired up when the sidebar lookup succeeded
        if (::btnSidebarHome.isInitialized) {
            btnSidebarHome.setOnClickListener(SearchNavClickListener(this, 0))

            btnFavorites.setOnClickListener(SearchNavClickListener(this, 1))

            // The history button is looked up with a safe call and is not kept in a field, so its
            // absence does not throw.
            sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)?.setOnClickListener(SearchNavClickListener(this, 2))

            btnProfile.setOnClickListener(SearchNavClickListener(this, 3))
        }

        etSearch.addTextChangedListener(InputWatcher(1, this))

        etSearch.setOnEditorActionListener(EditorActionListener(this, 1))

        etSearch.setOnKeyListener(KeyHandler(2, this))

        btnSearch.setOnClickListener(SearchNavClickListener(this, 4))

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { SearchResultCollector(this@SearchActivity).run() }

        etSearch.requestFocus()
    }


    fun performSearch() {
        val query = etSearch.text.toString().trim()
        // A query that trims to fewer than 2 characters is ignored: " a " becomes "a" (length 1)
        // and leaves the previous query in place, while "ab" is set.
        if (query.length >= 2) {
            viewModel.searchQuery.set(query)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        /**
         * The extra keys match those read in onCreate.
         */
        fun newIntent(context: android.content.Context, username: String, password: String): android.content.Intent =
            android.content.Intent(context, SearchActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }
}
