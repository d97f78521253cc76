// Stand-in for Media3's LoadEventInfo.
package mediasource;

public final class LoadEventInfo {
}
