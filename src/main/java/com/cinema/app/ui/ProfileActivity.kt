/*
 * Shows account details in text views and containers for the activation code, expiration and
 * devices, beside the same navigation sidebar used on the movies screen. onCreate enables
 * immersive mode, loads an optional sidebar logo from login_prefs, reads the credentials from the
 * intent and builds a ProfileViewModel through ProfileViewModelFactory. It then binds every view,
 * hides the top bar and attaches sidebar listeners. The single ProfileCollectCoroutine block is
 * started last, after all lateinit views are assigned, so the activity it receives is fully set
 * up. The views stay public so that the classes given this activity can reach them.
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
import androidx.core.view.isVisible
import androidx.leanback.widget.l1_2
import androidx.lifecycle.ViewModelProvider
import app.content.IndexedClickListener
import app.content.ProfileViewModel
import app.content.ProfileViewModelFactory
import app.content.ProfileCollectCoroutine
import app.content.ProfileNavClickListener
import c6.ImageRequestBuilder
import com.bumptech.glide.d_2
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import s5.ImageLoader2
import s5.ImageLoaderFactory

class ProfileActivity : AppCompatActivity() {

    /**
     * Fetched through ViewModelProvider, so a configuration change reuses the same instance
     * instead of calling the factory again.
     */
    lateinit var viewModel: ProfileViewModel

    // Views
    lateinit var loadingContainer: FrameLayout
    lateinit var errorContainer: LinearLayout
    lateinit var tvErrorMessage: TextView
    lateinit var contentContainer: LinearLayout
    private lateinit var sidebarContainer: View
    lateinit var tvActivationCode: TextView
    lateinit var tvExpiration: TextView
    lateinit var tvDevicesCount: TextView
    lateinit var devicesContainer: LinearLayout

    private lateinit var btnSearch: View
    private lateinit var btnHome: View
    private lateinit var btnFavorites: View
    private lateinit var btnProfile: View

    lateinit var username: String
    lateinit var password: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive mode is set before the layout is inflated.
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_profile)
        
        // Carrega a logo da barra lateral
        findViewById<ImageView>(R.id.iv_sidebar_logo)?.let { logoView ->
            val logoUrl = getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("login_logo_url", null)
            // A blank or missing login_logo_url skips the request, and the logo view keeps its
            // layout visibility.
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

        // Absent extras become empty strings rather than null, matching what the factory expects.
        username=intent.getStringExtra("USERNAME").orEmpty()
        password=intent.getStringExtra("PASSWORD").orEmpty()
        val factory=ProfileViewModelFactory(this, username,password)
        viewModel=ViewModelProvider(this, factory).get(ProfileViewModel::class.java)
        loadingContainer = findViewById(R.id.loading_container)
        errorContainer = findViewById(R.id.error_container)
        // The error text is looked up inside errorContainer, not across the whole layout.
        tvErrorMessage = errorContainer.findViewById(R.id.tv_error_message)
        contentContainer = findViewById(R.id.content_container)
        sidebarContainer = findViewById(R.id.sidebar)
        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)
        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)
        tvActivationCode = findViewById(R.id.tv_activation_code)
        tvExpiration = findViewById(R.id.tv_expiration)
        tvDevicesCount = findViewById(R.id.tv_devices_count)
        devicesContainer = findViewById(R.id.devices_container)
        // The top bar is hidden only if the layout contains one; ?. makes a missing view a no-op.
        findViewById<View>(R.id.topbar)?.isVisible = false
        // Indices 0 to 3 tell ProfileNavClickListener which button was pressed; the history button
        // is wired only when the layout has it.
        btnSearch.setOnClickListener(ProfileNavClickListener(this,0))
        btnHome.setOnClickListener(ProfileNavClickListener(this,1))
        btnFavorites.setOnClickListener(ProfileNavClickListener(this,2))
        sidebarContainer.findViewById<View>(R.id.btn_sidebar_history)
            ?.setOnClickListener(ProfileNavClickListener(this,3))
        // The profile button gets a separate IndexedClickListener instead of a
        // ProfileNavClickListener index.
        btnProfile.setOnClickListener(IndexedClickListener(1))
        // The only collection started here receives the activity after every view field is bound.
        l1_2.D(d_2.S(this), null, 0, ProfileCollectCoroutine(this), 3)
    }

    companion object {
        /**
         * The extra keys must match the USERNAME and PASSWORD strings that onCreate reads.
         */
        fun newIntent(context: Context, username: String, password: String): Intent =
            Intent(context, ProfileActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
