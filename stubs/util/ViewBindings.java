// Stand-in for androidx.viewbinding.ViewBindings as the binding classes call it (id first).
package util;

import android.view.View;

public final class ViewBindings {
  private ViewBindings() {}

  public static <T extends View> T findChildViewById(int id, View rootView) {
    return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T findRequiredViewById(int id, View rootView) {
    return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
  }
}
