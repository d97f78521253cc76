package app.ui

// Paging of the Series grid: first page size (SeriesActivity.maxItems)
object SeriesGridPaging {
    const val PAGE_SIZE = 100
}
