/*
 * Re-syncs streams through the repository using the stored username and password.
 */
package app.content

suspend fun ContentViewModel.refresh() {
        repository.syncStreams(username, password)
    }
