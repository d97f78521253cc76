package app.content

// Home screen state: HomeLoadingState, HomeErrorState, HomeSuccess (HomeSuccess.kt)
sealed class HomeState

object HomeLoadingState : HomeState()

data class HomeErrorState(val message: String) : HomeState()

enum class HomeSection { RECOMMENDATIONS }
