/*
 * Packs many small callbacks into one function object: the integer kind picks the handler and
 * target is the captured object that handler needs. The invoke method takes one argument and casts
 * it, and the target, to the types the chosen branch expects; a kind paired with the wrong target
 * or argument fails with a ClassCastException. Navigation kinds 20/26 and 21/22 go through
 * openItem and openStream, which choose a source activity from the kind and start a details screen
 * with that activity's credentials. The other kinds act inline on configuration, focus, update,
 * profile and error events.
 */
package app.ui.state

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import com.cinema.app.model.Profile
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.ActorFilmographyActivity
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.ProfileSelectionActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SeriesDetailsActivity
import com.cinema.app.util.ProfileManager
import com.cinema.app.utils.UpdateInfo
import com.google.gson.Gson
import f0.f1_2
import java.io.IOException
import kotlin.jvm.internal.Lambda

// Single function object whose behaviour is selected by [kind]; [target] is the captured value.
class MapEntryFormatter(
    val kind: Int,
    val target: Any
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 21 uses a HistoryActivity target; every other kind reaching here (22 from invoke) uses
     * a HomeActivity target.
     */
    fun openStream(stream: VodStream) {
        when (kind) {
            21 -> {
                // A series entry is rebuilt from the JSON kept in directSource; when that is null
                // or empty, nothing is opened.
                if (stream.streamType == "series") {
                    val directSource = stream.directSource
                    if (directSource != null && directSource.length != 0) {
                        // The parsed Series is asserted non-null when the intent is built, so a
                        // JSON text that parses to null throws there.
                        val series = Gson().fromJson(directSource, Series::class.java)
                        val activity = target as HistoryActivity
                        activity.startActivity(
                            SeriesDetailsActivity.newIntent(
                                activity,
                                series!!,
                                activity.username,
                                activity.password
                            )
                        )
                    }
                } else {
                    val activity = target as HistoryActivity
                    activity.startActivity(DetailsActivity.newIntent(activity, stream, activity.username, activity.password))
                }
            }
            else -> {
                val activity = target as HomeActivity
                // No screen is started once the home activity's destroyed flag is set.
                if (!activity.destroyed) {
                    activity.startActivity(
                        DetailsActivity.newIntent(
                            activity,
                            stream,
                            activity.username,
                            activity.password
                        )
                    )
                }
            }
        }
    }

    /**
     * Items that are neither VodStream nor Series are ignored in both branches.
     */
    fun openItem(item: Any) {
        when (kind) {
            20 -> {
                if (item is VodStream) {
                    // Credentials come from the USERNAME and PASSWORD intent extras; a missing
                    // extra throws at the non-null assertion.
                    val activity = target as ActorFilmographyActivity
                    activity.startActivity(
                        DetailsActivity.newIntent(
                            activity,
                            item,
                            activity.intent.getStringExtra("USERNAME")!!,
                            activity.intent.getStringExtra("PASSWORD")!!
                        )
                    )
                } else if (item is Series) {
                    val activity = target as ActorFilmographyActivity
                    activity.startActivity(
                        SeriesDetailsActivity.newIntent(
                            activity,
                            item,
                            activity.intent.getStringExtra("USERNAME")!!,
                            activity.intent.getStringExtra("PASSWORD")!!
                        )
                    )
                }
            }
            else -> {
                if (item is VodStream) {
                    // Kinds other than 20 (26 from invoke) use the search activity's own username
                    // and password fields.
                    val activity = target as SearchActivity
                    activity.startActivity(
                        DetailsActivity.newIntent(
                            activity,
                            item,
                            activity.username,
                            activity.password
                        )
                    )
                } else if (item is Series) {
                    val activity = target as SearchActivity
                    activity.startActivity(SeriesDetailsActivity.newIntent(activity, item, activity.username, activity.password))
                }
            }
        }
    }

    /**
     * Kinds 20/26 and 21/22 share a handler. Any kind not listed, 12 included, falls to the last
     * branch and treats p1 as a nullable Throwable.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        14 -> {
            // The state receives a copy, so later changes to the passed Configuration object do
            // not alter the stored value.
            val configuration = p1 as Configuration
            val state = target as f1_2<Any?>
            val copy = Configuration(configuration)
            state.value = copy
            Unit
        }
        18 -> {
            // The exception is only type-checked; x is set to true whether or not it is null.
            p1 as IOException?
            (target as u5.h_2).x = true
            Unit
        }
        19 -> {
            // Builds one JSON member without braces, e.g. key a and value say "hi" give "a":"say
            // \"hi\"". A null key prints as null, and a null value throws at the cast.
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String?
            val value = entry.value as String
            target as f7.j_2
            // Escapes the value for use inside a JSON string
            "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
                .replace("\r", "\\r").replace("\t", "\\t") + "\""
        }
        20 -> {
            openItem(p1 as Any)
            Unit
        }
        21 -> {
            openStream(p1 as VodStream)
            Unit
        }
        22 -> {
            openStream(p1 as VodStream)
            Unit
        }
        23 -> {
            // Gaining focus scales the view to 1.1 and raises it by 12 in Z over 150 ms; losing
            // focus animates back to 1.0 and 0.
            val hasFocus = p1 as Boolean
            val scale = if (hasFocus) 1.1f else 1.0f
            val elevation = if (hasFocus) 12.0f else 0.0f
            (target as View)
                .animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationZ(elevation)
                .setDuration(150L)
                .start()
            Unit
        }
        24 -> {
            val info = p1 as UpdateInfo
            val activity = target as LoginActivity
            // The flag is set even when the activity is finishing or destroyed, and only the
            // dialog is skipped then.
            activity.updateRequired = true
            if (!activity.isFinishing && !activity.isDestroyed) {
                // runOnUiThread makes showUpdate run on the main thread whichever thread calls
                // this.
                activity.runOnUiThread { activity.showUpdate(info) }
            }
            Unit
        }
        25 -> {
            // A null profile opens the dialog with null; in manage mode a chosen profile opens the
            // dialog for that profile.
            val profile = p1 as Profile?
            if (profile == null) {
                (target as ProfileSelectionActivity).showProfileDialog(null)
            } else {
                val activity = target as ProfileSelectionActivity
                if (activity.manageMode) {
                    activity.showProfileDialog(profile)
                } else {
                    // Otherwise the profile becomes current, home starts with the same
                    // credentials, and finish removes the selection screen from the back stack.
                    ProfileManager.setCurrentProfile(activity, profile)
                    val intent = Intent(activity, HomeActivity::class.java)
                    intent.putExtra("USERNAME", activity.username)
                    intent.putExtra("PASSWORD", activity.password)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            Unit
        }
        26 -> {
            openItem(p1 as Any)
            Unit
        }
        else -> {
            // Every unlisted kind treats the argument as a nullable Throwable.
            val e = p1 as Throwable?
            when (kind) {
                12 -> {
                    val node = target as b1.i_2
                    val continuation = node.p
                    if (continuation != null) {
                        continuation.l(e)
                    }
                    // p is cleared after forwarding, so a repeated call with kind 12 forwards
                    // nothing.
                    node.p = null
                }
                else -> (target as h8.i_2).b()
            }
            Unit
        }
    }
}
