package velnorio;

import android.util.SparseArray;

// for single sparse array
public final class SparseArrayHolder {

    /**
     * The reference never changes after construction, but callers may still change the array's
     * contents.
     */
    public final SparseArray entries;

    public SparseArrayHolder() {
        entries = new SparseArray<>();
    }

    // the requested capacity is not used; the array always starts with room for 10 entries
    public SparseArrayHolder(int capacity) {
        entries = new SparseArray<>(10);
    }
}
