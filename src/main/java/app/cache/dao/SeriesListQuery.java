/*
 * Runs one prepared SQL query against the series cache and turns every result row into a
 * CachedSeriesItem, returned as an ArrayList from call(). The cursor comes from RoomCursors using
 * the database held by the SeriesItemDao; each column is located by name once before the row loop,
 * and nullable columns are read through an isNull check. Both values of kind lead to the same row
 * mapping, and the cursor is closed and the statement released in a finally block whether the
 * mapping completes or throws.
 */
package app.cache.dao;

import android.database.Cursor;

import persistence.RoomDatabase;
import persistence.SqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import helpers.RoomCursors;

import com.cinema.app.cache.model.CachedSeriesItem;

public final class SeriesListQuery implements Callable {
    /**
     * Any value selects a branch in loadItems and call, but both branches do the same mapping, so
     * kind does not change the result.
     */
    public final int kind;
    /**
     * Its database field is cast to RoomDatabase, so a non-null value of another type makes
     * loadItems throw ClassCastException.
     */
    public final SeriesItemDao source;
    /**
     * Released at the end of each load, so a second call would hand the already-released statement
     * to queryCursor again.
     */
    public final SqlQuery statement;

    public SeriesListQuery(SeriesItemDao seriesItemDao, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.source = seriesItemDao;
        this.statement = sqlQuery;
    }

