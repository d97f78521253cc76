/*
 * Callable that, while holding the cache's monitor, trims a DiskLruCache to size and rewrites its
 * journal when needsRebuild says so.
 */
package app.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class JournalRebuildTask implements Callable {
    public final DiskLruCache cache;

    public JournalRebuildTask(DiskLruCache diskLruCache) {
        this.cache = diskLruCache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (this.cache) {
            // A null journal writer skips all work; the call returns null either way.
            if (this.cache.journalWriter != null) {
                this.cache.trimToSize();
                if (this.cache.needsRebuild()) {
                    this.cache.rebuildJournal();
                    this.cache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }
}
