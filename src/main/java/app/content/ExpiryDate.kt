package app.content

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The trial's expiry is saved as a Unix timestamp: turn it into "yyyy-MM-dd" as the screens expect.
fun String.epochToDate(): String = toLongOrNull()?.let {
    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(if (it < 100000000000L) it * 1000 else it))
} ?: this
