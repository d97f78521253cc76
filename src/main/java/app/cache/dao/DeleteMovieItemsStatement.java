/*
 * Returns SQL from e by variant: 0 deletes movie_items rows whose cache_cat_id matches the single
 * parameter, and any other value deletes all movie_items rows.
 */
package app.cache.dao;

import com.cinema.app.data.db.CinemaDatabase;

public final class DeleteMovieItemsStatement extends androidx.appcompat.view.menu.d_2 {
    public final int variant;

    public DeleteMovieItemsStatement(CinemaDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String e() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM movie_items WHERE cache_cat_id = ?";
            default:
                return "DELETE FROM movie_items";
        }
    }
}
