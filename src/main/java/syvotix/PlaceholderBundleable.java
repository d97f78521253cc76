/*
 * CueMarker implementation with no state or members of its own.
 */
package syvotix;

public final class PlaceholderBundleable implements CueMarker {}
