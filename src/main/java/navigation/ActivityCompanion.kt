package navigation

import android.content.Context
import android.content.Intent
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.SeriesDetailsActivity

// Detail screens' intents under the names the favourites click handler uses.
object ActivityCompanion {
    fun createDetailsIntent(context: Context, stream: VodStream, username: String, password: String): Intent =
        DetailsActivity.newIntent(context, stream, username, password)

    fun createSeriesDetailsIntent(context: Context, series: Series, username: String, password: String): Intent =
        SeriesDetailsActivity.newIntent(context, series, username, password)
}
