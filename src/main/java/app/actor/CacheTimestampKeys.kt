package app.actor

/** Keys of the cache_timestamps rows. */
object CacheTimestampKeys {
    fun movieListKey(scope: String) = "ts_movies_$scope"
    fun seriesListKey(scope: String) = "ts_series_$scope"
    fun seriesInfoKey(seriesId: Int) = "ts_series_info_$seriesId"
}