    /**
     * Produces a fresh list on each run with one item per row, added in cursor order, so any
     * ordering comes from the statement's SQL.
     */
    public final ArrayList loadItems() {
        switch (this.kind) {
            case 0:
                {
                    // queryCursor sits outside the try, so if it throws there is no cursor to
                    // close and release() does not run; an exception while reading rows still goes
                    // through the finally block before propagating.
                    Cursor cursor = RoomCursors.queryCursor((RoomDatabase) this.source.database, this.statement);
                    ArrayList<CachedSeriesItem> list;
                    try {
                        // Column positions are looked up by name once, so the loop below depends
                        // on the query returning columns with exactly these names, not on their
                        // order.
                        int seriesIdColumn = RoomCursors.columnIndexOf(cursor, "series_id");
                        int cacheCatIdColumn = RoomCursors.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = RoomCursors.columnIndexOf(cursor, "category_id");
                        int nameColumn = RoomCursors.columnIndexOf(cursor, "name");
                        int coverColumn = RoomCursors.columnIndexOf(cursor, "cover");
                        int plotColumn = RoomCursors.columnIndexOf(cursor, "plot");
                        int castColumn = RoomCursors.columnIndexOf(cursor, "cast");
                        int directorColumn = RoomCursors.columnIndexOf(cursor, "director");
                        int genreColumn = RoomCursors.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = RoomCursors.columnIndexOf(cursor, "release_date");
                        int lastModifiedColumn = RoomCursors.columnIndexOf(cursor, "last_modified");
                        int ratingColumn = RoomCursors.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = RoomCursors.columnIndexOf(cursor, "rating5based");
                        int backdropPathJsonColumn = RoomCursors.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = RoomCursors.columnIndexOf(cursor, "youtube_trailer");
                        int episodeRunTimeColumn = RoomCursors.columnIndexOf(cursor, "episode_run_time");
                        int numColumn = RoomCursors.columnIndexOf(cursor, "num");
                        int timestampColumn = RoomCursors.columnIndexOf(cursor, "timestamp");
                        // Sized to the row count so the list does not regrow while rows are added;
                        // with zero rows the loop is skipped and an empty list, not null, is
                        // returned.
                        list = new ArrayList<>(cursor.getCount());
                        // moveToNext starts before the first row and returns false past the last,
                        // so each row is visited once.
                        while (cursor.moveToNext()) {
                            // series_id, cache_cat_id, category_id and timestamp are read without
                            // an isNull check, so this mapping treats them as always present; the
                            // columns after them are checked and become null when the row holds
                            // SQL NULL.
                            int seriesId = cursor.getInt(seriesIdColumn);
                            String cacheCatId = cursor.getString(cacheCatIdColumn);
                            String categoryId = cursor.getString(categoryIdColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String cover = cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn);
                            String plot = cursor.isNull(plotColumn) ? null : cursor.getString(plotColumn);
                            String cast = cursor.isNull(castColumn) ? null : cursor.getString(castColumn);
                            String director = cursor.isNull(directorColumn) ? null : cursor.getString(directorColumn);
                            String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                            String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                            String lastModified = cursor.isNull(lastModifiedColumn) ? null : cursor.getString(lastModifiedColumn);
                            String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
                            // Boxed as Double so a NULL rating stays null instead of turning into
                            // 0.0; a stored 4.5 becomes Double 4.5.
                            Double rating5based = cursor.isNull(rating5basedColumn) ? null : Double.valueOf(cursor.getDouble(rating5basedColumn));
                            String backdropPathJson;
                            if (cursor.isNull(backdropPathJsonColumn)) {
                                backdropPathJson = null;
                            } else {
                                backdropPathJson = cursor.getString(backdropPathJsonColumn);
                            }
                            String youtubeTrailer;
                            if (cursor.isNull(youtubeTrailerColumn)) {
                                youtubeTrailer = null;
                            } else {
                                youtubeTrailer = cursor.getString(youtubeTrailerColumn);
                            }
                            String episodeRunTime;
                            if (cursor.isNull(episodeRunTimeColumn)) {
                                episodeRunTime = null;
                            } else {
                                episodeRunTime = cursor.getString(episodeRunTimeColumn);
                            }
                            String num;
                            if (cursor.isNull(numColumn)) {
                                num = null;
                            } else {
                                num = cursor.getString(numColumn);
                            }
                            long timestamp = cursor.getLong(timestampColumn);
                            // Arguments are positional and most are Strings, so swapping two here
                            // compiles but stores values in the wrong fields; this order has to
                            // match the CachedSeriesItem constructor.
                            list.add(new CachedSeriesItem(seriesId, cacheCatId, categoryId, name, cover, plot, cast, director, genre,
                                    releaseDate, lastModified, rating, rating5based, backdropPathJson, youtubeTrailer, episodeRunTime, num, timestamp));
                        }
                    } finally {
                        // Closes the cursor first and releases the statement second, on normal
                        // return and on any exception from the column lookups or the row loop.
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
            // Any kind other than 0 lands here; the mapping matches case 0 column for column,
            // written with conditional expressions instead of if blocks.
            default:
                {
                    Cursor cursor = RoomCursors.queryCursor((RoomDatabase) this.source.database, this.statement);
                    ArrayList<CachedSeriesItem> list;
                    try {
                        int seriesIdColumn = RoomCursors.columnIndexOf(cursor, "series_id");
                        int cacheCatIdColumn = RoomCursors.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = RoomCursors.columnIndexOf(cursor, "category_id");
                        int nameColumn = RoomCursors.columnIndexOf(cursor, "name");
                        int coverColumn = RoomCursors.columnIndexOf(cursor, "cover");
                        int plotColumn = RoomCursors.columnIndexOf(cursor, "plot");
                        int castColumn = RoomCursors.columnIndexOf(cursor, "cast");
                        int directorColumn = RoomCursors.columnIndexOf(cursor, "director");
                        int genreColumn = RoomCursors.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = RoomCursors.columnIndexOf(cursor, "release_date");
                        int lastModifiedColumn = RoomCursors.columnIndexOf(cursor, "last_modified");
                        int ratingColumn = RoomCursors.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = RoomCursors.columnIndexOf(cursor, "rating5based");
                        int backdropPathJsonColumn = RoomCursors.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = RoomCursors.columnIndexOf(cursor, "youtube_trailer");
                        int episodeRunTimeColumn = RoomCursors.columnIndexOf(cursor, "episode_run_time");
                        int numColumn = RoomCursors.columnIndexOf(cursor, "num");
                        int timestampColumn = RoomCursors.columnIndexOf(cursor, "timestamp");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int seriesId = cursor.getInt(seriesIdColumn);
                            String cacheCatId = cursor.getString(cacheCatIdColumn);
                            String categoryId = cursor.getString(categoryIdColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String cover = cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn);
                            String plot = cursor.isNull(plotColumn) ? null : cursor.getString(plotColumn);
                            String cast = cursor.isNull(castColumn) ? null : cursor.getString(castColumn);
                            String director = cursor.isNull(directorColumn) ? null : cursor.getString(directorColumn);
                            String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                            String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                            String lastModified = cursor.isNull(lastModifiedColumn) ? null : cursor.getString(lastModifiedColumn);
                            String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
                            Double rating5based = cursor.isNull(rating5basedColumn) ? null : Double.valueOf(cursor.getDouble(rating5basedColumn));
                            String backdropPathJson = cursor.isNull(backdropPathJsonColumn) ? null : cursor.getString(backdropPathJsonColumn);
                            String youtubeTrailer = cursor.isNull(youtubeTrailerColumn) ? null : cursor.getString(youtubeTrailerColumn);
                            String episodeRunTime = cursor.isNull(episodeRunTimeColumn) ? null : cursor.getString(episodeRunTimeColumn);
                            String num = cursor.isNull(numColumn) ? null : cursor.getString(numColumn);
                            long timestamp = cursor.getLong(timestampColumn);
                            // Same positional order as the case 0 branch; a change to
                            // CachedSeriesItem's parameters must be made in both places.
                            list.add(new CachedSeriesItem(seriesId, cacheCatId, categoryId, name, cover, plot, cast, director, genre,
                                    releaseDate, lastModified, rating, rating5based, backdropPathJson, youtubeTrailer, episodeRunTime, num, timestamp));
                        }
                    } finally {
                        // Same cleanup as case 0, so a reading error in this branch also leaves no
                        // open cursor.
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
        }
    }

    @Override
    public final Object call() {
        // Both cases call loadItems, which switches on kind again, so call returns whichever list
        // that branch built for the stored statement.
        switch (this.kind) {
            case 0:
                return loadItems();
            default:
                return loadItems();
        }
    }
}
