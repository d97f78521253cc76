package entity

/** Row of cache_timestamps: when the list under [key] was last saved. */
data class CacheTimestampEntity(val key: String, val timestamp: Long)

/** Row of categories; [contentType] is movie, series, anime, kids... */
data class CategoryEntity(
    val categoryId: String,
    val categoryName: String,
    val parentId: Int,
    val contentType: String,
    val timestamp: Long
)

/** Row of series_info: the SeriesInfoResponse of one series as JSON. */
data class SeriesInfoEntity(val seriesId: Int, val json: String?, val timestamp: Long)
