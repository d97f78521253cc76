package app.series

/** The name the series category loaders give ContentRepository. */
typealias SeriesRepository = ContentRepository
