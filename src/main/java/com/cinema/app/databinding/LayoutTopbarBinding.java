/*
 * Checks that a top bar view holds all six required children, looked up by id in a fixed order,
 * and returns a new LayoutTopbarBinding only when every lookup succeeds.
 */
package com.cinema.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cinema.app.R;

import util.ViewBindings;

public final class LayoutTopbarBinding {

  public static LayoutTopbarBinding bind(@NonNull final View view) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labelled block leaves id
    // set to the first child found missing.
    missingId:
    {
      id = R.id.expiration_badge;
      final View expirationBadge = ViewBindings.findChildViewById(id, view);
      if (expirationBadge == null) break missingId;

      id = R.id.tab_animes;
      final TextView tabAnimes = ViewBindings.findChildViewById(id, view);
      if (tabAnimes == null) break missingId;

      id = R.id.tab_kids;
      final TextView tabKids = ViewBindings.findChildViewById(id, view);
      if (tabKids == null) break missingId;

      id = R.id.tab_movies;
      final TextView tabMovies = ViewBindings.findChildViewById(id, view);
      if (tabMovies == null) break missingId;

      id = R.id.tab_series;
      final TextView tabSeries = ViewBindings.findChildViewById(id, view);
      if (tabSeries == null) break missingId;

      id = R.id.tv_expiration_date;
      final TextView tvExpirationDate = ViewBindings.findChildViewById(id, view);
      if (tvExpirationDate == null) break missingId;

      return new LayoutTopbarBinding();
    }
    // The message names that id's resource; for example, if tab_kids is absent after the badge and
    // tab_animes were found, it names tab_kids.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
