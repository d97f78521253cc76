/*
 * Holds details of an available app update, including whether updating is mandatory.
 */
package com.cinema.app.utils

data class UpdateInfo(
    val latestVersion: String,
    val downloadUrl: String,
    val changelog: String,
    val forceUpdate: Boolean
)
