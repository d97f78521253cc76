/*
 * Profile screen states: ProfileLoading while loading, ProfileError carrying a message.
 */
package app.content

abstract class ProfileState

object ProfileLoading : ProfileState()

data class ProfileError(val message: String) : ProfileState()
