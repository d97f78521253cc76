/*
 * Inflates the favourites screen layout and confirms that its four required views (empty state,
 * loading overlay, list and sidebar include) exist before returning a binding. bind stops at the
 * first null lookup and throws a NullPointerException naming that ID; otherwise it casts the root
 * to FrameLayout and returns.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityFavoritesBinding {

  public static ActivityFavoritesBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.empty_container;
      final LinearLayout emptyContainer = ViewBindings.findRequiredViewById(id, view);
      if (emptyContainer == null) break missingId;

      id = R.id.loading_container;
      final FrameLayout loadingContainer = ViewBindings.findRequiredViewById(id, view);
      if (loadingContainer == null) break missingId;

      id = R.id.rv_favorites;
      final RecyclerView rvFavorites = ViewBindings.findRequiredViewById(id, view);
      if (rvFavorites == null) break missingId;

      id = R.id.sidebar;
      final View sidebar = ViewBindings.findRequiredViewById(id, view);
      if (sidebar == null) break missingId;
      // The sidebar include is bound before this method returns, so a failure inside it surfaces
      // from this call.
      final LayoutSidebarBinding binding1 = LayoutSidebarBinding.bind(sidebar);

      final FrameLayout layout = (FrameLayout) view;
      return new ActivityFavoritesBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityFavoritesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFavoritesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is left false so that inflate returns the root. parent must be non-null when
    // attachToParent is true.
    final View view = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
