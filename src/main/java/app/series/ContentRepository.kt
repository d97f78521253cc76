/*
 * Central data access for the app: public load methods move work to the IO dispatcher, wrap it in
 * a retry loop, and hand the rest to helper loader objects that receive this repository. Those
 * helpers can reach the API service, category cache and other internal members through the
 * repository they receive. Every retried call goes through retryWithBackoff, which retries only
 * HTTP 503 and 429 failures and returns other failures at once. Two keyword-based classifiers
 * decide whether a movie or series counts as anime. Without a Context there is no category cache,
 * and the session check returns false.
 */
package app.series

import android.content.Context
import app.cache.vod.CategoryCache
import com.cinema.app.api.ApiClient
import com.cinema.app.api.ApiService
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.util.AuthUtils
import com.cinema.app.util.PlaybackPositionManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Classe responsável por centralizar todo o acesso a dados da API.
 */
class ContentRepository(private val context: Context?) {

    /**
     * Starts at zero; it is internal, so module code handed this repository, such as the loaders
     * below, can read or update it.
     */
    internal var lastRequestTime: Long = 0L
    internal val apiService: ApiService = ApiClient.instance
    /**
     * This is null whenever the repository was built without a Context, so users of the cache must
     * handle that case.
     */
    internal val categoryCache = context?.let { CategoryCache(it) }
    internal val rateLimiter = Mutex()

    /**
     * Returns false for a missing Context or a missing or empty stored username or password. Only
     * when both credentials exist is the decision passed to AuthUtils.checkExpirationAndLogout,
     * whose result is returned unchanged.
     */
    internal fun isSessionValid(): Boolean {
        if (context == null) return false
        val prefs = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val savedUsername = prefs.getString("username", null)
        if (savedUsername.isNullOrEmpty()) return false
        val savedPassword = prefs.getString("password", null)
        if (savedPassword.isNullOrEmpty()) return false
        return AuthUtils.checkExpirationAndLogout(context)
    }

    internal fun sanitizeCategories(categories: List<Category>): List<Category> {
        // This strips Unicode other symbols (So), modifier symbols (Sk), the whole Other category
        // (C, which covers control, format and private-use characters), and the listed spade
        // characters.
        val emojiRegex = "[\\p{So}\\p{Sk}\\p{C}♠️]".toRegex()
        return categories.map { category ->
            val cleanName = category.categoryName?.replace(emojiRegex, "")?.trim().orEmpty()
            category.copy(categoryName = cleanName)
        }
    }

    suspend fun loadMovieCategories(
        username: String,
        password: String
    ): Result<List<Category>> = withContext(Dispatchers.IO) {
        // Any exception thrown inside the loader is not turned into a Result here. Only a failed
        // Result that it returns is checked for a retry.
        withRetryDefault {
            CachedMovieCategoriesLoader(this@ContentRepository, username, password).load()
        }
    }

    suspend fun loadSeriesCategories(
        username: String,
        password: String
    ): Result<List<Category>> = withContext(Dispatchers.IO) {
        withRetryDefault {
            CachedSeriesCategoriesLoader(this@ContentRepository, username, password)()
        }
    }

    suspend fun loadMovies(
        username: String,
        password: String,
        categoryId: String?
    ): Result<List<VodStream>> = withContext(Dispatchers.IO) {
        withRetryDefault {
            // The credentials are passed after categoryId, which is the reverse of this method's
            // own parameter order.
            fetchMovies(categoryId, username, password)
        }
    }

    suspend fun loadLiveCategories(
        username: String,
        password: String
    ): Result<List<Category>> = withContext(Dispatchers.IO) {
        withRetryDefault {
            // This delegates to loadMovieCategories, so it returns that list. That method already
            // runs its own retry loop, and this second loop is wrapped around it.
            loadMovieCategories(username, password)
        }
    }

    suspend fun loadSeriesInfo(
        seriesId: Int,
        username: String,
        password: String
    ) = withContext(Dispatchers.IO) {
        withRetryDefault {
            // The return type is inferred from the loader's result and the retry wrapper.
            CachedSeriesInfoLoader(this@ContentRepository, seriesId, username, password).load()
        }
    }

