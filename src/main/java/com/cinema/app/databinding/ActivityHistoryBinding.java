/*
 * Inflates the watch history screen layout and verifies that its clear button, grid, sidebar
 * include and empty message exist. Lookups run in alphabetical ID order inside a labelled block.
 * The first null breaks out to one throw that names that ID, and success ends with a LinearLayout
 * cast of the root.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityHistoryBinding {

  public static ActivityHistoryBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.btn_clear_history;
      final TextView btnClearHistory = ViewBindings.findRequiredViewById(id, view);
      if (btnClearHistory == null) break missingId;

      id = R.id.rv_history;
      final VerticalGridView rvHistory = ViewBindings.findRequiredViewById(id, view);
      if (rvHistory == null) break missingId;

      id = R.id.sidebar;
      final View sidebar = ViewBindings.findRequiredViewById(id, view);
      if (sidebar == null) break missingId;
      // Only the include's root is passed; checking the views inside the sidebar is left to
      // LayoutSidebarBinding.bind.
      final LayoutSidebarBinding binding1 = LayoutSidebarBinding.bind(sidebar);

      id = R.id.tv_empty_message;
      final TextView tvEmptyMessage = ViewBindings.findRequiredViewById(id, view);
      if (tvEmptyMessage == null) break missingId;

      final LinearLayout layout = (LinearLayout) view;
      return new ActivityHistoryBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityHistoryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHistoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The one-argument overload passes a null parent, so no parent supplies layout params for the
    // root.
    final View view = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
