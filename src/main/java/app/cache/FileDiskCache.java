/*
 * Stores and looks up files for image requests in a size-limited DiskLruCache that is opened
 * lazily in the given directory. put2 turns the request into a key, takes that key's lock and
 * skips keys already present. It then has the writer's encoder write into the edit's file, and
 * commits or aborts the edit. get2 returns the first file of an existing entry or null. The class
 * also serves as the snapshot that DiskLruCache.get returns: its second constructor reuses the
 * fields to hold the key, sequence number, files and lengths.
 */
package app.cache;

import android.support.v4.media.k_2;
import android.util.Log;

import diskcache.CacheKeyGenerator;
import diskcache.DiskCache;
import diskcache.KeyLock;
import diskcache.KeyLockPool;

import editor.CacheEditor;

import image.ImageEncoder;
import image.ImageOptions;
import image.ImageRequest;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import writer.DataCacheWriter;

public final class FileDiskCache implements DiskCache {
    public DiskLruCache diskCache;
    public final Object keyGenerator;
    public final Object keyLocks;
    public final long maxSize;
    public final Serializable directory;

    public FileDiskCache(File directory, long maxSize) {
        this.keyLocks = new k_2(29);
        this.directory = directory;
        this.maxSize = maxSize;
        this.keyGenerator = new CacheKeyGenerator(1);
    }

    @Override
    public final void put2(ImageRequest request, DataCacheWriter writer) {
        CacheKeyGenerator generator = (CacheKeyGenerator) this.keyGenerator;
        String str = generator.getSafeKey(request);

        k_2 lockers = (k_2) this.keyLocks;
        KeyLock lock;
        // Under the monitor of the shared lock holder, the key's lock is fetched from its o map,
        // or obtained from its p pool and stored, and the interested-thread count is raised.
        // Threads putting the same key therefore share one lock; the finally block passes the key
        // to Q.
        synchronized (lockers) {
            lock = (KeyLock) ((Map) lockers.o).get(str);
            if (lock == null) {
                lock = ((KeyLockPool) lockers.p).obtain();
                ((Map) lockers.o).put(str, lock);
            }
            lock.interestedThreads++;
        }

        // Blocks while another thread holds this key's lock, so puts of one key run one at a time.
        lock.lock.lock();

        try {
            // Only the level check of the verbose log is left.
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(request);
            }

            CacheEditor editor;
            try {
                DiskLruCache diskCache = this.getDiskCache();
                // An existing entry means the data is already cached, so nothing is written.
                if (diskCache.get(str) != null) {
                    return;
                }
                editor = diskCache.edit(str);
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + str);
                }
                try {
                    File file = editor.getFile();
                    // The edit is committed only when encode returns true; a false result leaves
                    // it uncommitted, and it is aborted further down.
                    if (((ImageEncoder) writer.encoder).encode(writer.data, file, (ImageOptions) writer.options)) {
                        // Commit the written file to the cache.
                        switch (editor.kind) {
                            // Editors of kind 3 finish through their own complete(true). All
                            // others go through DiskLruCache.completeEdit with success true and
                            // are then flagged as committed.
                            case 3:
                                editor.complete(true);
                                break;
                            default:
                                DiskLruCache.completeEdit((DiskLruCache) editor.owner, editor, true);
                                editor.committed = true;
                                break;
                        }
                    }
                } catch (Throwable e) {
                    // On any error, an edit not yet committed is aborted before the error is
                    // rethrown; an IOException from abort itself is dropped.
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        } catch (IOException ignored) {
                        }
                    }
                    throw e;
                }

                if (editor.committed) {
                    return;
                }
            } catch (IOException e) {
                // An IOException from opening, reading or editing ends the put without being
                // rethrown.
                Log.isLoggable("DiskLruCacheWrapper", 5);
                return;
            }

            // Reached when the edit is not flagged committed, for example when encode returned
            // false.
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
        } finally {
            ((k_2) this.keyLocks).Q(str);
        }
    }

    @Override
    public final File get2(ImageRequest request) {
        CacheKeyGenerator generator = (CacheKeyGenerator) this.keyGenerator;
        String str = generator.getSafeKey(request);

        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(request);
        }

        try {
            DiskLruCache diskCache = this.getDiskCache();
            FileDiskCache cache = diskCache.get(str);
            if (cache != null) {
                // A snapshot keeps its files in keyLocks, and index 0 is the first value's file.
                return ((File[]) cache.keyLocks)[0];
            }
        } catch (IOException e) {
            Log.isLoggable("DiskLruCacheWrapper", 5);
        }
        // Null means a miss or an IOException.
        return null;
    }

    /**
     * Synchronized so that concurrent first calls open the cache once; if open throws, the field
     * stays null and the next call tries again.
     */
    public final synchronized DiskLruCache getDiskCache() throws IOException {
        if (this.diskCache == null) {
            this.diskCache = DiskLruCache.open((File) this.directory, this.maxSize);
        }
        return this.diskCache;
    }

    // Holds the files and lengths of one cache entry as returned by DiskLruCache.get.
    public FileDiskCache(DiskLruCache cache, String key, long sequenceNumber, File[] files, long[] lengths) {
        this.diskCache = cache;
        this.keyGenerator = key;
        // In a snapshot, maxSize carries the sequence number and directory carries the lengths
        // array.
        this.maxSize = sequenceNumber;
        this.keyLocks = files;
        this.directory = lengths;
    }
}
