/*
 * Checks two content view models against the catalogue and TMDB data served after startAsFreshApp.
 * The first test checks that seasons load with the first one selected and that episodes come out
 * in numeric order. The second checks that an actor's TMDB credits are turned into the catalogue
 * streams they match. Each test builds its view model on a new ContentRepository and polls its
 * flows with waitUntil, which also drains the main looper between checks.
 */
package details

import app.content.ActorFilmographyViewModel
import app.content.SeasonEpisodesLoader
import app.content.SeasonViewModel
import app.content.SeriesInfoSuccess
import app.content.SuccessState
import app.series.ContentRepository
import com.cinema.app.model.Episode
import com.cinema.app.model.Season
import com.cinema.app.model.SeriesInfoResponse
import com.cinema.app.model.VodStream
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test so that cached lists and the database instance left by another test
     * class do not leak into this one.
     */
    @Before
    fun startStandIns() = startAsFreshApp()

    @Test
    fun seasonsLoadFromTheCatalogueAndEpisodesSortByNumber() {
        val viewModel = SeasonViewModel(ContentRepository(context), USER, PASS, 201)
        waitUntil { viewModel.allSeasonsFlow.value.size == 2 && viewModel.episodesFlow.value.size == 2 }
        assertEquals(1, viewModel.selectedSeasonFlow.value?.seasonNumber)

        val season = Season(seasonNumber = 1)
        val episodes = listOf("10", "2", "1").map { Episode(id = "9$it", episodeNum = it, season = 1) }
        // Replacing seasonState with a response built here gives the loader a known episode list.
        // The episode map is keyed by season number as a string, so season 1 reads key "1".
        viewModel.seasonState.value = SeriesInfoSuccess(SeriesInfoResponse(seasons = listOf(season), episodes = mapOf("1" to episodes)))
        SeasonEpisodesLoader(viewModel, season).load()
        // Numeric order puts 10 last: from 10, 2, 1 the loader gives 1, 2, 10, where a plain
        // string sort would give 1, 10, 2.
        assertEquals(listOf("1", "2", "10"), viewModel.episodesFlow.value.map { it.episodeNum })
    }

    @Test
    fun filmographyMatchesTmdbCreditsToCatalogueTitles() {
        val viewModel = ActorFilmographyViewModel(ContentRepository(context), USER, PASS, "Keanu Reeves")
        // Matching credits takes several requests in turn, so this wait is longer than the 8
        // second default.
        waitUntil(15000) { viewModel.uiState.value is SuccessState }
        val movies = (viewModel.uiState.value as SuccessState).movies.map { (it as VodStream).name }
        // Compared as sets, so the order of the matched titles is not part of the check.
        assertEquals(setOf("Matrix (1999)", "John Wick"), movies.toSet())
    }
}
