/*
 * Collects the activity's anime flow, handing every emitted value to an AnimesStateHandler of kind
 * 0.
 */
package app.content

import com.cinema.app.ui.AnimesActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.AnimesLoadLoop(
    activity: AnimesActivity,
) {
    activity.viewModel.animesFlow.collect(
        AnimesStateHandler(
            animesActivity = activity,
            kind = 0,
        ),
    )
}
