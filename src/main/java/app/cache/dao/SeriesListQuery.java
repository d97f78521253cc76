package app.cache.dao;

import android.database.Cursor;

import persistence.RoomDatabase;
import persistence.SqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import helpers.CategoryMapper;

import com.cinema.app.cache.model.PendingItem;

public final class SeriesListQuery implements Callable {
    public final int kind;
    public final SeriesItemDao source;
    public final SqlQuery statement;

    public SeriesListQuery(SeriesItemDao seriesItemDao, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.source = seriesItemDao;
        this.statement = sqlQuery;
    }

    public final ArrayList loadItems() {
        switch (this.kind) {
            case 0:
                {
                    Cursor cursor = CategoryMapper.queryCursor((RoomDatabase) this.source.database, this.statement);
                    ArrayList<PendingItem> list;
                    try {
                        int seriesIdColumn = CategoryMapper.columnIndexOf(cursor, "series_id");
                        int cacheCatIdColumn = CategoryMapper.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = CategoryMapper.columnIndexOf(cursor, "category_id");
                        int nameColumn = CategoryMapper.columnIndexOf(cursor, "name");
                        int coverColumn = CategoryMapper.columnIndexOf(cursor, "cover");
                        int plotColumn = CategoryMapper.columnIndexOf(cursor, "plot");
                        int castColumn = CategoryMapper.columnIndexOf(cursor, "cast");
                        int directorColumn = CategoryMapper.columnIndexOf(cursor, "director");
                        int genreColumn = CategoryMapper.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = CategoryMapper.columnIndexOf(cursor, "release_date");
                        int lastModifiedColumn = CategoryMapper.columnIndexOf(cursor, "last_modified");
                        int ratingColumn = CategoryMapper.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = CategoryMapper.columnIndexOf(cursor, "rating5based");
                        int backdropPathJsonColumn = CategoryMapper.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = CategoryMapper.columnIndexOf(cursor, "youtube_trailer");
                        int episodeRunTimeColumn = CategoryMapper.columnIndexOf(cursor, "episode_run_time");
                        int numColumn = CategoryMapper.columnIndexOf(cursor, "num");
                        int timestampColumn = CategoryMapper.columnIndexOf(cursor, "timestamp");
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
                            list.add(new PendingItem(seriesId, cacheCatId, categoryId, name, cover, plot, cast, director, genre,
                                    releaseDate, lastModified, rating, rating5based, backdropPathJson, youtubeTrailer, episodeRunTime, num, timestamp));
                        }
                    } finally {
                        cursor.close();
                        this.statement.release();
                    }
                    return list;
                }
            default:
                {
                    Cursor cursor = CategoryMapper.queryCursor((RoomDatabase) this.source.database, this.statement);
                    ArrayList<PendingItem> list;
                    try {
                        int seriesIdColumn = CategoryMapper.columnIndexOf(cursor, "series_id");
                        int cacheCatIdColumn = CategoryMapper.columnIndexOf(cursor, "cache_cat_id");
                        int categoryIdColumn = CategoryMapper.columnIndexOf(cursor, "category_id");
                        int nameColumn = CategoryMapper.columnIndexOf(cursor, "name");
                        int coverColumn = CategoryMapper.columnIndexOf(cursor, "cover");
                        int plotColumn = CategoryMapper.columnIndexOf(cursor, "plot");
                        int castColumn = CategoryMapper.columnIndexOf(cursor, "cast");
                        int directorColumn = CategoryMapper.columnIndexOf(cursor, "director");
                        int genreColumn = CategoryMapper.columnIndexOf(cursor, "genre");
                        int releaseDateColumn = CategoryMapper.columnIndexOf(cursor, "release_date");
                        int lastModifiedColumn = CategoryMapper.columnIndexOf(cursor, "last_modified");
                        int ratingColumn = CategoryMapper.columnIndexOf(cursor, "rating");
                        int rating5basedColumn = CategoryMapper.columnIndexOf(cursor, "rating5based");
                        int backdropPathJsonColumn = CategoryMapper.columnIndexOf(cursor, "backdrop_path_json");
                        int youtubeTrailerColumn = CategoryMapper.columnIndexOf(cursor, "youtube_trailer");
                        int episodeRunTimeColumn = CategoryMapper.columnIndexOf(cursor, "episode_run_time");
                        int numColumn = CategoryMapper.columnIndexOf(cursor, "num");
                        int timestampColumn = CategoryMapper.columnIndexOf(cursor, "timestamp");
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
                            list.add(new PendingItem(seriesId, cacheCatId, categoryId, name, cover, plot, cast, director, genre,
                                    releaseDate, lastModified, rating, rating5based, backdropPathJson, youtubeTrailer, episodeRunTime, num, timestamp));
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
