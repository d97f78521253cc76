/*
 * Shows the saved activation code and expiration from login_prefs and wires the four sidebar
 * buttons to SupportNavClickListener. It also launches loadSupportSettings in the lifecycle scope.
 * Username and password arrive as intent extras, built by newIntent, and are kept in public
 * fields.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.content.SupportNavClickListener
import app.content.loadSupportSettings
import app.content.epochToDate
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import kotlinx.coroutines.launch

class SupportActivity : AppCompatActivity() {

    private lateinit var sidebarContainer: View
    lateinit var ivQrCode: ImageView

    lateinit var tvPhone: TextView

    private lateinit var tvActivationCode: TextView

    private lateinit var tvExpiration: TextView

    private lateinit var btnSearch: View

    private lateinit var btnHome: View

    private lateinit var btnFavorites: View

    private lateinit var btnProfile: View

    /**
     * Filled from the USERNAME and PASSWORD extras; a missing extra becomes an empty string.
     */
    var username: String = ""

    var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_support)

        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        sidebarContainer = findViewById(R.id.sidebar)


        btnSearch = sidebarContainer.findViewById(R.id.btn_sidebar_search)
        btnHome = sidebarContainer.findViewById(R.id.btn_sidebar_home)
        btnFavorites = sidebarContainer.findViewById(R.id.btn_sidebar_favorites)

        btnProfile = sidebarContainer.findViewById(R.id.btn_sidebar_profile)


        ivQrCode = findViewById(R.id.iv_qr_code)
        tvPhone = findViewById(R.id.tv_phone)


        // Código de ativação / vencimento
        tvActivationCode = findViewById(R.id.tv_activation_code)
        tvExpiration = findViewById(R.id.tv_expiration)


        // Configura listeners da sidebar
        btnSearch.setOnClickListener(SupportNavClickListener(this, 0))
        // Each button gets its own listener with index 0 to 3, in the order search, home,
        // favorites, profile. What each index does is up to SupportNavClickListener.
        btnHome.setOnClickListener(SupportNavClickListener(this, 1))
        btnFavorites.setOnClickListener(SupportNavClickListener(this, 2))
        btnProfile.setOnClickListener(SupportNavClickListener(this, 3))
        // Recupera dados salvos do login/ativação
        val prefs = getSharedPreferences("login_prefs", MODE_PRIVATE)

        // With no saved code, the placeholder text is shown as the code itself.
        val code = prefs.getString("activation_code", "Código não encontrado")
        tvActivationCode.text = code


        // Null when no expiration is stored, which leads to the "N/A" text below.
        val expirationRaw = prefs.getString("expiration", null)?.epochToDate()

        // Converte AAAA-MM-DD em DD/MM/AAAA
        val expirationFormatted = expirationRaw?.let {
            try {
                // Keeps only the part before the first space. For example, "YYYY-MM-DD hh:mm"
                // becomes "YYYY-MM-DD", which is then split into three parts and rebuilt as
                // "DD/MM/YYYY".
                val datePart = it.split(" ")[0]
                val parts = datePart.split("-")

                // Any date part that does not have exactly three hyphen-separated pieces is shown
                // unchanged.
                if (parts.size == 3) {
                    "${parts[2]}/${parts[1]}/${parts[0]}"
                } else {
                    it
                }
            } catch (e: Exception) {
                it
            }
        }

        if (expirationFormatted != null) {
            tvExpiration.text = expirationFormatted

        } else {
            tvExpiration.text = "N/A"
        }

        lifecycleScope.launch {
            loadSupportSettings()
        }
    }
    companion object {
        /**
         * Builds the intent with the two extras that onCreate reads back.
         */
        fun newIntent(context: Context, username: String, password: String): Intent =
            Intent(context, SupportActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }

    /**
     * Calls finish() after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
