/*
 * Inflates the kids grid screen layout and checks its eight required views, passing the filter
 * sidebar and main sidebar includes to their own binding classes. bind tries each ID
 * alphabetically and breaks to one NullPointerException naming the first missing ID. Otherwise it
 * casts the root to FrameLayout and returns a new binding. Both inflate overloads end in bind.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityKidsBinding {

  public static ActivityKidsBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.error_container;
      final LinearLayout errorContainer = ViewBindings.findRequiredViewById(id, view);
      if (errorContainer == null) break missingId;

      id = R.id.filter_sidebar;
      final View filterSidebar = ViewBindings.findRequiredViewById(id, view);
      if (filterSidebar == null) break missingId;
      // Runs right after the filter sidebar root is found and before loading_container is checked.
      // An exception from it is not caught here.
      final LayoutFilterSidebarBinding binding1 = LayoutFilterSidebarBinding.bind(filterSidebar);

      id = R.id.loading_container;
      final FrameLayout loadingContainer = ViewBindings.findRequiredViewById(id, view);
      if (loadingContainer == null) break missingId;

      id = R.id.rv_kids;
      final VerticalGridView rvKids = ViewBindings.findRequiredViewById(id, view);
      if (rvKids == null) break missingId;

      id = R.id.sidebar;
      final View sidebar = ViewBindings.findRequiredViewById(id, view);
      if (sidebar == null) break missingId;
      final LayoutSidebarBinding binding2 = LayoutSidebarBinding.bind(sidebar);

      id = R.id.tv_category_title;
      final TextView tvCategoryTitle = ViewBindings.findRequiredViewById(id, view);
      if (tvCategoryTitle == null) break missingId;

      id = R.id.tv_count;
      final TextView tvCount = ViewBindings.findRequiredViewById(id, view);
      if (tvCount == null) break missingId;

      id = R.id.tv_error_message;
      final TextView tvErrorMessage = ViewBindings.findRequiredViewById(id, view);
      if (tvErrorMessage == null) break missingId;

      final FrameLayout layout = (FrameLayout) view;
      return new ActivityKidsBinding();
    }
    // Example: if rv_kids alone is absent, `id` still holds R.id.rv_kids when the break fires, so
    // the message ends with the name id/rv_kids.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityKidsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKidsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attach false plus a manual addView gives the view the parent's layout params while still
    // returning the root. parent must be non-null when attachToParent is true.
    final View view = inflater.inflate(R.layout.activity_kids, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
