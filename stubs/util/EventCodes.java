// Stand-in for a Media3 class-initialisation constant read by the kept cue classes (value unused).
package util;

public final class EventCodes {
  public static final int code = 0;

  private EventCodes() {}
}
