/*
 * Posting defers the focus request, so children laid out in the meantime can take focus; an empty
 * list gets no focus.
 */
package com.cinema.app.ui

import androidx.recyclerview.widget.RecyclerView

object FocusUtils {
    fun setupInitialFocus(recyclerView: RecyclerView) {
        recyclerView.post { recyclerView.getChildAt(0)?.requestFocus() }
    }
}
