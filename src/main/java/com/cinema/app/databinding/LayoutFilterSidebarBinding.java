/*
 * Checks that a filter sidebar view contains an rv_categories child before returning a binding.
 * Otherwise it throws a NullPointerException that names the missing id.
 */
package com.cinema.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cinema.app.R;

import util.ViewBindings;

public final class LayoutFilterSidebarBinding {

  public static LayoutFilterSidebarBinding bind(@NonNull final View view) {
    int id;
    // break leaves the labelled block, skips the return and reaches the throw, with id still
    // holding the id that failed.
    missingId:
    {
      id = R.id.rv_categories;
      final RecyclerView rvCategories = ViewBindings.findChildViewById(id, view);
      if (rvCategories == null) break missingId;

      return new LayoutFilterSidebarBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
