package com.cinema.app.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar

object SnackbarHelperCompose {

    /**
     * Being composable, the snackbar shows only while the caller keeps this call in its
     * composition.
     */
    @Composable
    fun showSuccess(
        message: String,
        duration: Long = 3000,
        onDismiss: () -> Unit
    ) {
        Box(
            modifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.b_2.a(), 0),
            contentAlignment = o0.a_2.c
        ) {
            SuccessSnackbar(message, duration, onDismiss)
        }
    }

    @Composable
    fun showError(
        message: String,
        duration: Long = 4000,
        onDismiss: () -> Unit
    ) {
        // Same wrapper as showSuccess; only the snackbar type and the 4000 default differ.
        Box(
            modifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.b_2.a(), 0),
            contentAlignment = o0.a_2.c
        ) {
            ErrorSnackbar(message, duration, onDismiss)
        }
    }

}
