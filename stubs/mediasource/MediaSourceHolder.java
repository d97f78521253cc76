// Stand-in for Media3's CompositeMediaSource (its two event dispatchers).
package mediasource;

import drm.SeriesCompanionArgs;

public class MediaSourceHolder extends MediaSourceState {
    public EventDispatcher dispatcher;
    public SeriesCompanionArgs companionArgs;
}
