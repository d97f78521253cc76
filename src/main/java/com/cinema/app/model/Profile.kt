/*
 * Local profile record with no serialized names; only isDefault has a default, false.
 */
package com.cinema.app.model

data class Profile(
    val id: String,
    val name: String,
    val avatarResName: String,
    val isDefault: Boolean = false,
)
