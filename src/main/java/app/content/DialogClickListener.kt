package app.content

import android.view.View
import com.cinema.app.model.Episode
import com.cinema.app.model.Profile
import com.cinema.app.model.TmdbCast
import com.cinema.app.ui.AvatarAdapter
import com.cinema.app.ui.CastAdapter
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.ProfileSelectionActivity
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock
import com.cinema.app.util.WatchHistoryManager
import com.google.android.material.snackbar.Snackbar

/**
 * Shared click listener: [kind] selects the action, [target] and [payload] are the values it works on.
 */
@Suppress("UNCHECKED_CAST")
class DialogClickListener(
private val kind: Int,
private val target: kotlin.Any?,
private val payload: kotlin.Any?
) : View.OnClickListener {
override fun onClick(v: View) {
when (kind) {
// Avatar tap: report the avatar resource name.
0 -> (target as AvatarAdapter).onAvatarClick(payload as kotlin.String)
// Cast tap: report the actor's name.
1 -> (target as CastAdapter).onActorClick((payload as TmdbCast).name)
// Episode tap.
2 -> (target as kotlin.jvm.functions.Function1<Episode, kotlin.Unit>).invoke(payload as Episode)
// Clear-history confirm: clear, refresh, dismiss.
3 ->
{ val activity = target as HistoryActivity; val dialog = payload as androidx.appcompat.app.AlertDialog; WatchHistoryManager.clearHistory(activity); activity.loadHistory(); dialog.dismiss() }
// Lock the adult session, dismiss, close the app.
4 ->
{ val dialog = target as androidx.appcompat.app.AlertDialog; val activity = payload as HomeActivity; AdultContentLock.lockSession(); dialog.dismiss(); activity.finishAffinity() }
// Dismiss and close the app.
5 ->
{ val dialog = target as androidx.appcompat.app.AlertDialog; val activity = payload as LoginActivity; dialog.dismiss(); activity.finishAffinity() }
// Dismiss and log in again.
6 ->
{ val dialog = target as android.app.Dialog; val activity = payload as LoginActivity; dialog.dismiss(); activity.updateRequired = false; activity.autoLogin() }
// Error retry: reselect the pending category, clear the error.
7 ->
{ val dialog = target as androidx.appcompat.app.AlertDialog; val activity = payload as MoviesActivity; dialog.dismiss()
val viewModel = activity.viewModel
val category = viewModel.pendingCategory
// The title still names the adult category that asked for the PIN
if (category != null) { activity.tvCategoryTitle.text = category; viewModel._selectedCategoryState.value = category; viewModel.selectCategoryByName(category) }
viewModel._errorState.value = null
viewModel.pendingCategory = null }
// Profile tap.
8 -> (target as kotlin.jvm.functions.Function1<Profile, kotlin.Unit>).invoke(payload as Profile)
// Dismiss and close the app.
9 ->
{ val dialog = target as androidx.appcompat.app.AlertDialog; val activity = payload as ProfileSelectionActivity; dialog.dismiss(); activity.finishAffinity() }
// Item tap.
10 -> (target as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>).invoke(payload)
// Error retry: reselect the pending category, clear the error.
11 ->
{ val dialog = target as androidx.appcompat.app.AlertDialog; val activity = payload as SeriesActivity; dialog.dismiss()
val viewModel = activity.viewModel
val category = viewModel.pendingCategory
// The title still names the adult category that asked for the PIN
if (category != null) { activity.tvCategoryTitle.text = category; viewModel._selectedCategoryState.value = category; viewModel.selectCategoryByName(category) }
viewModel._errorState.value = null
viewModel.pendingCategory = null }
// Snackbar action click.
else -> { (payload as View.OnClickListener).onClick(v); (target as Snackbar).dismiss() }
}
}
}
