// Stand-in: d = androidx.core.view.ViewCompat.getLayoutDirection.
package androidx.core.view;

import android.view.View;

public final class q0_2 {
  private q0_2() {}

  public static int d(View view) {
    return ViewCompat.getLayoutDirection(view);
  }
}
