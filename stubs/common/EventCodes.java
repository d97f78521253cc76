// Stand-in for Media3's Util.areEqual.
package common;

import java.util.Objects;

public final class EventCodes {
    private EventCodes() {}

    public static boolean equal(Object a, Object b) { return Objects.equals(a, b); }
}