    suspend fun saveMovieProgress(
        username: String,
        password: String,
        movie: VodStream,
        positionSecs: Int
    ) = withContext(Dispatchers.IO) {
        withRetryDefault {
            // Seconds are turned into milliseconds before saving, so 90 becomes 90000. With a null
            // Context the block yields a success holding null and nothing is saved. runCatching
            // turns a thrown exception into a failure, which is retried only if it is an
            // HttpException with code 503 or 429.
            runCatching { context?.let { PlaybackPositionManager.savePosition(it, movie.streamId, positionSecs * 1000L, 0L, true, null, null, null) } }
        }
    }

    suspend fun loadSeriesList(
        username: String,
        password: String,
        categoryId: String?
    ) = withContext(Dispatchers.IO) {
        withRetryDefault {
            // Here this is the CoroutineScope from withContext, because the retry lambda has no
            // receiver of its own.
            SeriesListLoader(this@ContentRepository, categoryId, username, password)(this)
        }
    }

    // Series of the local cache (all of them for a null category), null when none is cached
    suspend fun loadAllSeries(categoryId: String?) = CategoriesLookup(this, categoryId)()

    suspend fun loadSeries(
        username: String,
        password: String,
        categoryId: String
    ): Result<List<Series>> = withContext(Dispatchers.IO) {
        withRetryDefault {
            // The non-null categoryId is forwarded, so the list is limited to that one category.
            loadSeriesList(username, password, categoryId)
        }
    }

    /**
     * Wrapper genérico com retry e backoff exponencial para lidar com indisponibilidade do servidor (HTTP 503)
     * e limitação de taxa (HTTP 429).
     *
     * @param maxRetries Número máximo de tentativas (padrão: 5)
     * @param initialDelayMs Delay inicial em milissegundos (padrão: 2000ms = 2s)
     * @param maxDelayMs Delay máximo em milissegundos (padrão: 15000ms = 15s)
     * @param backoffMultiplier Multiplicador do backoff exponencial (padrão: 2.0)
     * @return Result com o resultado da operação ou erro
     */
    internal suspend fun <T> retryWithBackoff(
        maxRetries: Int = 5,
        initialDelayMs: Long = 2000L,
        maxDelayMs: Long = 15000L,
        backoffMultiplier: Double = 2.0,
        operation: suspend () -> Result<T>
    ): Result<T> {
        // This delay grows on every retry, including 429 retries. Only the 503 path uses it as the
        // wait.
        var currentDelay = initialDelayMs
        
        // Each pass either returns success, returns a non-retryable failure, returns the final
        // error message, or waits and loops again.
        repeat(maxRetries) { attempt ->
            val result = operation()
            
            if (result.isSuccess) {
                return result
            }
            
            val error = result.exceptionOrNull()
            // Only retrofit HttpException failures with these two status codes are retried. Every
            // other failure goes straight to the else branch.
            val is503Error = error is HttpException && error.code() == 503
            val is429Error = error is HttpException && error.code() == 429
            
            // Retentar em caso de erro 503 ou 429
            if (is503Error || is429Error) {
                // Última tentativa, retornar erro
                if (attempt >= maxRetries - 1) {
                    // The original HttpException is replaced by a plain Exception with a
                    // user-facing message, so callers no longer see the status code.
                    return Result.failure(
                        Exception(
                            when {
                                is429Error -> "Limite de requisições excedido. Aguarde alguns instantes e tente novamente."
                                else -> "Servidor temporariamente indisponível. O servidor pode estar sobrecarregado. Aguarde alguns instantes e tente novamente."
                            }
                        )
                    )
                }
                
                // Calcular delay com backoff específico para 429 (mais delay)
                val delayMs = when {
                    // With the defaults, 429 waits are 5000, 10000, 15000 and 20000 ms before the
                    // fifth and final attempt. The 30 s cap is reached only if maxRetries is 7 or
                    // more.
                    is429Error -> {
                        // Para 429, 5s a mais por tentativa, até 30s (máximo)
                        minOf((attempt + 1) * 5000L, 30000L)
                    }
                    else -> {
                        // Para 503, usar backoff exponencial normal
                        currentDelay
                    }
                }
                
                // Aguardar antes da próxima tentativa
                delay(delayMs)
                
                // Atualizar delay exponencial para a próxima tentativa
                currentDelay = minOf(
                    (currentDelay * backoffMultiplier).toLong(),
                    maxDelayMs
                )
            } else {
                // Outro tipo de erro, retornar imediatamente
                return result
            }
        }
        
        // Se chegou aqui, todas as tentativas falharam
        return Result.failure(Exception("Falha após $maxRetries tentativas"))
    }

