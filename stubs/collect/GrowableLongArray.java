// Stand-in for androidx.media3.common.util.LongArray (final there): a growable long array.
package collect;

import androidx.media3.common.util.LongArray;

public final class GrowableLongArray {
  private final LongArray values;

  public GrowableLongArray(int capacity) {
    values = new LongArray(capacity);
  }

  public void add(long value) {
    values.add(value);
  }
}
