/*
 * Runs one prepared SQL query against the stream cache and maps each row into a CachedItem,
 * returning the ArrayList from call(). The database comes from the token field of the
 * MediaEventForwarder passed in as source, which that class's constructor fills with its
 * CinemaDatabase, and queryCursor receives it cast to RoomDatabase. Column indices are found by
 * name before iterating, nullable columns are read through isNull checks, and the cursor is closed
 * and the statement released in a finally block. Both kinds run identical mappings.
 */
package app.cache.dao;

import android.database.Cursor;

import persistence.RoomDatabase;
import persistence.SqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import helpers.RoomCursors;

import com.cinema.app.cache.model.CachedItem;

public final class StreamListQuery implements Callable {
    /**
     * Selects a branch in loadItems and call; 0 picks the first and every other value the second,
     * and both produce the same items.
     */
    public final int kind;
    /**
     * Only its token field is read; a non-null token that is not a RoomDatabase makes the cast in
     * loadItems throw ClassCastException.
     */
    public final MediaEventForwarder source;
    /**
     * Released after each load, so calling again passes the released statement to queryCursor.
     */
    public final SqlQuery statement;

    public StreamListQuery(MediaEventForwarder movieItemDao, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.source = movieItemDao;
        this.statement = sqlQuery;
    }

