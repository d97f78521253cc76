package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

/**
* Publishes the loaded filmography: the empty state when there are neither
* movies nor series, otherwise a success state with both lists.
*/
class SeriesContentLoader(
	val items: List<VodStream>,
	val extras: List<Series>,
	val viewModel: ActorFilmographyViewModel
) {
	suspend fun run() {
		if (items.isEmpty() && extras.isEmpty()) {
			viewModel.uiState.value = EmptyState
		} else {
			viewModel.uiState.value = (SuccessState(
				movies = items,
				series = extras,
				animes = emptyList(),
				kids = emptyList()
			))
		}
	}
}
