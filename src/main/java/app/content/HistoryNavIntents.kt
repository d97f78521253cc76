package app.content

import android.content.Context
import android.content.Intent
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.SearchActivity

// The factory names HistoryNavClickListener and NavigationClickListener2 call, handing on to each screen's factory.
fun HomeActivity.Companion.createIntent(context: Context, username: String, password: String): Intent =
    HomeActivity.newIntent(context, username, password)

fun HomeActivity.Companion.intent(context: Context, username: String, password: String): Intent =
    HomeActivity.newIntent(context, username, password)

fun SearchActivity.Companion.intent(context: Context, username: String, password: String): Intent =
    SearchActivity.newIntent(context, username, password)

fun FavoritesActivity.Companion.intent(context: Context, username: String, password: String): Intent =
    FavoritesActivity.newIntent(context, username, password)
