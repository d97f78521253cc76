/*
 * Applies values from MoviesActivity flows to its views, with kind fixed per instance. Kind 0
 * turns loading, error and success states into container visibility and, on success, launches
 * MoviesLoadAction in the lifecycle scope. Kind 2 installs a FilterCategoryAdapter and posts
 * MoviesPagingCallback. Kind 1 and kinds above 2 pass a nullable string to showPasswordDialog,
 * which sets the title for kind 1. For other kinds it selects the category when the adult lock
 * session is unlocked, and otherwise opens a password dialog kept as activeDialog.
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
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// kind selects which flow of MoviesActivity this collector handles
class MoviesStateCollector(
    private val activity: MoviesActivity,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as MoviesState
                when (state) {
                    is MoviesState.Loading -> {
                        // Only an empty list is swapped for the spinner; a reload with movies
                        // already present leaves them shown.
                        if (activity.movies.isEmpty()) {
                            activity.loadingContainer.visibility = View.VISIBLE
                            activity.rvMovies.visibility = View.GONE
                        }
                        activity.errorContainer.visibility = View.GONE
                    }
                    is MoviesError -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.VISIBLE
                        activity.rvMovies.visibility = View.GONE
                        activity.tvErrorMessage.text = state.message
                    }
                    is MoviesSuccess -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.GONE

                        val items = state.movies
                        activity.lifecycleScope.launch {
                            MoviesLoadAction(activity, items).load()
                        }
                    }
                }
            }
            1 -> showPasswordDialog(value as String?)
            2 -> {
                val categories = value as List<Category>
                activity.categoryAdapter = FilterCategoryAdapter(categories, MoviesCategoryHandler(activity, 0))
                activity.rvCategories.adapter = activity.categoryAdapter
                activity.rvCategories.post(MoviesPagingCallback(activity, 1))
            }
            else -> showPasswordDialog(value as String?)
        }
    }

    fun showPasswordDialog(categoryId: String?) {
        when (kind) {
            1 -> {
                activity.tvCategoryTitle.text = categoryId ?: "Todos"
            }
            else -> {
                // A null id does nothing in this branch.
                categoryId?.let { catId ->
                    if (AdultContentLock.isSessionUnlocked()) {
                        activity.viewModel.selectCategoryByName(catId)
                    } else {
                        // The list is hidden and the count set to "0" before any dialog appears,
                        // and this happens even when the activity is finishing and no dialog is
                        // shown.
                        activity.rvMovies.visibility = View.GONE
                        activity.tvCount.text = "0"
                        // When no password is stored yet, isSettingNew is true and is handed to
                        // the confirm listener.
                        val isSettingNew = !AdultContentLock.isPasswordSet(activity)
                        if (!activity.isFinishing) {
                            // Any dialog left from an earlier call is dismissed, so activeDialog
                            // holds at most one.
                            activity.activeDialog?.dismiss()
                            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_adult_password, null)
                            val etPassword = dialogView.findViewById<EditText>(R.id.et_password)
                            val tvError = dialogView.findViewById<TextView>(R.id.tv_error)

                            val dialog = AlertDialog.Builder(activity)
                                .setView(dialogView)
                                .setCancelable(true)
                                .create()

                            dialogView.findViewById<View>(R.id.btn_confirm).setOnClickListener(
                                PasswordDialogClickListener(etPassword, tvError, isSettingNew, activity, dialog, catId)
                            )
                            dialogView.findViewById<View>(R.id.btn_cancel).setOnClickListener(
                                DialogClickListener(7, dialog, activity)
                            )
                            // Cancelling through setCancelable, such as with the back key, goes to
                            // SearchCancelListener rather than the cancel button's
                            // DialogClickListener.
                            dialog.setOnCancelListener(
                                SearchCancelListener(activity, 0)
                            )

                            // A transparent window background leaves only the inflated layout's
                            // own drawing visible.
                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            activity.activeDialog = dialog
                            dialog.show()
                            etPassword.requestFocus()
                        }
                    }
                }
            }
        }
    }
}
