/*
 * Supplies one of three fixed SQL deletes through e, chosen by variant. 0 deletes categories of
 * one content type using one ? parameter, 1 clears categories, and any other value clears
 * cache_timestamps.
 */
package app.cache.dao;

import com.cinema.app.data.db.CinemaDatabase;

public final class DeleteCacheStatement extends androidx.appcompat.view.menu.d_2 {
    public final int variant;
    public final Object argument;

    public DeleteCacheStatement(Object argument, CinemaDatabase database, int i) {
        super(database);
        this.variant = i;
        this.argument = argument;
    }

    @Override
    public final String e() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM categories WHERE content_type = ?";
            case 1:
                return "DELETE FROM categories";
            default:
                return "DELETE FROM cache_timestamps";
        }
    }
}
