/*
 * Shows one actor's filmography and details on a TV layout. onCreate reads the actor name and
 * credentials from the Intent and builds the view model through an inline factory. It then
 * launches ActorFilmographyCollector on the main lifecycle scope and ActorDetailsLoader on
 * Dispatchers.IO. showActorDetails hands six strings to ActorDetailsBinder in a new lifecycle
 * coroutine, with five of them wrapped in Ref holders. Immersive mode is set before the layout and
 * reapplied each time the window regains focus.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.content.ActorDetailsBinder
import app.content.ActorDetailsLoader
import app.content.ActorFilmographyCollector
import app.content.ActorFilmographyViewModel
import app.series.ContentRepository
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ActorFilmographyActivity : AppCompatActivity() {

    lateinit var ivBackdrop: ImageView
    lateinit var ivActorProfile: ImageView
    lateinit var tvActorDetails: TextView
    lateinit var rvFilmography: VerticalGridView
    lateinit var loadingContainer: FrameLayout
    lateinit var viewModel: ActorFilmographyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_actor_filmography)

        // Missing extras become empty strings, so neither the header nor the view model ever gets
        // null.
        val actorName = intent.getStringExtra("ACTOR_NAME") ?: ""
        val username = intent.getStringExtra("USERNAME") ?: ""
        val password = intent.getStringExtra("PASSWORD") ?: ""

        ivBackdrop = findViewById(R.id.iv_backdrop)
        ivActorProfile = findViewById(R.id.iv_actor_profile)
        tvActorDetails = findViewById(R.id.tv_actor_details)
        rvFilmography = findViewById(R.id.rv_filmography)
        loadingContainer = findViewById(R.id.loading_container)
        findViewById<TextView>(R.id.tv_actor_name_header).text = actorName

        // The provider calls create only when this activity has no view model yet. After a
        // configuration change, the instance built from the first intent's extras is reused.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ActorFilmographyViewModel(ContentRepository.getInstance(this@ActorFilmographyActivity), username, password, actorName) as T
        }).get(ActorFilmographyViewModel::class.java)

        lifecycleScope.launch(block = ActorFilmographyCollector(this))
        // The loader runs on the IO dispatcher. showActorDetails launches on the lifecycle scope,
        // whose default is the main dispatcher, so the binding reaches the views on the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) { ActorDetailsLoader(actorName, this@ActorFilmographyActivity).load() }
    }

    fun showActorDetails(profilePath: String, backdropPath: String, knownFor: String, birthday: String, placeOfBirth: String, biography: String) {
        lifecycleScope.launch(block = ActorDetailsBinder(profilePath, this, ref(backdropPath), ref(knownFor), ref(birthday), ref(placeOfBirth), ref(biography)))
    }

    /**
     * Wraps a value in the mutable holder type that the binder takes.
     */
    private fun ref(value: String) = Ref.ObjectRef<String>().also { it.element = value }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            FullscreenUtils.reapplyImmersiveMode(this)
        }
    }

    companion object {
        fun createIntent(context: Context, actorName: String, username: String, password: String): Intent =
            Intent(context, ActorFilmographyActivity::class.java)
                .putExtra("ACTOR_NAME", actorName)
                .putExtra("USERNAME", username)
                .putExtra("PASSWORD", password)
    }
}
