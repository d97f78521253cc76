/*
 * Test helpers: texts and shows search an activity's view tree for text, and saveSession stores a
 * login in login_prefs with credentials encrypted by SecurityUtils.
 */
package tstart

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cinema.app.util.SecurityUtils
import org.robolectric.RuntimeEnvironment

/**
 * Depth-first in child order; a group holding TextViews A and B gives [A, B], and other views add
 * nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

fun saveSession(code: String = "") {
    val app = RuntimeEnvironment.getApplication()
    SecurityUtils.init(app)
    app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).edit()
        .putString("username", SecurityUtils.encrypt("cliente01"))
        .putString("password", SecurityUtils.encrypt("filmes2024"))
        .putString("activation_code", code).commit()
}
