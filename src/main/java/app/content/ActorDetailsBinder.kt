/*
 * Fills an actor screen's profile image, backdrop image and details text from shared reference
 * holders. The holders are read only when invoke runs, so the caller must fill them before that.
 * An empty string counts as absent and skips its image or text part.
 */
package app.content

import app.network.TmdbConfig
import coil.load
import com.cinema.app.R
import com.cinema.app.ui.ActorFilmographyActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ActorDetailsBinder(
    private val profilePath: String,
    private val activity: ActorFilmographyActivity,
    private val backdropPath: Ref.ObjectRef<String>,
    private val knownFor: Ref.ObjectRef<String>,
    private val birthday: Ref.ObjectRef<String>,
    private val placeOfBirth: Ref.ObjectRef<String>,
    private val biography: Ref.ObjectRef<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (profilePath.isNotEmpty()) {
            // The profile image uses the w500 size segment. Without a path, no request is made and
            // the view keeps what it already shows.
            activity.ivActorProfile.load("${TmdbConfig.imageBaseUrl}w500$profilePath") {
                crossfade(true)
                placeholder(R.drawable.capa)
            }
        }

        // Falls back to the profile image when there is no backdrop
        val backdrop = if (backdropPath.element.isNotEmpty()) backdropPath.element else profilePath
        // This is empty only when both paths are empty, and then no backdrop request is made.
        if (backdrop.isNotEmpty()) {
            activity.ivBackdrop.load("${TmdbConfig.imageBaseUrl}w1280$backdrop") {
                crossfade(true)
            }
        }

        val details = ArrayList<String>()
        if (knownFor.element.isNotEmpty()) {
            details.add(knownFor.element)
        }
        if (birthday.element.isNotEmpty()) {
            details.add("Nasc.: " + birthday.element)
        }
        if (placeOfBirth.element.isNotEmpty()) {
            details.add(placeOfBirth.element)
        }

        // Present entries are joined by a spaced bullet, so knownFor and placeOfBirth alone give
        // "knownFor  •  placeOfBirth". With no entries the text starts empty, so a biography alone
        // follows two leading line breaks.
        var text = details.joinToString("  •  ")
        if (biography.element.isNotEmpty()) {
            text = text + "\n\n" + biography.element
        }
        activity.tvActorDetails.text = text
    }
}
