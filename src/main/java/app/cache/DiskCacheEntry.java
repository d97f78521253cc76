/*
 * Describes one key's entry on disk. For each of the owning cache's valueCount slots it
 * precomputes a committed file named key.i and a temporary file key.i.tmp in the cache directory.
 * It also keeps per-slot lengths, the current editor, a readable flag and a sequence number.
 */
package app.cache;

import java.io.File;

import editor.CacheEditor;

public final class DiskCacheEntry {
    public final DiskLruCache cache;
    public final File[] cleanFiles;
    public CacheEditor currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public long sequenceNumber;

    public DiskCacheEntry(DiskLruCache diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        this.lengths = new long[diskLruCache.valueCount];
        this.cleanFiles = new File[diskLruCache.valueCount];
        this.dirtyFiles = new File[diskLruCache.valueCount];
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append('.');
        int length = stringBuilder.length();
        for (int i = 0; i < diskLruCache.valueCount; i++) {
            stringBuilder.append(i);
            this.cleanFiles[i] = new File(diskLruCache.directory, stringBuilder.toString());
            stringBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(diskLruCache.directory, stringBuilder.toString());
            // Cutting back to the "key." prefix lets each index reuse it; for key "abc" and two
            // values this gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            stringBuilder.setLength(length);
        }
    }

    /**
     * Writes each length preceded by a space, so lengths {12, 0} give " 12 0"; with zero values
     * the result is empty.
     */
    public final String joinLengths() {
        StringBuilder stringBuilder = new StringBuilder();
        for (long append : this.lengths) {
            stringBuilder.append(' ');
            stringBuilder.append(append);
        }
        return stringBuilder.toString();
    }
}
