package app.content

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that logs in through the view model's repository with its stored credentials.
 */
class LoginCoroutine(
    private val viewModel: ProfileViewModel
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> =
        viewModel.repository.login(viewModel.username, viewModel.password)
}