    /**
     * Produces a fresh list on each run with one item per row in cursor order, so any ordering
     * comes from the SQL in statement.
     */
    public final ArrayList loadItems() {
        switch (this.kind) {
            case 0:
                {
                    // queryCursor sits outside the try, so if it throws there is no cursor to
                    // close and release() does not run; failures after it are covered by the
                    // finally block.
                    Cursor cursor = RoomCursors.queryCursor((RoomDatabase) this.source.token, this.statement);
                    ArrayList<CachedItem> list;
                    try {
                        // Twenty-four columns are located by name once, and the row loop reads
                        // only through these indices, so renaming a column in the query must be
                        // matched here.
                        int streamIdColumn = RoomCursors.columnIndexOf(cursor, "stream_id");
                        int cacheCatIdColumn = RoomCursors.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = RoomCursors.columnIndexOf(cursor, "category_id");
                        int nameColumn = RoomCursors.columnIndexOf(cursor, "name");
                        int streamTypeColumn = RoomCursors.columnIndexOf(cursor, "stream_type");
                        int streamIconColumn = RoomCursors.columnIndexOf(cursor, "stream_icon");
                        int ratingColumn = RoomCursors.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = RoomCursors.columnIndexOf(cursor, "rating5based");
                        int addedColumn = RoomCursors.columnIndexOf(cursor, "added");
                        int containerExtensionColumn = RoomCursors.columnIndexOf(cursor, "container_extension");
                        int customSidColumn = RoomCursors.columnIndexOf(cursor, "custom_sid");
                        int directSourceColumn = RoomCursors.columnIndexOf(cursor, "direct_source");
                        int plotColumn = RoomCursors.columnIndexOf(cursor, "plot");
                        int castColumn = RoomCursors.columnIndexOf(cursor, "cast");
                        int directorColumn = RoomCursors.columnIndexOf(cursor, "director");
                        int genreColumn = RoomCursors.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = RoomCursors.columnIndexOf(cursor, "release_date");
                        int durationColumn = RoomCursors.columnIndexOf(cursor, "duration");
                        int durationSecsColumn = RoomCursors.columnIndexOf(cursor, "duration_secs");
                        int coverColumn = RoomCursors.columnIndexOf(cursor, "cover");
                        int backdropPathJsonColumn = RoomCursors.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = RoomCursors.columnIndexOf(cursor, "youtube_trailer");
                        int numColumn = RoomCursors.columnIndexOf(cursor, "num");
                        int timestampColumn = RoomCursors.columnIndexOf(cursor, "timestamp");
                        // Preallocated to the row count so adding rows never regrows the array;
                        // with zero rows the loop is skipped and an empty list is returned.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // stream_id, cache_cat_id and timestamp are read with no null check,
                            // so the mapping treats them as required; unlike the series mapping,
                            // category_id here is checked and may be null.
                            int streamId = cursor.getInt(streamIdColumn);
                            String cacheCatId = cursor.getString(cacheCatIdColumn);
                            String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                            String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                            String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
                            // Kept as a boxed Double so SQL NULL maps to null rather than 0.0.
                            Double rating5based = cursor.isNull(rating5basedColumn) ? null : Double.valueOf(cursor.getDouble(rating5basedColumn));
                            String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                            String containerExtension = cursor.isNull(containerExtensionColumn) ? null : cursor.getString(containerExtensionColumn);
                            String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                            String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                            String plot = cursor.isNull(plotColumn) ? null : cursor.getString(plotColumn);
                            String cast = cursor.isNull(castColumn) ? null : cursor.getString(castColumn);
                            String director = cursor.isNull(directorColumn) ? null : cursor.getString(directorColumn);
                            String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                            String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                            String duration = cursor.isNull(durationColumn) ? null : cursor.getString(durationColumn);
                            // duration_secs is boxed the same way: NULL gives null and a stored
                            // 5400 gives Integer 5400, while the text duration column is read
                            // separately as a String.
                            Integer durationSecs = cursor.isNull(durationSecsColumn) ? null : Integer.valueOf(cursor.getInt(durationSecsColumn));
                            String cover = cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn);
                            String backdropPathJson = cursor.isNull(backdropPathJsonColumn) ? null : cursor.getString(backdropPathJsonColumn);
                            String youtubeTrailer = cursor.isNull(youtubeTrailerColumn) ? null : cursor.getString(youtubeTrailerColumn);
                            String num = cursor.isNull(numColumn) ? null : cursor.getString(numColumn);
                            // Read as a long, so values beyond the int range are kept whole.
                            long timestamp = cursor.getLong(timestampColumn);
                            // The 24 arguments are positional and mostly Strings, so a swap
                            // compiles without error; this order has to match the CachedItem
                            // constructor and the default branch below.
                            list.add(new CachedItem(streamId, cacheCatId, categoryId, name, streamType, streamIcon, rating, rating5based, added,
                                    containerExtension, customSid, directSource, plot, cast, director, genre, releaseDate,
                                    duration, durationSecs, cover, backdropPathJson, youtubeTrailer, num, timestamp));
                        }
                    } finally {
                        // Runs whether the loop finishes or throws, so the cursor does not stay
                        // open and the statement is handed back through release.
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
            // Every kind except 0 comes here; the column list, null handling and argument order
            // are the same as case 0, so both copies must be edited together.
            default:
                {
                    // Same cursor source as case 0: token cast to RoomDatabase, with queryCursor
                    // outside the try.
                    Cursor cursor = RoomCursors.queryCursor((RoomDatabase) this.source.token, this.statement);
                    ArrayList<CachedItem> list;
                    try {
                        int streamIdColumn = RoomCursors.columnIndexOf(cursor, "stream_id");
                        int cacheCatIdColumn = RoomCursors.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = RoomCursors.columnIndexOf(cursor, "category_id");
                        int nameColumn = RoomCursors.columnIndexOf(cursor, "name");
                        int streamTypeColumn = RoomCursors.columnIndexOf(cursor, "stream_type");
                        int streamIconColumn = RoomCursors.columnIndexOf(cursor, "stream_icon");
                        int ratingColumn = RoomCursors.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = RoomCursors.columnIndexOf(cursor, "rating5based");
                        int addedColumn = RoomCursors.columnIndexOf(cursor, "added");
                        int containerExtensionColumn = RoomCursors.columnIndexOf(cursor, "container_extension");
                        int customSidColumn = RoomCursors.columnIndexOf(cursor, "custom_sid");
                        int directSourceColumn = RoomCursors.columnIndexOf(cursor, "direct_source");
                        int plotColumn = RoomCursors.columnIndexOf(cursor, "plot");
                        int castColumn = RoomCursors.columnIndexOf(cursor, "cast");
                        int directorColumn = RoomCursors.columnIndexOf(cursor, "director");
                        int genreColumn = RoomCursors.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = RoomCursors.columnIndexOf(cursor, "release_date");
                        int durationColumn = RoomCursors.columnIndexOf(cursor, "duration");
                        int durationSecsColumn = RoomCursors.columnIndexOf(cursor, "duration_secs");
                        int coverColumn = RoomCursors.columnIndexOf(cursor, "cover");
                        int backdropPathJsonColumn = RoomCursors.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = RoomCursors.columnIndexOf(cursor, "youtube_trailer");
                        int numColumn = RoomCursors.columnIndexOf(cursor, "num");
                        int timestampColumn = RoomCursors.columnIndexOf(cursor, "timestamp");
                        // Capacity from getCount again, so an empty result yields an empty list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Same required columns as case 0: stream_id, cache_cat_id and
                            // timestamp unchecked, category_id checked.
                            int streamId = cursor.getInt(streamIdColumn);
                            String cacheCatId = cursor.getString(cacheCatIdColumn);
                            String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                            String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                            String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
                            Double rating5based = cursor.isNull(rating5basedColumn) ? null : Double.valueOf(cursor.getDouble(rating5basedColumn));
                            String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                            String containerExtension = cursor.isNull(containerExtensionColumn) ? null : cursor.getString(containerExtensionColumn);
                            String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                            String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                            String plot = cursor.isNull(plotColumn) ? null : cursor.getString(plotColumn);
                            String cast = cursor.isNull(castColumn) ? null : cursor.getString(castColumn);
                            String director = cursor.isNull(directorColumn) ? null : cursor.getString(directorColumn);
                            String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                            String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                            String duration = cursor.isNull(durationColumn) ? null : cursor.getString(durationColumn);
                            Integer durationSecs = cursor.isNull(durationSecsColumn) ? null : Integer.valueOf(cursor.getInt(durationSecsColumn));
                            String cover = cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn);
                            String backdropPathJson = cursor.isNull(backdropPathJsonColumn) ? null : cursor.getString(backdropPathJsonColumn);
                            String youtubeTrailer = cursor.isNull(youtubeTrailerColumn) ? null : cursor.getString(youtubeTrailerColumn);
                            String num = cursor.isNull(numColumn) ? null : cursor.getString(numColumn);
                            long timestamp = cursor.getLong(timestampColumn);
                            list.add(new CachedItem(streamId, cacheCatId, categoryId, name, streamType, streamIcon, rating, rating5based, added,
                                    containerExtension, customSid, directSource, plot, cast, director, genre, releaseDate,
                                    duration, durationSecs, cover, backdropPathJson, youtubeTrailer, num, timestamp));
                        }
                    } finally {
                        // Same cleanup as case 0: close the cursor, then release the statement.
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
        }
    }

    @Override
    public final Object call() {
        // Both cases forward to loadItems, which chooses its branch from kind again; the returned
        // list is whatever that branch built.
        switch (this.kind) {
            case 0:
                return loadItems();
            default:
                return loadItems();
        }
    }
}
