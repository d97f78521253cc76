/*
 * Starts the background catalogue sync on a scope shared by all instances and allows one run at a
 * time. The companion's running flag is checked and set while holding the companion's lock, so a
 * second sync() returns null. running stays true until finish() is called. release() clears only
 * the instance's own syncing flag.
 */
package app.sync

import android.content.Context
import app.series.ContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Fills the local catalogue cache in the background after a login (one sync at a time). */
class CategorySyncManager(context: Context) {
    internal val repository = ContentRepository(context.applicationContext)

    @Volatile
    internal var syncing = false

    fun sync(username: String, password: String): Job? {
        synchronized(CategorySyncManager) {
            if (running) return null
            running = true
        }
        syncing = true
        return scope.launch { CategorySyncJob(this@CategorySyncManager, username, password).run(this) }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed sync from cancelling the shared scope for later syncs.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @Volatile
        var running = false

        fun release(owner: CategorySyncManager) {
            owner.syncing = false
        }

        fun finish() {
            running = false
        }
    }
}
