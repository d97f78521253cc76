/*
 * Returns the repository's series-category result for the stored username and password.
 */
package app.content

suspend fun SeriesViewModel.detailsError() =
        repository.loadSeriesCategories(username, password)
