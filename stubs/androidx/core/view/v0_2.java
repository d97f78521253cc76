// Stand-in: m = androidx.core.view.ViewCompat.getZ.
package androidx.core.view;

import android.view.View;

public final class v0_2 {
  private v0_2() {}

  public static float m(View view) {
    return ViewCompat.getZ(view);
  }
}
