/*
 * Supplies the SQL text for a delete on series_items, picked by kind in e(): kind 0 gives a delete
 * bound to one cache_cat_id parameter, and any other kind deletes every row.
 */
package app.cache.dao;

import com.cinema.app.data.db.CinemaDatabase;

import androidx.appcompat.view.menu.d_2;

public final class DeleteSeriesItemsStatement extends d_2 {
    public final int kind;

    public DeleteSeriesItemsStatement(CinemaDatabase cinemaDatabase, int i) {
        super(cinemaDatabase);
        this.kind = i;
    }

    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM series_items WHERE cache_cat_id = ?";
            default:
                return "DELETE FROM series_items";
        }
    }
}
