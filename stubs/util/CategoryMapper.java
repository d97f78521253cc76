// Stand-in for androidx.viewbinding.ViewBindings as the binding classes call it (id first).
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class CategoryMapper {
  private CategoryMapper() {}

  public static <T extends View> T findChildViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T findRequiredViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
