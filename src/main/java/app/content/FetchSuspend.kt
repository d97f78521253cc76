/*
 * Loads VOD info through the view model's repository using its stored credentials.
 */
package app.content

class FetchSuspend(private val viewModel: KidsViewModel) {
    suspend fun fetch(): Result<List<VodInfo>> {
        return viewModel.repository.loadVodInfo(viewModel.username, viewModel.password)
    }
}
