// Stand-in for Compose ui-graphics Color constants: Transparent and Unspecified as packed values.
package colors;

public final class Color {
  public static final int flags = 0;
  public static final long transparent = 0L;
  public static final long none = 16L;

  private Color() {}
}
