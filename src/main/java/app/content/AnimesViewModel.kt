/*
 * Holds the Animes screen's state flows and starts catalogue loading. Construction launches
 * CatalogInitCoroutine and, alongside it rather than after it, loads the all-categories catalogue.
 * Each loadStreams call cancels the previous pendingJob so that only the newest load publishes.
 * The companion keeps process-wide caches shared by every instance, a fixed list of anime titles,
 * alias expansion for search queries and an adult-content check that reads this instance's current
 * category list.
 */
package app.content

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import app.series.ContentRepository
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AnimesViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String
) : ViewModel() {
    val animesState = MutableStateFlow<AnimesState>(AnimesLoading)
    val categoryListState = MutableStateFlow<List<Category>>(emptyList())
    val animesFlow = animesState.asStateFlow()
    val categoryListFlow = categoryListState.asStateFlow()
    
    val selectedCategoryState = MutableStateFlow<String?>(null)
    val searchQueryState = MutableStateFlow<String?>(null)
    val searchQueryFlow = searchQueryState.asStateFlow()
    
    /**
     * Holds only the newest load; AnimesCatalogLoader also stops publishing once its scope is no
     * longer active, so a cancelled load cannot overwrite newer state.
     */
    var pendingJob: Job? = null

    init {
        viewModelScope.launch { CatalogInitCoroutine(this@AnimesViewModel)() }
        loadStreams(null)
    }

    fun loadStreams(categoryId: String?) {
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch { AnimesCatalogLoader(this@AnimesViewModel, categoryId)(this) }
    }

    companion object {
        val ANIME_TITLES = listOf(
            "Naruto", "Bleach", "One Piece", "Dragon Ball", "Demon Slayer",
            "Jujutsu Kaisen", "My Hero Academia", "Hunter x Hunter", "Kaiju N°8",
            "Fairy Tail", "Black Clover", "Blue Lock", "Chainsaw Man", "Spy x Family",
            "Kaguya-sama", "Death Note", "Evangelion", "Fullmetal", "Mob Psycho",
            "Tokyo Ghoul", "Vinland Saga", "Mushoku Tensei"
        )
        /**
         * These maps last as long as the process and are shared by every AnimesViewModel; nothing
         * in this class removes entries.
         */
        val searchCache = mutableMapOf<String, List<AnimeItem>>()
        val categoryCache = mutableMapOf<String, List<AnimeItem>>()

        /**
         * The query itself stays first, and an exact case-insensitive match on a known title
         * appends aliases. For example "Naruto" gives [Naruto, boruto, shippuden], while "naruto
         * shippuden" matches no branch and gives only itself.
         */
        fun buildSearchTerms(viewModel: AnimesViewModel, query: String): MutableList<String> {
            val terms = mutableListOf(query)
            when (query.lowercase()) {
                "dragon ball" -> terms.addAll(listOf("dragonball", "dbz", "dbs", "dragon ball z", "dragon ball super", "gt"))
                "naruto" -> terms.addAll(listOf("boruto", "shippuden"))
                "demon slayer" -> terms.addAll(listOf("kimetsu", "no yaiba"))
                "hunter x hunter" -> terms.addAll(listOf("hxh"))
                "kaiju n°8" -> terms.addAll(listOf("kaiju no 8", "kaiju n 8", "kaiju"))
                "jujutsu kaisen" -> terms.addAll(listOf("jjk"))
                "spy x family" -> terms.addAll(listOf("spy family"))
                "fullmetal" -> terms.addAll(listOf("fma", "alchemist", "hagane"))
                "attack on titan" -> terms.addAll(listOf("shingeki", "no kyojin", "aot"))
                "my hero academia" -> terms.addAll(listOf("boku no hero", "bnha"))
                "evangelion" -> terms.addAll(listOf("eva", "neon genesis"))
                "steins;gate" -> terms.addAll(listOf("steins gate", "steinsgate"))
                "sword art online" -> terms.addAll(listOf("sao"))
                "your name" -> terms.addAll(listOf("kimi no na wa"))
                "one punch man" -> terms.addAll(listOf("opm", "saitama"))
            }
            return terms
        }

        fun isAdultItem(viewModel: AnimesViewModel, item: Parcelable): Boolean {
            // Only VodStream and Series are checked; any other Parcelable returns false before its
            // name or plot is read.
            val catId = when (item) { is VodStream -> item.categoryId; is Series -> item.categoryId; else -> return false }
            val name = when (item) { is VodStream -> item.name; is Series -> item.name; else -> null }
            val plot = when (item) { is VodStream -> item.plot; is Series -> item.plot; else -> null }
            // Check item name/plot directly
            if (name != null && AdultContentLock.hasAdultKeywords(name)) return true
            // The keyword checks on name and plot come first, so the category lookup below runs
            // only when neither matched.
            if (plot != null && AdultContentLock.hasAdultKeywords(plot)) return true
            // Check category name
            val category = viewModel.categoryListState.value.find { it.categoryId == catId }
            return category != null && AdultContentLock.isAdultCategory(category.categoryName)
        }

        /**
         * Stays null until an all-categories load with at least one successful source stores its
         * merged list; later all-categories loads publish it without fetching.
         */
        var allAnimesCache: List<AnimeItem>? = null
    }
}
