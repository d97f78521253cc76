// Stand-in for the ViewCompat static map read by the kept ViewElevationComparator branch (value unused).
package androidx.core.view;

import java.util.WeakHashMap;

public final class h1_2 {
  public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

  private h1_2() {}
}
