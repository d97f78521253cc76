// Stand-in for Media3's MediaSource.MediaPeriodId (periodUid, copyWithPeriodUid).
package mediasource;

public class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) { this.periodUid = periodUid; }

    public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) { return new MediaPeriodId(newPeriodUid); }
}
