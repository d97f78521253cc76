package app.content

import androidx.lifecycle.ViewModel
import app.series.ContentRepository

// The live-categories request's holder: repository and the stored credentials.
class LiveCategoriesViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String
) : ViewModel()
