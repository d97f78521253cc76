// Stand-in for Media3's DrmSessionEventListener.EventDispatcher: hands each event to its listeners.
package drm;

import java.util.List;

import mediasource.MediaPeriodId;

public final class SeriesCompanionArgs {
    public final List<MediaEventListener> listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public SeriesCompanionArgs(List<MediaEventListener> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void drmKeysLoaded() { for (MediaEventListener l : listeners) l.onDrmKeysLoaded(windowIndex, mediaPeriodId); }
    public void drmKeysRemoved() { for (MediaEventListener l : listeners) l.onDrmKeysRemoved(windowIndex, mediaPeriodId); }
    public void drmKeysRestored() { for (MediaEventListener l : listeners) l.onDrmKeysRestored(windowIndex, mediaPeriodId); }
    public void drmSessionAcquired(int state) { for (MediaEventListener l : listeners) l.onDrmSessionAcquired(windowIndex, mediaPeriodId, state); }
    public void drmSessionManagerError(Exception error) { for (MediaEventListener l : listeners) l.onDrmSessionManagerError(windowIndex, mediaPeriodId, error); }
    public void drmSessionReleased() { for (MediaEventListener l : listeners) l.onDrmSessionReleased(windowIndex, mediaPeriodId); }
}
