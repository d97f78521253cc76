package app.content

import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

// Names the Kids loaders use for the Kids view model and its data
typealias CategoryOwner = CatalogViewModel3
typealias VodInfo = Category
typealias SerieItem = VodStream
typealias Movie = Series

val CategoryOwner.repo: ContentRepository get() = repository
val CategoryOwner.user: String get() = username
val CategoryOwner.pass: String get() = password

suspend fun ContentRepository.loadVodInfo(username: String, password: String) = getKidsCategories(username, password)
