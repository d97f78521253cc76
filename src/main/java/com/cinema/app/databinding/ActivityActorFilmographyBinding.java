/*
 * Inflates or attaches the actor filmography screen's layout and confirms that each of its nine
 * required child views is present before returning a binding object. Both inflate overloads end in
 * the three-argument one, which inflates without attaching, optionally adds the view to the
 * parent, and then calls bind. bind looks each ID up in turn and, at the first null, jumps to a
 * single throw that names that ID; only when every lookup succeeds does it cast the root and
 * return.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityActorFilmographyBinding {

  public static ActivityActorFilmographyBinding bind(@NonNull final View view) {
    // Set before each lookup, so the throw after the labelled block names exactly the view that
    // failed. Lookups follow alphabetical ID order, so when several views are missing, the
    // alphabetically first one is reported.
    int id;
    missingId:
    {
      id = R.id.cv_profile_border;
      final CardView cvProfileBorder = ViewBindings.findRequiredViewById(id, view);
      if (cvProfileBorder == null) break missingId;

      id = R.id.header_container;
      final ConstraintLayout headerContainer = ViewBindings.findRequiredViewById(id, view);
      if (headerContainer == null) break missingId;

      id = R.id.iv_actor_profile;
      final ImageView ivActorProfile = ViewBindings.findRequiredViewById(id, view);
      if (ivActorProfile == null) break missingId;

      id = R.id.iv_backdrop;
      final ImageView ivBackdrop = ViewBindings.findRequiredViewById(id, view);
      if (ivBackdrop == null) break missingId;

      id = R.id.loading_container;
      final FrameLayout loadingContainer = ViewBindings.findRequiredViewById(id, view);
      if (loadingContainer == null) break missingId;

      id = R.id.rv_filmography;
      final VerticalGridView rvFilmography = ViewBindings.findRequiredViewById(id, view);
      if (rvFilmography == null) break missingId;

      id = R.id.tv_actor_details;
      final TextView tvActorDetails = ViewBindings.findRequiredViewById(id, view);
      if (tvActorDetails == null) break missingId;

      id = R.id.tv_actor_name_header;
      final TextView tvActorNameHeader = ViewBindings.findRequiredViewById(id, view);
      if (tvActorNameHeader == null) break missingId;

      id = R.id.tv_filmography_label;
      final TextView tvFilmographyLabel = ViewBindings.findRequiredViewById(id, view);
      if (tvFilmographyLabel == null) break missingId;

      // The root cast runs only after all children are found, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      final ConstraintLayout layout = (ConstraintLayout) view;
      return new ActivityActorFilmographyBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityActorFilmographyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityActorFilmographyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs,
    // while a non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null.
    final View view =
        inflater.inflate(R.layout.activity_actor_filmography, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
