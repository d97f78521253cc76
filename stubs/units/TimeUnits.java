// Stand-in for Compose ui-unit TextUnit constants: the unit types and TextUnit.Unspecified (packed NaN).
package units;

public final class TimeUnits {
  public static final LineStyle[] styles = {new LineStyle(0L), new LineStyle(0x100000000L), new LineStyle(0x200000000L)};
  public static final long defaultValue = 0x7FC00000L;

  private TimeUnits() {}
}
