// Stand-in for Media3's Timeline constants.
package mediasource;

public final class TimelineUtil {
    public static final Object UNSET = new Object();

    private TimelineUtil() {}
}