    /**
     * Internal alias so module code can use the same default retry settings as the private
     * withRetryDefault.
     */
    internal suspend fun <T> retryDefault(operation: suspend () -> Result<T>) = withRetryDefault(operation)

    suspend fun getAnimeCategories(username: String, password: String) = AnimeCategoriesLoader(this, username, password).load()

    suspend fun getKidsCategories(username: String, password: String) = KidsCategoriesLoader(this, username, password).load()

    /**
     * Unlike the load methods above, these calls are not wrapped in the retry loop or switched to
     * Dispatchers.IO here.
     */
    suspend fun syncStreams(username: String, password: String) = SyncStreamJob(this, username, password).run()

    suspend fun login(username: String, password: String) = LoginLambda(this, username, password).invoke()

    suspend fun enrichMovieWithDetails(stream: VodStream) = EnrichMovieIfIncomplete(stream, this).invoke()

    suspend fun loadSimilarMovies(username: String, password: String, stream: VodStream, limit: Int) =
        coroutineScope { SimilarStreamsSearch(this@ContentRepository, stream, username, password, limit).run { findSimilar() } }

    /**
     * The values passed here equal retryWithBackoff's own defaults, so changing either one does
     * not change the other.
     */
    private suspend fun <T> withRetryDefault(
        operation: suspend () -> Result<T>
    ): Result<T> = retryWithBackoff(
        maxRetries = 5,
        initialDelayMs = 2000L,
        maxDelayMs = 15000L,
        backoffMultiplier = 2.0,
        operation = operation
    )

    fun isAnimeMovie(movie: VodStream): Boolean {
        // Null fields become empty strings, and all matching is a case-insensitive substring check
        // on lowercased text.
        val genres = movie.genre?.lowercase() ?: ""
        val name = movie.name?.lowercase() ?: ""
        val plot = movie.plot?.lowercase() ?: ""
        val allText = "$genres $name $plot"

        val hasAnimeGenre = genres.contains("animação") || genres.contains("animacao") || genres.contains("animation")
        // Titles are checked in name and plot only, not in genre. Because matching is by
        // substring, any name containing "monster" or "akira" passes this test.
        val isJapaneseAnimeName = listOf(
            "naruto", "dragon ball", "one piece", "bleach", "attack on titan",
            "demon slayer", "my hero academia", "jujutsu kaisen", "tokyo ghoul",
            "fullmetal alchemist", "death note", "hunter x hunter", "fairy tail",
            "dragon ball z", "dragon ball super", "boruto", "jojo", "jojo's",
            "one punch man", "mob psycho", "chainsaw man", "spy x family",
            "black clover", "fire force", "dr. stone", "haikyuu", "kuroko",
            "blue exorcist", "seraph of the end", "assassination classroom",
            "the promised neverland", "vinland saga", "mashle", "hell's paradise",
            "sailor moon", "fruits basket", "ouran", "kimi ni todoke",
            "berserk", "tokyo ghoul", "parasyte", "monster", "pluto",
            "pokemon", "digimon", "evangelion", "cowboy bebop", "samurai champloo",
            "ghost in the shell", "akira", "spirited away", "princess mononoke",
            "howl's moving castle", "your name", "weathering with you",
            "studio ghibli", "ghibli"
        ).any { name.contains(it) || plot.contains(it) }

        // Deve parecer ser anime (gênero ou nome conhecido)
        if (!hasAnimeGenre && !isJapaneseAnimeName) return false

        // Deve ter origem japonesa
        val isJapanese = listOf(
            "japonês", "japones", "japanese", "anime", "manga", "shonen", "shoujo",
            "seinen", "josei"
        ).any { allText.contains(it) }

        // A known title alone is not enough. The text must also contain a marker such as "anime"
        // or "japanese".
        if (!isJapanese) return false

        // Excluir filmes infantis, de família, live-action e outros gêneros não anime
        val excludedKeywords = listOf(
            "infantil", "criança", "criancas", "kids", "children", "família", "familia", "family",
            "cartoon", "live action", "live-action", "ação real", "acao real", "real action",
            "filme", "movie", "cinema", "disney", "pixar", "dreamworks", "warner", "cartoon network",
            "desenho animado", "desenho brasileiro", "desenho americano"
        )

        // Any hit rejects the item, even a clear anime. For example, the name "Naruto the Movie"
        // contains "movie" and returns false.
        if (excludedKeywords.any { allText.contains(it) }) return false

        // Gêneros não relacionados a anime (ação, drama, thriller, etc)
        val nonAnimeGenres = listOf(
            "ação", "acao", "action", "drama", "thriller", "crime", "comédia", "comedia",
            "comedy", "romance"
        )

        // Gênero não-anime com origem japonesa e sem gênero de animação não conta como anime
        if (nonAnimeGenres.any { genres.contains(it) } &&
            listOf("japonês", "japones", "japanese").any { allText.contains(it) } &&
            !hasAnimeGenre
        ) {
            // This branch can only run when hasAnimeGenre is false, so the match came from a
            // title. Example: genre "drama", name "Monster", plot containing "japanese" returns
            // false.
            return false
        }

        // Both early returns above guarantee that one of these flags is true, so reaching this
        // line always yields true.
        return hasAnimeGenre || isJapaneseAnimeName
    }

