package app.cache.vod

/** The name the save classes give CategoryCache. */
typealias RoomVodCache = CategoryCache

/** Rows per insert statement batch. */
const val CHUNK_INSERT_SIZE = 500
