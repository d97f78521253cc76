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
import f0.p0_2
import f0.q0_2
import java.io.IOException
import kotlin.jvm.internal.Lambda
import app.ui.state.a0_2
import app.ui.state.d0_2
import app.ui.state.j_2
import app.ui.state.k_2
import q.a1_2
import q.r0_2
import q.x0_2

// Single function object whose behaviour is selected by [kind]; [target] is the captured value.
class MapEntryFormatter(
    val kind: Int,
    val target: Any
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kinds 2 and 10 build a1_2 with tags 0 and 1, and any other kind builds tag 3. The target
     * must have the type for its kind, or the cast throws ClassCastException.
     */
    fun createDisposable(scope: q0_2): p0_2 = when (kind) {
        2 -> a1_2(0, target as x0_2)
        10 -> a1_2(1, target as f0.z_2)
        else -> a1_2(3, target as androidx.compose.ui.platform.n_2)
    }

    /**
     * Kind 0 takes its spec from SizeAnimationModifier's expand and shrink states and falls back
     * to p.r_2.e. Other kinds read d0_2.c and d0_2.d and fall back to p.r_2.d.
     */
    fun transitionSpec(segment: r0_2): q.x_2 {
        val postExit = k_2.PostExit
        val visible = k_2.Visible
        val preEnter = k_2.PreEnter
        return when (kind) {
            0 -> {
                var spec: q.x_2? = null
                // PreEnter to Visible is the entering segment, so it uses the expand state.
                if (segment.a(preEnter, visible)) {
                    val value = (target as SizeAnimationModifier).expand.value as j_2?
                    if (value != null) {
                        spec = value.c
                    }
                } else if (segment.a(visible, postExit)) {
                    // Visible to PostExit is the exiting segment, so it uses the shrink state.
                    val value = (target as SizeAnimationModifier).shrink.value as j_2?
                    if (value != null) {
                        spec = value.c
                    }
                } else {
                    // Any other segment pair uses the default spec.
                    spec = p.r_2.e
                }
                // A null state value leaves spec null, so this also falls back to the default.
                spec ?: p.r_2.e
            }
            else -> {
                if (segment.a(preEnter, visible)) {
                    val value = (target as d0_2).c.value as a0_2?
                    value?.b ?: p.r_2.d
                } else if (segment.a(visible, postExit)) {
                    val value = (target as d0_2).d.value as a0_2?
                    value?.b ?: p.r_2.d
                } else {
                    p.r_2.d
                }
            }
        }
    }

    fun handleChange(change: b1.e_2) {
        when (kind) {
            5 -> {
                val function = target as (Any?, Any?) -> Any?
                val offset = com.bumptech.glide.d_2.g(
                    s0.b_2.a(0L) - s0.b_2.a(0L),
                    s0.b_2.b(0L) - s0.b_2.b(0L)
                )
                // When change.a() is true, the fixed s0.b_2.c position replaces the computed
                // offset.
                val position = if (change.a()) s0.b_2.c else offset
                function.invoke(change, s0.b_2(position))
                throw NullPointerException()
            }
            else -> {
                (target as z.a_2) as androidx.core.view.t_2
                throw NullPointerException()
            }
        }
    }

    fun openStream(stream: VodStream) {
        when (kind) {
            21 -> {
                // Series history entries carry the Series as JSON in directSource. A null or empty
                // directSource opens nothing, and JSON that parses to null makes series!! throw.
                if (stream.streamType == "series") {
                    val directSource = stream.directSource
                    if (directSource != null && directSource.length != 0) {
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
                // Once HomeActivity is destroyed, it starts no activity.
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

    fun openItem(item: Any) {
        when (kind) {
            20 -> {
                // Items that are neither VodStream nor Series are ignored.
                if (item is VodStream) {
                    // Credentials come from the launching intent's USERNAME and PASSWORD extras. A
                    // missing extra throws on !!.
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

    fun drawContent(scope: v0.g_2) {
        when (kind) {
            8 -> {
                val node = target as x0.e0_2
                val vector = node.h
                val colorFilter = vector.f.value as t0.p_2?
                val mirror = node.g.value as Boolean
                val alpha = node.k
                // Mirroring happens only when the flag is set and the layout direction is Rtl.
                if (mirror && (scope as v0.c_2).c.b == s1.i_2.Rtl) {
                    // Mirror the drawing around its center for right-to-left layouts
                    val drawScope = scope as v0.c_2
                    val drawContext = drawScope.o
                    val size = drawContext.b.c.d
                    // The pivot is half the size, so a 100x40 area pivots at (50, 20).
                    val center = com.bumptech.glide.d_2.g(s0.e_2.d(size) / 2.0f, s0.e_2.b(size) / 2.0f)
                    val previousSize = drawContext.b.c.d
                    // Saves the canvas state so the transform below applies only to this draw.
                    drawContext.a().h()
                    val transform = drawContext.a.a.a()
                    // Translate to the center, apply the transform, and translate back, so the
                    // mirror pivots on the center instead of the origin.
                    transform.d(s0.b_2.a(center), s0.b_2.b(center))
                    transform.c()
                    transform.d(-s0.b_2.a(center), -s0.b_2.b(center))
                    vector.e(scope, alpha, colorFilter)
                    drawContext.a().e()
                    // Puts back the size read before drawing.
                    drawContext.b.c.d = previousSize
                } else {
                    vector.e(scope, alpha, colorFilter)
                }
                val invalidate = node.j
                // Clears the flag after drawing and writes it only when it is set, so an unset
                // flag is never rewritten.
                if (invalidate.value as Boolean) {
                    invalidate.value = false
                }
            }
            else -> (target as x0.u_2).b.a(scope)
        }
    }

    fun onPosition(offset: Long) {
        when (kind) {
            4 -> {
                val node: r.c_2 = target as r.n_2
                // D runs only while B is set.
                if (node.B) {
                    node.D.invoke()
                }
            }
            else -> {
                target as x3.w_2
                throw NullPointerException()
            }
        }
    }

    /**
     * Several kinds share a handler: 0/1, 2/10/15, 4/6, 8/9, 20/26 and 21/22. Any kind not listed,
     * 12 included, falls to the last branch and treats p1 as a nullable Throwable.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> transitionSpec(p1 as r0_2)
        1 -> transitionSpec(p1 as r0_2)
        2 -> createDisposable(p1 as q0_2)
        3 -> {
            val scope = p1 as q0.b_2
            target as r.i_2
            if (scope.density * 0.0f >= 0.0f) {
                throw NullPointerException()
            }
            q0.b_2.a(r.f_2.c)
        }
        4 -> {
            onPosition((p1 as s0.b_2).a)
            Unit
        }
        5 -> {
            handleChange(p1 as b1.e_2)
            Unit
        }
        6 -> {
            onPosition((p1 as s0.b_2).a)
            Unit
        }
        8 -> {
            drawContent(p1 as v0.g_2)
            Unit
        }
        9 -> {
            drawContent(p1 as v0.g_2)
            Unit
        }
        10 -> createDisposable(p1 as q0_2)
        13 -> {
            val node = p1 as o0.n_2
            (target as g0.i_2).b(node)
            true
        }
        14 -> {
            val configuration = p1 as Configuration
            val state = target as f1_2
            // Stores a copy instead of the caller's instance, so later changes to that instance
            // don't alter the stored state.
            val copy = Configuration(configuration)
            state.value = copy
            Unit
        }
        15 -> createDisposable(p1 as q0_2)
        16 -> {
            // Resolves the same request with its first field replaced by null, keeping weight,
            // style, synthesis and loader key.
            val fontRequest = p1 as l1.r_2
            val resolveFactory = target as l1.g_2
            val fontWeight = fontRequest.b
            val fontStyle = fontRequest.c
            val fontSynthesis = fontRequest.d
            val resourceLoaderKey = fontRequest.e
            (resolveFactory.a(l1.r_2(null, fontWeight, fontStyle, fontSynthesis, resourceLoaderKey)) as l1.s_2).c
        }
        18 -> {
            p1 as IOException?
            (target as u5.h_2).x = true
            Unit
        }
        19 -> {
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
            val hasFocus = p1 as Boolean
            // Focus gives 1.1 scale and 12 translationZ, and losing focus returns to 1.0 and 0,
            // both over 150 ms.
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
            // The flag is set even when the activity is finishing. The dialog is shown on the UI
            // thread only while the activity is alive.
            activity.updateRequired = true
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread { activity.showUpdate(info) }
            }
            Unit
        }
        25 -> {
            // A null profile opens the dialog with no profile.
            val profile = p1 as Profile?
            if (profile == null) {
                (target as ProfileSelectionActivity).showProfileDialog(null)
            } else {
                val activity = target as ProfileSelectionActivity
                // In manage mode, tapping a profile edits it instead of selecting it.
                if (activity.manageMode) {
                    activity.showProfileDialog(profile)
                } else {
                    // The profile is stored before HomeActivity starts. finish() drops this screen
                    // from the back stack.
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
            val e = p1 as Throwable?
            when (kind) {
                12 -> {
                    val node = target as b1.i_2
                    val continuation = node.p
                    if (continuation != null) {
                        // Resumes the pending continuation with e, which may be null, then clears
                        // it so the continuation is resumed at most once.
                        continuation.l(e)
                    }
                    node.p = null
                }
                else -> (target as h8.i_2).b()
            }
            Unit
        }
    }
}
