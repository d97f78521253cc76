package app.cache.dao;

import android.database.Cursor;

import persistence.RoomDatabase;
import persistence.SqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import helpers.CategoryMapper;

import com.cinema.app.cache.model.CachedItem;

public final class StreamListQuery implements Callable {
    public final int kind;
    public final MediaEventForwarder source;
    public final SqlQuery statement;

    public StreamListQuery(MediaEventForwarder movieItemDao, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.source = movieItemDao;
        this.statement = sqlQuery;
    }

    public final ArrayList loadItems() {
        switch (this.kind) {
            case 0:
                {
                    Cursor cursor = CategoryMapper.queryCursor((RoomDatabase) this.source.token, this.statement);
                    ArrayList<CachedItem> list;
                    try {
                        int streamIdColumn = CategoryMapper.columnIndexOf(cursor, "stream_id");
                        int cacheCatIdColumn = CategoryMapper.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = CategoryMapper.columnIndexOf(cursor, "category_id");
                        int nameColumn = CategoryMapper.columnIndexOf(cursor, "name");
                        int streamTypeColumn = CategoryMapper.columnIndexOf(cursor, "stream_type");
                        int streamIconColumn = CategoryMapper.columnIndexOf(cursor, "stream_icon");
                        int ratingColumn = CategoryMapper.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = CategoryMapper.columnIndexOf(cursor, "rating5based");
                        int addedColumn = CategoryMapper.columnIndexOf(cursor, "added");
                        int containerExtensionColumn = CategoryMapper.columnIndexOf(cursor, "container_extension");
                        int customSidColumn = CategoryMapper.columnIndexOf(cursor, "custom_sid");
                        int directSourceColumn = CategoryMapper.columnIndexOf(cursor, "direct_source");
                        int plotColumn = CategoryMapper.columnIndexOf(cursor, "plot");
                        int castColumn = CategoryMapper.columnIndexOf(cursor, "cast");
                        int directorColumn = CategoryMapper.columnIndexOf(cursor, "director");
                        int genreColumn = CategoryMapper.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = CategoryMapper.columnIndexOf(cursor, "release_date");
                        int durationColumn = CategoryMapper.columnIndexOf(cursor, "duration");
                        int durationSecsColumn = CategoryMapper.columnIndexOf(cursor, "duration_secs");
                        int coverColumn = CategoryMapper.columnIndexOf(cursor, "cover");
                        int backdropPathJsonColumn = CategoryMapper.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = CategoryMapper.columnIndexOf(cursor, "youtube_trailer");
                        int numColumn = CategoryMapper.columnIndexOf(cursor, "num");
                        int timestampColumn = CategoryMapper.columnIndexOf(cursor, "timestamp");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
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
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
            default:
                {
                    Cursor cursor = CategoryMapper.queryCursor((RoomDatabase) this.source.token, this.statement);
                    ArrayList<CachedItem> list;
                    try {
                        int streamIdColumn = CategoryMapper.columnIndexOf(cursor, "stream_id");
                        int cacheCatIdColumn = CategoryMapper.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = CategoryMapper.columnIndexOf(cursor, "category_id");
                        int nameColumn = CategoryMapper.columnIndexOf(cursor, "name");
                        int streamTypeColumn = CategoryMapper.columnIndexOf(cursor, "stream_type");
                        int streamIconColumn = CategoryMapper.columnIndexOf(cursor, "stream_icon");
                        int ratingColumn = CategoryMapper.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = CategoryMapper.columnIndexOf(cursor, "rating5based");
                        int addedColumn = CategoryMapper.columnIndexOf(cursor, "added");
                        int containerExtensionColumn = CategoryMapper.columnIndexOf(cursor, "container_extension");
                        int customSidColumn = CategoryMapper.columnIndexOf(cursor, "custom_sid");
                        int directSourceColumn = CategoryMapper.columnIndexOf(cursor, "direct_source");
                        int plotColumn = CategoryMapper.columnIndexOf(cursor, "plot");
                        int castColumn = CategoryMapper.columnIndexOf(cursor, "cast");
                        int directorColumn = CategoryMapper.columnIndexOf(cursor, "director");
                        int genreColumn = CategoryMapper.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = CategoryMapper.columnIndexOf(cursor, "release_date");
                        int durationColumn = CategoryMapper.columnIndexOf(cursor, "duration");
                        int durationSecsColumn = CategoryMapper.columnIndexOf(cursor, "duration_secs");
                        int coverColumn = CategoryMapper.columnIndexOf(cursor, "cover");
                        int backdropPathJsonColumn = CategoryMapper.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = CategoryMapper.columnIndexOf(cursor, "youtube_trailer");
                        int numColumn = CategoryMapper.columnIndexOf(cursor, "num");
                        int timestampColumn = CategoryMapper.columnIndexOf(cursor, "timestamp");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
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
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return loadItems();
            default:
                return loadItems();
        }
    }
}
