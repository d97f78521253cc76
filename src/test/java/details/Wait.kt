package details

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

const val USER = "cliente01"
const val PASS = "filmes2024"

fun waitUntil(timeoutMs: Long = 8000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("condition not reached in $timeoutMs ms", condition())
}

/** Starts the stand-ins and clears what the app holds in memory from an earlier test, as a new start of the app would. */
fun startAsFreshApp() {
    standin.StandIns.start()
    com.cinema.app.data.db.CinemaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    app.content.AnimesViewModel.allAnimesCache = null
    app.content.AnimesViewModel.categoryCache.clear()
    app.content.KidsViewModel.cachedStreams = null
    app.content.KidsViewModel.pinnedTitles = null
    app.content.KidsViewModel.cache.clear()
    com.cinema.app.util.AdultContentLock.lockSession()
    app.sync.CategorySyncManager.running = false
}