    /**
     * Applies the same five checks as isAnimeMovie, in the same order, to a Series' genre, name
     * and plot.
     */
    fun isAnimeSeries(series: Series): Boolean {
        val genres = series.genre?.lowercase() ?: ""
        val name = series.name?.lowercase() ?: ""
        val plot = series.plot?.lowercase() ?: ""
        val allText = "$genres $name $plot"

        val hasAnimeGenre = genres.contains("animação") || genres.contains("animacao") || genres.contains("animation")
        val isJapaneseAnimeName = listOf(
            "naruto", "dragon ball", "one piece", "bleach", "attack on titan",
            "demon slayer", "my hero academia", "jujutsu kaisen", "tokyo ghoul",
            "fullmetal alchemist", "death note", "hunter x hunter", "fairy tail",
            "dragon ball z", "dragon ball super", "boruto", "jojo", "jojo's",
            "one punch man", "mob psycho", "chainsaw man", "spy x family",
            "black clover", "fire force", "dr. stone", "haikyuu", "kuroko",
            "blue exorcist", "seraph of the end", "assassination classroom",
            "the promised neverland", "vinland saga", "mashle", "hell's paradise",
            "sailor moon", "fruits basket", "ouran", "kimi ni todoke",
            "berserk", "tokyo ghoul", "parasyte", "monster", "pluto",
            "pokemon", "digimon", "evangelion", "cowboy bebop", "samurai champloo",
            "ghost in the shell", "akira", "spirited away", "princess mononoke",
            "howl's moving castle", "your name", "weathering with you",
            "studio ghibli", "ghibli"
        ).any { name.contains(it) || plot.contains(it) }

        // Deve parecer ser anime (gênero ou nome conhecido)
        if (!hasAnimeGenre && !isJapaneseAnimeName) return false

        // Deve ter origem japonesa
        val isJapanese = listOf(
            "japonês", "japones", "japanese", "anime", "manga", "shonen", "shoujo",
            "seinen", "josei"
        ).any { allText.contains(it) }

        // Without an origin marker such as "anime", "manga" or "japanese" in the combined text,
        // the series is rejected.
        if (!isJapanese) return false

        // Excluir séries infantis, de família, live-action e outros gêneros não anime
        val excludedKeywords = listOf(
            "infantil", "criança", "criancas", "kids", "children", "família", "familia", "family",
            "cartoon", "live action", "live-action", "ação real", "acao real", "real action",
            "filme", "movie", "cinema", "disney", "pixar", "dreamworks", "warner", "cartoon network",
            "desenho animado", "desenho brasileiro", "desenho americano"
        )

        // The keywords "filme" and "movie" also reject series whose text mentions them.
        if (excludedKeywords.any { allText.contains(it) }) return false

        // Gêneros não relacionados a anime (ação, drama, thriller, etc)
        val nonAnimeGenres = listOf(
            "ação", "acao", "action", "drama", "thriller", "crime", "comédia", "comedia",
            "comedy", "romance"
        )

        // Gênero não-anime com origem japonesa e sem gênero de animação não conta como anime
        if (nonAnimeGenres.any { genres.contains(it) } &&
            listOf("japonês", "japones", "japanese").any { allText.contains(it) } &&
            !hasAnimeGenre
        ) {
            // As in the movie version, this runs only for title-based matches when the genre lacks
            // any animation keyword.
            return false
        }

        return hasAnimeGenre || isJapaneseAnimeName
    }

    companion object {
        /**
         * Each call builds a new repository with its own Mutex, cache and lastRequestTime. Nothing
         * here holds on to an instance.
         */
        fun getInstance(context: Context) = ContentRepository(context)
    }
}
