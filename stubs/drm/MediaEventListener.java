// Stand-in for Media3's DrmSessionEventListener (the callbacks MediaEventForwarder forwards).
package drm;

import mediasource.MediaPeriodId;

public interface MediaEventListener {
    void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId);
    void onDrmKeysRemoved(int windowIndex, MediaPeriodId mediaPeriodId);
    void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId);
    void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state);
    void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);
    void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId);
    void onIdle();
}
