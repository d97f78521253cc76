// Stand-in for Compose ui-unit TextUnitType as the kept text defaults read it.
package units;

public final class LineStyle {
  public final long type;

  public LineStyle(long type) {
    this.type = type;
  }
}
