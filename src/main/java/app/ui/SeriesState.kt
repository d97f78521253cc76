package app.ui

// Paging of the Series grid: first page size (SeriesActivity.maxItems)
object SeriesState {
    const val PAGE_SIZE = 100
}
