/*
 * Loads the movie and series catalogs once and then filters them in memory as the user types.
 * refreshData fetches both lists in parallel on the IO dispatcher, marks the catalog loaded, and
 * runs a search with the current query; a failure of either fetch becomes an error state. Queries
 * pass through updateSearchQuery into a flow that is debounced by 500 ms, deduplicated, and handed
 * through StateObserver to SearchDebounceAction. performSearch publishes non-kids movies, non-kids
 * series and a mixed kids list together as one Success.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import app.ui.state.StateObserver
import com.cinema.app.util.AdultContentLock
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@OptIn(FlowPreview::class)
class SearchViewModel(
    context: Context,
    val username: String,
    val password: String
) : ViewModel() {

    private val repo = ContentRepository(context)

    private val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.Loading)
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()
    
    private val _searchQuery = MutableStateFlow("")

    private val selectedFilter = MutableStateFlow(ContentFilter.All)
    
    // Raw Data Buffers
    private var allStreams: List<VodStream> = emptyList()
    private var allSeries: List<Series> = emptyList()

    var searchJob: Job? = null
    private var isDataLoaded = false

    // Search screen state, read by SearchActivity through StateObserver(6)
    val state = MutableStateFlow<SearchState>(SearchIdle)
    val uiStateFlow: StateFlow<SearchState> get() = state
    val searchQuery get() = _searchQuery
    val repository get() = repo

    /**
     * Public accessors over the raw catalog and the loaded flag, letting code outside this class
     * read and replace them.
     */
    var streams: List<VodStream>
        get() = allStreams
        set(value) { allStreams = value }
    var series: List<Series>
        get() = allSeries
        set(value) { allSeries = value }
    var isCatalogLoaded: Boolean
        get() = isDataLoaded
        set(value) { isDataLoaded = value }

    // Queries of 2+ characters (or empty) pass StateObserver(7) on to the search
    private val queryCollector = object : b8.f_2<Any?> {
        // The collected value is cast to String, which holds because the query flow carries only
        // strings.
        override suspend fun b(value: Any?) = SearchDebounceAction(value as String, this@SearchViewModel).run()
    }

    fun isKidsOrAnimeStream(stream: VodStream) = stream.isAnimeOrKids()
    fun isKidsOrAnimeSeries(series: Series) = series.isAnimeOrKids()
    fun seriesToVodStream(series: Series) = series.seriesToVodItem()
    fun buildSearchTerms(query: String) = listOf(query)
    /**
     * Anything that is not a VodStream is cast to Series, so any other type throws
     * ClassCastException.
     */
    fun isAdultItem(item: Any) = AdultContentLock.hasAdultKeywords(
        if (item is VodStream) item.name else (item as Series).name
    )

    init {
        // Catalog loading starts before the query pipeline is attached. Until isDataLoaded is set,
        // performSearch does nothing, and refreshData's final search covers a query typed in the
        // meantime.
        refreshData()
        
        // Debounced Search Pipeline
        _searchQuery
            .debounce(500)
            .distinctUntilChanged()
            .onEach { query -> StateObserver(7, queryCollector).b(query) }
            .launchIn(viewModelScope)
    }

    private fun refreshData() {
        // supervisorScope stops a failing async from cancelling the launching scope before the
        // catch runs; the exception still reaches the catch through await.
        viewModelScope.launch(Dispatchers.IO) { supervisorScope {
            try {
                // Parallel Fetch
                val streamsDeferred = async { repo.getVodStreams(username, password) }
                val seriesDeferred = async { repo.getSeries(username, password) }
                
                val s = streamsDeferred.await()
                val sr = seriesDeferred.await()
                
                allStreams = s
                allSeries = sr
                // Set only after both lists are stored, so performSearch does not filter before
                // both are in place.
                isDataLoaded = true
                
                // Initial Population
                performSearch(_searchQuery.value)
            } catch (e: Exception) {
                _uiState.value = SearchUiState.Error("Erro ao carregar dados: ${e.message}")
            }
        } }
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    private fun performSearch(query: String) {
        // Before the catalog arrives, the query is dropped; refreshData searches the current query
        // once loading ends.
        if (!isDataLoaded) return
        // Run filtering on Default Dispatcher
        viewModelScope.launch(Dispatchers.Default) {
            val movies = filterMovies(query)
            val series = filterSeries(query)
            val kids = filterKids(query)
            // The three lists are published together in one Success built from the same query.
            _uiState.value = SearchUiState.Success(movies, series, kids)
        }
    }
    
    /**
     * An empty query returns every non-kids movie; otherwise the name, cast or director must
     * contain the query.
     */
    private fun filterMovies(query: String) = if (query.isEmpty()) {
        allStreams.filter { !it.isAnimeOrKids() }
    } else {
        allStreams.filter { !it.isAnimeOrKids() && matchesQuery(it.name, it.cast, it.director, query) }
    }

    private fun filterSeries(query: String) = if (query.isEmpty()) {
        allSeries.filter { !it.isAnimeOrKids() }
    } else {
        allSeries.filter { !it.isAnimeOrKids() && matchesQuery(it.name, it.cast, it.director, query) }
    }

    // Kids content combines streams and series converted to stream items
    private fun filterKids(query: String) = if (query.isEmpty()) {
        allStreams.filter { it.isAnimeOrKids() } +
            allSeries.filter { it.isAnimeOrKids() }.map { it.seriesToVodItem() }
    } else {
        // For example, query toy keeps a kids series named Toy Story, converted by
        // seriesToVodItem, placed after the matching kids movies.
        allStreams.filter { it.isAnimeOrKids() && matchesQuery(it.name, it.cast, it.director, query) } +
            allSeries.filter { it.isAnimeOrKids() && matchesQuery(it.name, it.cast, it.director, query) }
                .map { it.seriesToVodItem() }
    }

    // True when any of the fields contains the query, ignoring case
    fun matchesQuery(name: String?, cast: String?, director: String?, query: String): Boolean {
        // For example, query ANA matches cast Ana Souza because both sides are lowercased; a null
        // field is skipped.
        val normalizedQuery = query.lowercase()
        if (name?.lowercase()?.contains(normalizedQuery) == true) return true
        if (cast?.lowercase()?.contains(normalizedQuery) == true) return true
        if (director?.lowercase()?.contains(normalizedQuery) == true) return true
        return false
    }

    private fun VodStream.isAnimeOrKids(): Boolean {
        // A missing genre counts as empty, so the item lands in the non-kids lists.
        val g = this.genre?.lowercase() ?: ""
        return g.contains("animação") || g.contains("infantil") || g.contains("kids")
    }
    
    private fun Series.isAnimeOrKids(): Boolean {
        val g = this.genre?.lowercase() ?: ""
        return g.contains("animação") || g.contains("infantil") || g.contains("kids")
    }
    
    /**
     * streamType series and seriesId mark the converted item as a series; cover fills both
     * streamIcon and cover.
     */
    private fun Series.seriesToVodItem(): VodStream {
         return VodStream(
             name = this.name,
             streamType = "series",
             seriesId = this.seriesId,
             streamIcon = this.cover,
             rating = this.rating,
             rating5based = this.rating5based,
             categoryId = this.categoryId,
             plot = this.plot,
             cast = this.cast,
             director = this.director,
             genre = this.genre,
             releaseDate = this.releaseDate,
             cover = this.cover,
             backdropPath = this.backdropPath,
             youtubeTrailer = this.youtubeTrailer
         )
    }
}
