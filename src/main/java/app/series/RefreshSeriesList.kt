package app.series

/**
 * Recarrega a playlist quando o cache não tem entrada.
 */
suspend fun ContentRepository.refreshSeriesList(username: String, password: String) {
    try {
        if (categoryCache?.let { app.cache.vod.SeriesListWithinFourHours(it, null)() } == true) return
        // Usa as credenciais passadas como parâmetro
        loadSeriesList(username, password, null)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        e.message
    }
}
