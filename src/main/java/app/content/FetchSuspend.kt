package app.content

class FetchSuspend(private val viewModel: CatalogViewModel3) {
    suspend fun fetch(): Result<List<VodInfo>> {
        return viewModel.repository.loadVodInfo(viewModel.username, viewModel.password)
    }
}
