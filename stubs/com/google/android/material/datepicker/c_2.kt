// Stand-in for Material DateSelector's focus listener (a): hides the keyboard once none of the fields has focus.
package com.google.android.material.datepicker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object c_2 {
    @JvmStatic
    fun a(editTexts: Array<EditText>, view: View, hasFocus: Boolean) {
        if (editTexts.any { it.hasFocus() }) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
