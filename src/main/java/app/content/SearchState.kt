/*
 * Search screen states: SearchLoading and EmptyState, aliased in SearchNames as SearchIdle.
 */
package app.content

abstract class SearchState

object SearchLoading : SearchState()

object EmptyState : SearchState()
