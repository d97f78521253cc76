// Stand-in for Media3's MediaSourceEventListener.EventDispatcher: hands each event to its listeners.
package mediasource;

import java.io.IOException;
import java.util.List;

public final class EventDispatcher {
    public final List<MediaSourceEventListener> listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public EventDispatcher(List<MediaSourceEventListener> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void downstreamFormatChanged(MediaLoadData data) {
        for (MediaSourceEventListener l : listeners) l.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data);
    }

    public void loadCanceled(LoadEventInfo info, MediaLoadData data) {
        for (MediaSourceEventListener l : listeners) l.onLoadCanceled(windowIndex, mediaPeriodId, info, data);
    }

    public void loadCompleted(LoadEventInfo info, MediaLoadData data) {
        for (MediaSourceEventListener l : listeners) l.onLoadCompleted(windowIndex, mediaPeriodId, info, data);
    }

    public void loadError(LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
        for (MediaSourceEventListener l : listeners) l.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled);
    }

    public void loadStarted(LoadEventInfo info, MediaLoadData data) {
        for (MediaSourceEventListener l : listeners) l.onLoadStarted(windowIndex, mediaPeriodId, info, data);
    }

    public void upstreamDiscarded(MediaLoadData data) {
        for (MediaSourceEventListener l : listeners) l.onUpstreamDiscarded(windowIndex, mediaPeriodId, data);
    }
}
