package app.actor

/** Keys of the cache_timestamps rows. */
object ActorIntents {
    fun categoryKey(scope: String) = "ts_movies_$scope"
    fun categoryListKey(scope: String) = "ts_series_$scope"
    fun seriesKey(seriesId: Int) = "ts_series_info_$seriesId"
}
