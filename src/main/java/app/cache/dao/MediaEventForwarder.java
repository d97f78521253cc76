/*
 * Receives media-load and DRM events tagged with a window index and period id, rewrites the period
 * id against the owner's current period, and forwards each event through a dispatcher tied to that
 * window and period. Every callback first runs updateState, which rebuilds leftState (load and
 * format events) or rightState (DRM events) only when the window index or mapped period id differs
 * from the cached one, and then passes the event on. The constructor wires only the database side,
 * so owner, leftState and rightState must be assigned before the first event arrives, since each
 * callback dereferences them.
 */
package app.cache.dao;

import common.EventCodes;

import java.io.IOException;

import drm.MediaEventListener;
import drm.SeriesCompanionArgs;

import mediasource.EventDispatcher;
import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediasource.MediaPeriodId;
import mediasource.MediaSourceEventListener;
import mediasource.MediaSourceHolder;
import mediasource.MediaSourceState;
import mediasource.TimelineUtil;

public final class MediaEventForwarder implements MediaSourceEventListener, MediaEventListener {
    /**
     * Cached EventDispatcher for load, format and upstream events; updateState replaces it when
     * the target window or period changes.
     */
    public Object leftState;
    /**
     * Cast both to MediaSourceState and MediaSourceHolder, so the assigned object must be both; it
     * supplies the current period and the listener lists that rebuilt dispatchers reuse.
     */
    public Object owner;
    /**
     * Cached SeriesCompanionArgs that receives the DRM callbacks, kept in step with leftState by
     * updateState.
     */
    public Object rightState;
    // Child id while forwarding events; the query classes read it as their database.
    public Object token;
    public Object database;
    public Object inserter;
    public Object deleteStatement;

    /**
     * Stores the same database as both database and token, and builds the inserter and a kind-0
     * delete statement from it; StreamListQuery later reads token as its RoomDatabase.
     */
    public MediaEventForwarder(com.cinema.app.data.db.CinemaDatabase database) {
        this.database = database;
        this.token = database;
        this.inserter = new MovieItemInserter(database);
        this.deleteStatement = new DeleteMovieItemsStatement(database, 0);
    }

    /**
     * Returns the given data when its start and end times equal the ones read here, otherwise a
     * new MediaLoadData keeping type, track, format and selection fields with those times.
     */
    public final MediaLoadData adjustRange(MediaLoadData mediaLoadData) {
        long j = mediaLoadData.mediaStartTimeMs;
        long j2 = mediaLoadData.mediaEndTimeMs;
        if (j == mediaLoadData.mediaStartTimeMs && j2 == mediaLoadData.mediaEndTimeMs) {
            return mediaLoadData;
        }
        return new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, j, j2);
    }

    /**
     * Maps the event's period id: if the owner's current period equals the event's periodUid,
     * copyWithPeriodUid is given TimelineUtil.UNSET, any other uid passes through, and a null id
     * stays null. For example, window 2 with the owner's own period gives window 2 with UNSET.
     */
    public final void updateState(int i, MediaPeriodId mediaPeriodId) {
        MediaPeriodId mediaPeriodId2;
        if (mediaPeriodId != null) {
            Object obj2 = ((MediaSourceState) this.owner).state.period;
            Object obj3 = mediaPeriodId.periodUid;
            mediaPeriodId2 = mediaPeriodId.copyWithPeriodUid((obj2 == null || !obj2.equals(obj3)) ? obj3 : TimelineUtil.UNSET);
        } else {
            mediaPeriodId2 = null;
        }
        // A new dispatcher is built only when the window or mapped period differs from the cached
        // one, so a run of events for one period reuses a single instance; the new one shares the
        // owner's listener list.
        if (((EventDispatcher) this.leftState).windowIndex != i || !EventCodes.equal(((EventDispatcher) this.leftState).mediaPeriodId, mediaPeriodId2)) {
            EventDispatcher dispatcher = ((MediaSourceHolder) this.owner).dispatcher;
            this.leftState = new EventDispatcher(dispatcher.listeners, i, mediaPeriodId2);
        }
        if (((SeriesCompanionArgs) this.rightState).windowIndex != i || !EventCodes.equal(((SeriesCompanionArgs) this.rightState).mediaPeriodId, mediaPeriodId2)) {
            SeriesCompanionArgs companionArgs = ((MediaSourceHolder) this.owner).companionArgs;
            this.rightState = new SeriesCompanionArgs(companionArgs.listeners, i, mediaPeriodId2);
        }
    }

    /**
     * Load, format and upstream events go to leftState with their media data passed through
     * adjustRange.
     */
    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        updateState(i, mediaPeriodId);
        ((EventDispatcher) this.leftState).downstreamFormatChanged(adjustRange(mediaLoadData));
    }

    /**
     * DRM events go to rightState and carry no media data, only the event itself or its extra
     * argument.
     */
    @Override
    public final void onDrmKeysLoaded(int i, MediaPeriodId mediaPeriodId) {
        updateState(i, mediaPeriodId);
        ((SeriesCompanionArgs) this.rightState).drmKeysLoaded();
    }

    @Override
    public final void onDrmKeysRemoved(int i, MediaPeriodId mediaPeriodId) {
        updateState(i, mediaPeriodId);
        ((SeriesCompanionArgs) this.rightState).drmKeysRemoved();
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodId mediaPeriodId) {
        updateState(i, mediaPeriodId);
        ((SeriesCompanionArgs) this.rightState).drmKeysRestored();
    }

    /**
     * The int after the period id is passed unchanged as the drmSessionAcquired argument.
     */
    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId, int i2) {
        updateState(i, mediaPeriodId);
        ((SeriesCompanionArgs) this.rightState).drmSessionAcquired(i2);
    }

    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId mediaPeriodId, Exception exception) {
        updateState(i, mediaPeriodId);
        ((SeriesCompanionArgs) this.rightState).drmSessionManagerError(exception);
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId mediaPeriodId) {
        updateState(i, mediaPeriodId);
        ((SeriesCompanionArgs) this.rightState).drmSessionReleased();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        updateState(i, mediaPeriodId);
        ((EventDispatcher) this.leftState).loadCanceled(loadEventInfo, adjustRange(mediaLoadData));
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        updateState(i, mediaPeriodId);
        ((EventDispatcher) this.leftState).loadCompleted(loadEventInfo, adjustRange(mediaLoadData));
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        updateState(i, mediaPeriodId);
        ((EventDispatcher) this.leftState).loadError(loadEventInfo, adjustRange(mediaLoadData), iOException, z);
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        updateState(i, mediaPeriodId);
        ((EventDispatcher) this.leftState).loadStarted(loadEventInfo, adjustRange(mediaLoadData));
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        updateState(i, mediaPeriodId);
        ((EventDispatcher) this.leftState).upstreamDiscarded(adjustRange(mediaLoadData));
    }
}
