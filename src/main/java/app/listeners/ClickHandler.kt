/*
 * Dispatches a single View click to one of seven behaviours chosen by kind. Each behaviour casts
 * data to the type it expects, so kind and data must be paired correctly or a ClassCastException
 * is thrown. Kinds 0 and 2 rebuild the parameters read from u0 and write them back; kind 1 routes
 * by adapter position; kind 3 submits an activation code; kind 4 dismisses a Dialog; kind 5
 * invokes a callback; and kind 6 toggles profile manage mode.
 */
package app.listeners

import android.app.Dialog
import android.view.View

import com.cinema.app.R
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.ProfileSelectionActivity
import com.google.android.material.datepicker.MaterialDatePicker

import app.listeners.k_2
import app.listeners.q_2

class ClickHandler(val kind: Int, val data: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val listener = data as k_2
                listener.e.run {
                    // Both the null check and b(29) must pass, otherwise the click does nothing
                    // and x stays open.
                    if (u0 != null && (u0 as e3.i_2).b(29)) {
                        // Reads the current parameters with D(), copies them into a builder,
                        // changes two settings, and writes a new x3.i_2 back with R().
                        val trackSelectionParams = (u0 as l3.e0_2).D()
                        val builder = x3.h_2(trackSelectionParams)
                        builder.a(1)
                        builder.g(1)
                        (u0 as l3.e0_2).R(x3.i_2(builder))
                        s.b[1] = resources
                            .getString(R.string.exo_track_selection_auto)
                        x.dismiss()
                    }
                }
            }

            1 -> {
                val listener = data as q_2
                val pos = listener.adapterPosition
                val rfStub = listener.d.M

                when (pos) {
                    // Position 0 passes t and position 1 passes v, both with the same M value.
                    0 -> listener.d.e(listener.d.t, rfStub)
                    1 -> listener.d.e(listener.d.v, rfStub)
                    else -> {
                        // Fecha o painel se apertar nos outros itens
                        listener.d.x.dismiss()
                    }
                }
            }

            2 -> {
                val listener = data as k_2
                listener.e.run {
                    if (u0 != null && (u0 as e3.i_2).b(29)) {
                        val parameters = (u0 as l3.e0_2).D()
                        val builder = x3.h_2(parameters)
                        builder.a(3)
                        // Unlike kind 0, this path also sets v to -3 and leaves s.b untouched.
                        builder.v = -3
                        (u0 as l3.e0_2).R(x3.i_2(builder))
                        x.dismiss()
                    }
                }
            }

            3 -> {
                val activity = data as LoginActivity

                val code = activity.etActivationCode.text.toString().trim()

                // When no update is required, a code shorter than 16 characters after trimming is
                // ignored silently. When updateRequired is true, the error is shown whatever the
                // code's length.
                if (code.length >= 16 && !activity.updateRequired) {
                    activity.activateCode(code)
                } else if (activity.updateRequired) {
                    activity.showError("Por favor, atualize o app primeiro")
                }
            }

            4 -> {
                val dialog = data as Dialog
                dialog.dismiss()
            }

            5 -> {
                // The cast only checks that data is a one-argument function, so a mismatched
                // parameter type surfaces when it is invoked with null.
                val callback = data as (Any?) -> Unit
                callback.invoke(null)
            }

            6 -> {
                val activity = data as ProfileSelectionActivity

                // Alterna o modo de gerenciar
                activity.manageMode = !activity.manageMode

                // Atualiza texto do botão
                activity.btnManageProfiles.text = activity.getString(
                    if (activity.manageMode) R.string.done else R.string.manage_profiles
                )

                // Atualiza as cores do botão
                if (activity.manageMode) {
                    activity.btnManageProfiles.setBackgroundResource(R.drawable.bg_button_manage_profiles_active)
                    activity.btnManageProfiles.setTextColor(activity.getColor(R.color.text_on_gold))
                } else {
                    activity.btnManageProfiles.setBackgroundResource(R.drawable.bg_button_manage_profiles)
                    activity.btnManageProfiles.setTextColor(activity.getColor(R.color.text_primary))
                }

                // Atualiza o adapter
                activity.profileAdapter.editMode = activity.manageMode
                // Rebinds every row so each one redraws in the new mode. editMode must be assigned
                // before this call.
                activity.profileAdapter.notifyDataSetChanged()
            }

        }
    }
}
