/*
 * Drives the Kids screen. It keeps the screen state, the selected category and a sidebar built
 * from a fixed list of kids titles, and it runs searches through loadMoviesSuspend. Construction
 * selects the first kids category from the repository in one coroutine and starts an unfiltered
 * search; each later search cancels the previous loadJob. isAdultVod and isAdultSeries classify a
 * title from its lowercased genre, name, plot, director and cast, returning true for animation or
 * family content and false for anime, live action or a genre list made up only of adult genres.
 * The companion caches are shared by all instances.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KidsViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String
) : ViewModel() {
    val uiStateFlow = MutableStateFlow<KidsUiState>(KidsLoading)
    val uiState: StateFlow<KidsUiState> = uiStateFlow.asStateFlow()

    internal val _items = MutableStateFlow<List<VodStream>>(emptyList())
    val items: StateFlow<List<VodStream>> = _items.asStateFlow()

    internal val _selectedStream = MutableStateFlow<VodStream?>(null)

    private val _selectedCategory = MutableStateFlow<Category?>(null)
    val selectedCategory: StateFlow<Category?> = _selectedCategory.asStateFlow()

    /**
     * Holds only the newest search, so a result from an older query is not delivered after a new
     * search starts.
     */
    var loadJob: Job? = null

    // Sidebar: the kids titles as custom_ categories; selectedSource is the chosen name
    val categoriesFlow = MutableStateFlow(kidsTitles.map { Category("custom_$it", it, 0) })
    val selectedSource = MutableStateFlow<String?>("Todos")

    init {
        viewModelScope.launch {
            // A failed or empty result leaves the selected category null; this runs alongside the
            // search started below, not before it.
            repository.getKidsCategories(username, password).onSuccess { cats ->
                if (cats.isNotEmpty()) {
                    _selectedCategory.value = cats[0]
                }
            }
        }
        search(null)
    }

    companion object {
        /**
         * The companion fields last for the process and are shared by every KidsViewModel; nothing
         * in this class clears them.
         */
        var cachedStreams: List<VodStream>? = null
        val kidsTitles = listOf("Frozen", "Moana", "Toy Story", "Carros", "Shrek", "Madagascar", "Minions", "Patrulha Canina", "Bob Esponja", "Galinha Pintadinha", "Kung Fu Panda", "Como Treinar", "Lilo & Stitch", "Procurando Nemo", "Monstros S.A.", "Os Incríveis", "Ratatouille", "WALL-E")
        val cache = mutableMapOf<String, List<ListEntry>>()
        var pinnedTitles: List<ListEntry>? = null
    }

    // Names the older seed (seedCategories) uses
    val _selectedCategoryId get() = _selectedCategory
    /**
     * These aliases return the same flow objects, not copies, so writes through them change this
     * view model's state.
     */
    val _kidsTitles get() = kidsTitles
    val _categories get() = categoriesFlow
    val _selectedSource get() = selectedSource
    fun loadItems(query: String?) = search(query)

    fun search(query: String?) {
        // Cancels before launching so that one search runs at a time; the new job's own scope is
        // passed on to loadMoviesSuspend.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadMoviesSuspend(this@KidsViewModel, query, this)
        }
    }

    /**
     * The checks run in order: anime words return false, then animation genre, studio or cartoon
     * words return true, then live action returns false, and last the genres decide. For example
     * genre "Animação, Aventura" returns true at the animation step.
     */
    fun isAdultVod(stream: VodStream): Boolean {
        val g = stream.genre?.lowercase() ?: ""
        val n = stream.name?.lowercase() ?: ""
        val p = stream.plot?.lowercase() ?: ""
        val d = stream.director?.lowercase() ?: ""
        val c = stream.cast?.lowercase() ?: ""

        val combined = "$g $n $p $d $c"

        // Animes: retorna false
        val animeKeywords = listOf("anime", "animes", "manga", "shonen", "shoujo", "seinen", "josei",
            "naruto", "dragon ball", "one piece", "bleach", "attack on titan", "demon slayer",
            "jujutsu kaisen", "tokyo ghoul", "japonês", "japones", "japanese", "ghibli", "studio ghibli",
            "makoto shinkai", "your name", "a silent voice", "my hero academia", "fullmetal alchemist",
            "death note", "hunter x hunter", "fairy tail", "black clover", "haikyuu", "kuroko no basket",
            "slam dunk")
        // Plain substring test over every field, so a plot with "japonesa" contains "japones" and
        // returns false before any animation check.
        if (animeKeywords.any { combined.contains(it) }) return false

        // Gênero de animação
        val isAnimation = g.contains("animação") || g.contains("animacao") || g.contains("animation")
        
        // Detecção específica de animações de grandes estúdios e infantis
        val animationStudios = listOf("disney", "pixar", "dreamworks", "cartoon network", "nickelodeon", "warner bros", "warner", "illumination", "blue sky", "sony pictures animation", "paramount animation", "universal pictures", "20th century", "fox animation", "laika", "aardman", "studio canal", "carros", "toys story", "monsters inc", "finding nemo", "up", "wall-e", "ratatouille", "incredibles", "coco", "moana", "frozen", "toy story", "shrek", "madagascar", "kung fu panda", "how to train your dragon")
        // Each word is escaped and the group is wrapped in \b word boundaries, so "up" matches
        // only as a whole word and not inside "superman", and "wall-e" matches literally.
        val hasAnimationStudio = Regex(animationStudios.joinToString("|", "\\b(", ")\\b") { Regex.escape(it) }).containsMatchIn(combined)

        // Detecção específica de desenhos infantis
        val cartoonKeywords = listOf("desenho animado", "desenho", "cartoon", "animated", "animação infantil", "animacao infantil", "animation", "kids animation", "children animation", "animated film", "animated movie", "animated feature", "infantil", "kids", "children", "família", "familia", "family")
        val isCartoon = cartoonKeywords.any { combined.contains(it) }

        // Detecção de live action (ações reais)
        val liveActionKeywords = listOf("live action", "live-action", "ação real", "acao real", "real action")
        val hasLiveAction = liveActionKeywords.any { combined.contains(it) }

        // Animação ou desenho: retorna true
        if (isAnimation || hasAnimationStudio || isCartoon) {
            // Any one positive signal wins even over adult genres, e.g. genre "Terror" with
            // "disney" in the cast returns true.
            return true
        }

        if (hasLiveAction) {
            return false
        }

        // Se todos os gêneros estiverem nesta lista, retorna false
        val adultGenres = listOf("drama", "thriller", "terror", "horror", "suspense", "crime", "guerra", "western", "noir", "biografia", "documentário", "documentario")

        // Splits on commas and trims, e.g. "Drama, Suspense" gives [drama, suspense], both in
        // adultGenres, so the method returns false.
        val genreList = g.split(",").map { it.trim().lowercase() }
        // split always returns at least one element, so only an empty genre string reaches this
        // true.
        if (g.isEmpty() || genreList.isEmpty()) return true

        // True when at least one genre is outside adultGenres, e.g. "drama, comédia" returns true.
        return genreList.any { it !in adultGenres }
    }

    /**
     * Follows isAdultVod's order with three differences: a name with adult keywords returns false
     * before any other check, the studio list holds no film titles and is matched by substring,
     * and the cartoon list adds series words.
     */
    fun isAdultSeries(series: Series): Boolean {
        // Nome com palavras-chave adultas: retorna false
        if (series.name != null && AdultContentLock.hasAdultKeywords(series.name!!)) return false
        
        val g = series.genre?.lowercase() ?: ""
        val n = series.name?.lowercase() ?: ""
        val p = series.plot?.lowercase() ?: ""
        val d = series.director?.lowercase() ?: ""
        val c = series.cast?.lowercase() ?: ""

        val combined = "$g $n $p $d $c"

        // Animes: retorna false
        val animeKeywords = listOf("anime", "animes", "manga", "shonen", "shoujo", "seinen", "josei",
            "naruto", "dragon ball", "one piece", "bleach", "attack on titan", "demon slayer",
            "jujutsu kaisen", "tokyo ghoul", "japonês", "japones", "japanese", "ghibli", "studio ghibli",
            "makoto shinkai", "your name", "a silent voice", "my hero academia", "fullmetal alchemist",
            "death note", "hunter x hunter", "fairy tail", "black clover", "haikyuu", "kuroko no basket",
            "slam dunk")
        if (animeKeywords.any { combined.contains(it) }) return false

        // Gênero de animação
        val isAnimation = g.contains("animação") || g.contains("animacao") || g.contains("animation")
        
        // Detecção específica de animações de grandes estúdios e infantis
        val animationStudios = listOf("disney", "pixar", "dreamworks", "cartoon network", "nickelodeon", "warner bros", "warner", "illumination", "blue sky", "sony pictures animation", "paramount animation", "universal pictures", "20th century", "fox animation", "laika", "aardman", "studio canal")
        // Substring test, unlike isAdultVod's word-bounded regex, so "warner" also matches inside
        // a longer word.
        val hasAnimationStudio = animationStudios.any { combined.contains(it) }

        // Detecção específica de desenhos infantis (Cartoon Network, etc)
        val cartoonKeywords = listOf("desenho animado", "desenho", "cartoon", "animated", "animação infantil", "animacao infantil", "animation", "kids animation", "children animation", "animated series", "animated show", "infantil", "kids", "children", "família", "familia", "family", "religiosas infantil")
        val isCartoon = cartoonKeywords.any { combined.contains(it) }

        // Detecção de live action (ações reais)
        val liveActionKeywords = listOf("live action", "live-action", "ação real", "acao real", "real action")
        val hasLiveAction = liveActionKeywords.any { combined.contains(it) }

        // Animação ou desenho: retorna true; live action: retorna false
        if (isAnimation || hasAnimationStudio || isCartoon) {
            return true
        }

        if (hasLiveAction) {
            return false
        }

        // Se todos os gêneros estiverem nesta lista, retorna false
        val adultGenres = listOf("drama", "thriller", "terror", "horror", "suspense", "crime", "guerra", "western", "noir", "biografia", "documentário", "documentario")

        val genreList = g.split(",").map { it.trim().lowercase() }
        // Genre handling is the same as in isAdultVod: an empty genre gives true, and a list made
        // up only of adult genres gives false.
        if (g.isEmpty() || genreList.isEmpty()) return true

        return genreList.any { it !in adultGenres }
    }
}
