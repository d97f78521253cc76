/*
 * Checks that a sidebar view contains the favorites, home, profile and search buttons before
 * returning a binding. Otherwise it throws a NullPointerException that names the first missing
 * one.
 */
package com.cinema.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.cinema.app.R;

import util.ViewBindings;

public final class LayoutSidebarBinding {

  public static LayoutSidebarBinding bind(@NonNull final View view) {
    // id is reassigned before each lookup, so the message names the first button not found, in the
    // order favorites, home, profile, search.
    int id;
    missingId:
    {
      id = R.id.btn_sidebar_favorites;
      final View btnSidebarFavorites = ViewBindings.findChildViewById(id, view);
      if (btnSidebarFavorites == null) break missingId;

      id = R.id.btn_sidebar_home;
      final View btnSidebarHome = ViewBindings.findChildViewById(id, view);
      if (btnSidebarHome == null) break missingId;

      id = R.id.btn_sidebar_profile;
      final View btnSidebarProfile = ViewBindings.findChildViewById(id, view);
      if (btnSidebarProfile == null) break missingId;

      id = R.id.btn_sidebar_search;
      final View btnSidebarSearch = ViewBindings.findChildViewById(id, view);
      if (btnSidebarSearch == null) break missingId;

      return new LayoutSidebarBinding();
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
