/*
 * Applies values from several SeriesActivity flows to the activity's views, and kind decides how
 * each value is read. Kind 0 handles the loading, error and success state, 1 the category title, 2
 * the category list, and any other value the selected category name. A selected category reaches
 * the view model only when the adult-content session is unlocked. Otherwise the series list is
 * hidden and a password dialog is shown.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.cinema.app.R
import com.cinema.app.model.Category
import com.cinema.app.ui.FilterCategoryAdapter
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * kind is fixed for each instance, so each flow needs its own collector whose kind matches the
 * value type. A value of the wrong type fails the cast.
 */
class SeriesStateCollector(private val activity: SeriesActivity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { // Estados gerais (Loading, Error, Success)
                val state = value as SeriesState
                if (activity.isActivityDestroyed) return
                when (state) {
                    is LoadingState -> {
                        // The spinner replaces the list only when no series are shown yet, so a
                        // reload keeps the current series visible.
                        if (activity.seriesList.isEmpty()) {
                            activity.loadingContainer.visibility = View.VISIBLE
                            activity.rvSeries.visibility = View.GONE
                        }
                        activity.errorContainer.visibility = View.GONE
                    }
                    is ErrorState -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.VISIBLE
                        activity.rvSeries.visibility = View.GONE
                        activity.tvErrorMessage.text = state.message
                    }
                    is SeriesSuccess -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.GONE
                        val seriesList = state.series
                        if (!activity.isActivityDestroyed) {
                            // SeriesCategoryLoader runs in a new coroutine on the lifecycle scope,
                            // so emit returns without waiting for it.
                            activity.lifecycleScope.launch { SeriesCategoryLoader(activity, seriesList).load() }
                        }
                    }
                }
            }
            1 -> { // Título da categoria selecionada
                val title = value as String?
                if (!activity.isActivityDestroyed) {
                    // A null title shows the all-series label.
                    activity.tvCategoryTitle.text = title ?: "Todas as Séries"
                }
            }
            2 -> { // Lista de categorias de séries
                val categories = value as List<Category>
                if (activity.isActivityDestroyed) return
                if (activity.isActivityDestroyed) return
                // Each emitted list gets a new adapter. The scroll task is posted, so it runs on a
                // later pass of the main thread, after the adapter is set.
                activity.filterCategoryAdapter = FilterCategoryAdapter(categories, SeriesSelectionCallback(activity, 0))
                activity.rvCategories.adapter = activity.filterCategoryAdapter
                activity.rvCategories.post(SeriesScrollTask(activity, 0))
            }
            else -> { // Categoria selecionada
                val name = value as String?
                if (activity.isActivityDestroyed) return
                // A null name changes nothing here.
                if (name != null) {
                    if (AdultContentLock.isSessionUnlocked()) {
                        activity.viewModel.selectCategoryByName(name)
                    } else {
                        activity.rvSeries.visibility = android.view.View.GONE
                        activity.tvCount.text = "0"
                        // When no password is stored yet, the confirm listener is told to treat
                        // the input as a new password.
                        val isNewPassword = !AdultContentLock.isPasswordSet(activity)
                        if (activity.isActivityDestroyed) return
                        if (activity.isFinishing) return
                        // Any dialog the activity still holds is dismissed before the new one
                        // takes its place in activity.dialog.
                        activity.dialog?.dismiss()
                        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_adult_password, null)
                        val etPassword = dialogView.findViewById<EditText>(R.id.et_password)
                        val tvError = dialogView.findViewById<TextView>(R.id.tv_error)
                        val alertDialog = AlertDialog.Builder(activity)
                            .setView(dialogView)
                            .setCancelable(true)
                            .create()
                        dialogView.findViewById<android.view.View>(R.id.btn_confirm).setOnClickListener(PasswordDialogClickListener(activity, etPassword, tvError, isNewPassword, alertDialog, name))
                        dialogView.findViewById<android.view.View>(R.id.btn_cancel).setOnClickListener(DialogClickListener(11, alertDialog, activity))
                        // Cancelling by back press or an outside touch goes to
                        // SearchCancelListener, while the cancel button uses DialogClickListener.
                        alertDialog.setOnCancelListener(SearchCancelListener(activity, 1))
                        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        activity.dialog = alertDialog
                        if (!activity.isActivityDestroyed && !activity.isFinishing) {
                            alertDialog.show()
                        }
                        etPassword.requestFocus()
                    }
                }
            }
        }
    }
}
