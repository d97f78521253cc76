/*
 * Runs the home screen: it inflates the layout, wires click and focus listeners, and launches
 * helper objects in lifecycleScope that receive this activity for state observation, flow
 * collection and logo loading. The public members that fill horizontal movie rows, set the
 * featured card and step the hero banner are not called by onCreate; animateHeroChange is the only
 * one that calls another, showFeaturedMovie. Two main-looper handlers time the banner and featured
 * rotations by re-posting their runnables. The destroyed flag, together with the callback removal
 * in onDestroy, stops that work once the activity is gone. Credentials arrive as intent extras and
 * go to the view model factory.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.util.AccountMonitor
import com.cinema.app.util.AdultContentLock
import com.cinema.app.util.AuthUtils
import com.cinema.app.util.FullscreenUtils
import app.content.HomeScreenViewModelFactory
import app.content.HomeScreenViewModel
import app.content.DialogClickListener
import app.content.DialogDismissListener
import app.content.CardFocusListener
import app.content.HomeClickListener
import app.content.HomeFlowCollector
import app.content.HomeStateObserver
import app.content.LoginLogoLoader
import app.content.MovieClickListener
import app.content.ScrollRestoreListener
import app.content.ScrollToPositionLambda
import app.ui.state.MapEntryFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity() {

    lateinit var viewModel: HomeScreenViewModel

    lateinit var loadingContainer: FrameLayout
    lateinit var errorContainer: LinearLayout
    lateinit var scrollContent: View
    lateinit var contentRowsContainer: LinearLayout
    lateinit var heroBannerContainer: View
    private lateinit var expirationBadge: View
    private lateinit var tvExpirationDate: TextView

    // Tabs de navegação
    private lateinit var tabMovies: TextView
    private lateinit var tabSeries: TextView
    private lateinit var tabAnimes: TextView
    private lateinit var tabKids: TextView

    // Hero Banner ViewPager2
    lateinit var vpHeroBanners: androidx.viewpager2.widget.ViewPager2
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread and can touch
     * views directly.
     */
    val bannerHandler = Handler(Looper.getMainLooper())
    /**
     * Index of the banner page last shown or selected; showNextBanner recomputes it from the
     * pager's currentItem rather than reading it.
     */
    private var currentHeroPage = 0
    var bannerRunnable: Runnable? = null
    val featuredHandler = Handler(Looper.getMainLooper())
    var featuredRunnable: Runnable? = null
    /**
     * Starts at 0, so the first animateHeroChange call on a list of three shows index 1, not index
     * 0.
     */
    var featuredIndex = 0
    var sidebarLogo: ImageView? = null
    var username: String = ""
    var password: String = ""

    // Prevents post-destroy operations from UI callbacks
    var destroyed = false

    // Pool compartilhado de ViewHolders entre todas as linhas de filmes
    private val sharedViewPool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()

    fun addMovieRow(title: String, streams: List<VodStream>) {
        // Streams with a null name are checked as an empty string. If filtering removes every
        // item, no row is inflated at all.
        val filtered = streams.filter { !AdultContentLock.hasAdultKeywords(it.name ?: "") }
        if (destroyed || filtered.isEmpty()) return

        val rowView = LayoutInflater.from(this).inflate(R.layout.layout_movie_row, contentRowsContainer, false)
        rowView.findViewById<TextView>(R.id.tv_row_title).text = title
        // The tag is built from the title alone, so two rows with the same title carry identical
        // tags.
        rowView.tag = "row_$title"

        val recyclerView = rowView.findViewById<RecyclerView>(R.id.rv_movies)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setRecycledViewPool(sharedViewPool)
        // Prefetches six items when the row is first laid out horizontally, before the user
        // scrolls.
        layoutManager.initialPrefetchItemCount = 6
        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false

        // Estado de rolagem compartilhado entre o listener e o adapter
        val isScrolling = Ref.BooleanRef()
        val pendingPosition = Ref.IntRef()
        // The two Ref cells are mutable boxes handed to both the scroll listener and the scroll
        // lambda, so each sees the other's writes; -1 is the starting value, below any valid
        // adapter position.
        pendingPosition.element = -1
        recyclerView.addOnScrollListener(ScrollRestoreListener(isScrolling, pendingPosition))

        // Nested scrolling is off so the vertical scroll stays with the outer content. The row
        // itself never takes focus, and FOCUS_AFTER_DESCENDANTS lets its cards receive D-pad focus
        // first.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        val scrollToPosition = ScrollToPositionLambda(isScrolling, pendingPosition, recyclerView)
        recyclerView.adapter = MovieStreamAdapter(
            filtered, recyclerView, layoutManager, scrollToPosition, MapEntryFormatter(22, this)
        )

        if (!destroyed) {
            contentRowsContainer.addView(rowView)
        }
    }

    fun showFeaturedMovie(stream: VodStream) {
        val card = findViewById<View>(R.id.featured_movie_card)
        val tvTitle = findViewById<TextView>(R.id.tv_featured_title)
        val tvMeta = findViewById<TextView>(R.id.tv_featured_meta)
        val tvPlot = findViewById<TextView>(R.id.tv_featured_plot)
        val btnPlay = findViewById<TextView>(R.id.btn_featured_play)
        val btnInfo = findViewById<TextView>(R.id.btn_featured_info)

        tvTitle.text = stream.name ?: ""
        // Meta and fallback plot are fixed Portuguese strings; a null or blank plot gets the
        // fallback text.
        tvMeta.text = "Filme · Recomendado"
        tvPlot.text = stream.plot?.takeIf { it.isNotBlank() }
            ?: "Confira esse filme em destaque na nossa biblioteca."

        card.visibility = View.VISIBLE
        // The card and the info button share one listener built with 0, while play gets its own
        // built with 1, so both info paths behave identically.
        val openDetails = MovieClickListener(this, stream, 0)
        card.setOnClickListener(openDetails)
        btnInfo.setOnClickListener(openDetails)
        btnPlay.setOnClickListener(MovieClickListener(this, stream, 1))

        // One CardFocusListener instance is set on both buttons, so focus moving between play and
        // info reaches the same object.
        val focusGroup = CardFocusListener(MapEntryFormatter(23, card), btnPlay, btnInfo)
        btnPlay.onFocusChangeListener = focusGroup
        btnInfo.onFocusChangeListener = focusGroup
    }

    override fun onBackPressed() {
        // Back no longer finishes the activity directly; it shows an exit dialog whose yes button
        // gets a DialogClickListener holding this activity.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialogView.findViewById<View>(R.id.btn_dialog_no).setOnClickListener(DialogDismissListener(dialog, 1))
        dialogView.findViewById<View>(R.id.btn_dialog_yes).setOnClickListener(DialogClickListener(4, dialog, this))
        // A transparent window background lets the inflated dialog layout provide its own
        // background.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        // Focus is requested only after show(), when the dialog view is attached, so D-pad users
        // land on "no" by default.
        dialogView.findViewById<View>(R.id.btn_dialog_no).requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        // setContentView must come before initViews, whose findViewById calls return null without
        // the layout.
        setContentView(R.layout.activity_home)

        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        val viewModelFactory = HomeScreenViewModelFactory(this, username, password)
        // The view model is created before the helpers are launched, so any lateinit read of
        // viewModel through this activity does not throw.
        viewModel = ViewModelProvider(this, viewModelFactory)[HomeScreenViewModel::class.java]

        initViews()
        observeState()
        collectFlows()
        loadLogin()

        // Inicia monitor de conta
        AccountMonitor.startMonitoring(this)
        // With START_SEARCH set, the search screen opens on top immediately, and this activity
        // stays underneath.
        if (intent.getBooleanExtra("START_SEARCH", false)) startActivity(SearchActivity.newIntent(this, username, password))
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        // Removing pending runnables stops both rotation loops from re-posting after destruction.
        // The monitor started in onCreate is stopped here as well.
        bannerRunnable?.let { bannerHandler.removeCallbacks(it) }
        featuredRunnable?.let { featuredHandler.removeCallbacks(it) }
        AccountMonitor.stopMonitoring()
    }

    override fun onResume() {
        // onResume also runs right after onCreate, so the expiration check happens on first
        // display and again on every return.
        super.onResume()
        // Verifica expiração ao retornar para a tela
        AuthUtils.checkExpirationAndLogout(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode can be cleared while another window holds focus, so it is reapplied each
        // time focus comes back.
        if (hasFocus) FullscreenUtils.reapplyImmersiveMode(this)
    }

    private fun initViews() {
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        scrollContent = findViewById(R.id.scroll_content)
        (scrollContent as? ViewGroup)?.apply {
            // With clipping disabled, children may draw outside their parents' bounds in both the
            // scroll content and the rows container.
            clipChildren = false
            clipToPadding = false
        }
        contentRowsContainer = findViewById<LinearLayout>(R.id.content_rows_container).apply {
            clipChildren = false
            clipToPadding = false
        }

        // Hero Banner
        heroBannerContainer = findViewById(R.id.hero_banner)

        // Topbar: tabs e expiration badge
        val topbar = findViewById<View>(R.id.topbar)
        // These lookups are scoped to the topbar view, so the same ids elsewhere in the layout are
        // not matched.
        tabMovies = topbar.findViewById(R.id.tab_movies)
        tabSeries = topbar.findViewById(R.id.tab_series)
        tabAnimes = topbar.findViewById(R.id.tab_animes)
        tabKids = topbar.findViewById(R.id.tab_kids)
        expirationBadge = topbar.findViewById(R.id.expiration_badge)
        tvExpirationDate = topbar.findViewById(R.id.tv_expiration_date)

        // Hero Banner ViewPager2
        vpHeroBanners = heroBannerContainer.findViewById(R.id.vp_hero_banners)

        // Hero como focusable
        heroBannerContainer.isFocusable = true
        heroBannerContainer.isFocusableInTouchMode = true
        // D-pad left from the hero banner moves focus to the sidebar home button.
        heroBannerContainer.nextFocusLeftId = R.id.btn_sidebar_home

        sidebarLogo = findViewById(R.id.iv_sidebar_logo)

        // Carregar data de expiração
        val savedExpiration = getSharedPreferences("login_prefs", android.content.Context.MODE_PRIVATE)
            .getString("expiration", null)
        // A missing or empty value leaves the badge at its layout-defined visibility and text.
        if (!savedExpiration.isNullOrEmpty()) {
            expirationBadge.visibility = View.VISIBLE

            // Converter data de expiração para padrão brasileiro dd/MM/yyyy
            val expirationStr = try {
                val timestamp = savedExpiration.toLongOrNull()
                // Numeric values above 1000 count as Unix timestamps. A 10-digit value is below
                // 10^12, so it is treated as seconds and multiplied by 1000, while a 13-digit
                // value is used as milliseconds.
                if (timestamp != null && timestamp > 1000) {
                    // Timestamp Unix em segundos ou milissegundos
                    val millis = if (timestamp < 1000000000000L) timestamp * 1000 else timestamp
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    dateFormat.format(Date(millis))
                } else {
                    // Data no formato yyyy-MM-dd ou similar — extrair apenas a parte de data
                    val datePart = savedExpiration.split(" ")[0] // remove time portion
                    val parts = datePart.split("-")
                    // For a "yyyy-MM-dd HH:mm:ss" string, the time is dropped and the three parts
                    // are reversed into dd/MM/yyyy. A string without exactly three dash-separated
                    // parts, or a number of 1000 or less, is shown unchanged.
                    if (parts.size == 3) "${parts[2]}/${parts[1]}/${parts[0]}" else savedExpiration
                }
            } catch (e: Exception) { savedExpiration }

            tvExpirationDate.text = expirationStr
        }

        val sidebar = findViewById<View>(R.id.sidebar)
        // The ?. chain means a missing sidebar or button just goes without a listener. Each
        // sidebar button, tab and the retry button gets its own HomeClickListener with a distinct
        // integer from 0 to 8.
        sidebar?.findViewById<View>(R.id.btn_sidebar_search)?.setOnClickListener(
            HomeClickListener(this, 0)
        )
        sidebar?.findViewById<View>(R.id.btn_sidebar_favorites)?.setOnClickListener(
            HomeClickListener(this, 1)
        )
        sidebar?.findViewById<View>(R.id.btn_sidebar_profile)?.setOnClickListener(
            HomeClickListener(this, 2)
        )
        sidebar?.findViewById<View>(R.id.btn_sidebar_history)?.setOnClickListener(
            HomeClickListener(this, 3)
        )

        // Tabs: Filmes, Séries, Animes, Kids
        tabMovies.setOnClickListener(HomeClickListener(this, 4))
        tabSeries.setOnClickListener(HomeClickListener(this, 5))
        tabAnimes.setOnClickListener(HomeClickListener(this, 6))
        tabKids.setOnClickListener(HomeClickListener(this, 7))

        // Retry button
        findViewById<View>(R.id.btn_retry)?.setOnClickListener(
            HomeClickListener(this, 8)
        )
    }

    private fun observeState() {
        lifecycleScope.launch { HomeStateObserver(this@HomeActivity).run() }
    }

    private fun collectFlows() {
        lifecycleScope.launch { HomeFlowCollector(this@HomeActivity).collect() }
    }

    private fun loadLogin() {
        lifecycleScope.launch { LoginLogoLoader(this@HomeActivity).load() }
    }

    // Shows the next hero banner page, and keeps advancing every 6 s
    fun showNextBanner() {
        // A pager without an adapter counts as zero pages and the method returns.
        val count = vpHeroBanners.adapter?.itemCount ?: 0
        if (destroyed || count == 0) return
        // Wraps with modulo: with 3 pages and currentItem 2, (2 + 1) % 3 gives page 0.
        currentHeroPage = (vpHeroBanners.currentItem + 1) % count
        vpHeroBanners.currentItem = currentHeroPage
        // Re-posts bannerRunnable only if it is non-null; the runnable is assigned outside this
        // class body.
        bannerRunnable?.let { bannerHandler.postDelayed(it, 6000) }
    }

    fun onHeroBannerSelected(position: Int) {
        currentHeroPage = position
    }

    // Rotates the featured movie through the featured list every 5 s
    fun animateHeroChange(featured: List<VodStream>) {
        if (destroyed || featured.isEmpty()) return
        // A one-item list always gives index 0, and an empty list returns early, so the modulo
        // never divides by zero.
        featuredIndex = (featuredIndex + 1) % featured.size
        showFeaturedMovie(featured[featuredIndex])
        // The next step is scheduled only while featuredRunnable is set; onDestroy removes any
        // pending post.
        featuredRunnable?.let { featuredHandler.postDelayed(it, 5000) }
    }

    companion object {
        /**
         * Uses the same extra keys that onCreate reads back into username and password.
         */
        fun newIntent(context: Context, username: String, password: String): Intent =
            Intent(context, HomeActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

}
