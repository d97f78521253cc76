/*
 * Inflates the title details screen layout and verifies all twenty of its required views, from the
 * favourite and play buttons through the cast and similar rows to the text fields for title, year,
 * rating and plot. Control runs from either inflate overload into bind, which tries each ID in
 * alphabetical order. bind either casts the root to FrameLayout and returns a new binding, or
 * throws once, naming the first ID whose lookup returned null. The included sidebar's root is
 * passed to LayoutSidebarBinding.bind partway through the sequence.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityDetailsBinding {

  public static ActivityDetailsBinding bind(@NonNull final View view) {
    // Assigned before each lookup. Java's definite-assignment rule is met because every break
    // follows an assignment, and the throw reads whichever ID was set last.
    int id;
    missingId:
    {
      id = R.id.btn_favorite;
      final TextView btnFavorite = ViewBindings.findRequiredViewById(id, view);
      if (btnFavorite == null) break missingId;

      id = R.id.btn_play;
      final TextView btnPlay = ViewBindings.findRequiredViewById(id, view);
      if (btnPlay == null) break missingId;

      id = R.id.card_poster;
      final CardView cardPoster = ViewBindings.findRequiredViewById(id, view);
      if (cardPoster == null) break missingId;

      id = R.id.iv_backdrop;
      final ImageView ivBackdrop = ViewBindings.findRequiredViewById(id, view);
      if (ivBackdrop == null) break missingId;

      id = R.id.iv_poster;
      final ImageView ivPoster = ViewBindings.findRequiredViewById(id, view);
      if (ivPoster == null) break missingId;

      id = R.id.loading_container;
      final FrameLayout loadingContainer = ViewBindings.findRequiredViewById(id, view);
      if (loadingContainer == null) break missingId;

      id = R.id.rv_cast;
      final RecyclerView rvCast = ViewBindings.findRequiredViewById(id, view);
      if (rvCast == null) break missingId;

      id = R.id.rv_similar_movies;
      final RecyclerView rvSimilarMovies = ViewBindings.findRequiredViewById(id, view);
      if (rvSimilarMovies == null) break missingId;

      id = R.id.sidebar;
      final View sidebar = ViewBindings.findRequiredViewById(id, view);
      if (sidebar == null) break missingId;
      // The sidebar lookup only ensures that the include root exists; views inside it are left to
      // LayoutSidebarBinding.bind, whose exceptions propagate uncaught from here.
      final LayoutSidebarBinding binding1 = LayoutSidebarBinding.bind(sidebar);

      id = R.id.tv_cast;
      final TextView tvCast = ViewBindings.findRequiredViewById(id, view);
      if (tvCast == null) break missingId;

      id = R.id.tv_cast_label;
      final TextView tvCastLabel = ViewBindings.findRequiredViewById(id, view);
      if (tvCastLabel == null) break missingId;

      id = R.id.tv_cast_title_new;
      final TextView tvCastTitleNew = ViewBindings.findRequiredViewById(id, view);
      if (tvCastTitleNew == null) break missingId;

      id = R.id.tv_director;
      final TextView tvDirector = ViewBindings.findRequiredViewById(id, view);
      if (tvDirector == null) break missingId;

      id = R.id.tv_director_label;
      final TextView tvDirectorLabel = ViewBindings.findRequiredViewById(id, view);
      if (tvDirectorLabel == null) break missingId;

      id = R.id.tv_duration;
      final TextView tvDuration = ViewBindings.findRequiredViewById(id, view);
      if (tvDuration == null) break missingId;

      id = R.id.tv_genres;
      final TextView tvGenres = ViewBindings.findRequiredViewById(id, view);
      if (tvGenres == null) break missingId;

      id = R.id.tv_plot;
      final TextView tvPlot = ViewBindings.findRequiredViewById(id, view);
      if (tvPlot == null) break missingId;

      id = R.id.tv_rating;
      final TextView tvRating = ViewBindings.findRequiredViewById(id, view);
      // Order matters when several views are absent: if tv_plot and tv_title were both missing,
      // tv_plot is reached first and is the one named.
      if (tvRating == null) break missingId;

      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findRequiredViewById(id, view);
      if (tvTitle == null) break missingId;

      id = R.id.tv_year;
      final TextView tvYear = ViewBindings.findRequiredViewById(id, view);
      if (tvYear == null) break missingId;

      final FrameLayout layout = (FrameLayout) view;
      return new ActivityDetailsBinding();
    }
    // The message is built only on the failure path, so getResources and getResourceName cost
    // nothing when the layout is complete.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attach false keeps the return value as the inflated root; attaching here would return the
    // parent, and bind would search from the wrong view.
    final View view = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
