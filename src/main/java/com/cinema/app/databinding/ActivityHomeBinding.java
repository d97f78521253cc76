/*
 * Inflates the home screen layout and confirms its eighteen required views. These are the featured
 * card and buttons, the retry and error views, the content and scroll containers, and three
 * includes (hero banner, sidebar and top bar), each handed to its own binding class. Either
 * inflate overload leads to bind, which checks IDs alphabetically and, on the first null, breaks
 * to a single NullPointerException naming that ID. Only a fully resolved layout reaches the
 * FrameLayout cast and the returned binding.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityHomeBinding {

  public static ActivityHomeBinding bind(@NonNull final View view) {
    // Holds the ID being looked up. Because it is overwritten before every lookup, the throw
    // reports the failing view rather than the first or last one in the list.
    int id;
    missingId:
    {
      id = R.id.btn_featured_info;
      final TextView btnFeaturedInfo = ViewBindings.findRequiredViewById(id, view);
      if (btnFeaturedInfo == null) break missingId;

      id = R.id.btn_featured_play;
      final TextView btnFeaturedPlay = ViewBindings.findRequiredViewById(id, view);
      if (btnFeaturedPlay == null) break missingId;

      id = R.id.btn_retry;
      final TextView btnRetry = ViewBindings.findRequiredViewById(id, view);
      if (btnRetry == null) break missingId;

      id = R.id.content_container;
      final FrameLayout contentContainer = ViewBindings.findRequiredViewById(id, view);
      if (contentContainer == null) break missingId;

      id = R.id.content_rows_container;
      final LinearLayout contentRowsContainer = ViewBindings.findRequiredViewById(id, view);
      if (contentRowsContainer == null) break missingId;

      id = R.id.error_container;
      final LinearLayout errorContainer = ViewBindings.findRequiredViewById(id, view);
      if (errorContainer == null) break missingId;

      id = R.id.featured_movie_card;
      final LinearLayout featuredMovieCard = ViewBindings.findRequiredViewById(id, view);
      if (featuredMovieCard == null) break missingId;

      id = R.id.hero_banner;
      final View heroBanner = ViewBindings.findRequiredViewById(id, view);
      if (heroBanner == null) break missingId;
      // The three include bindings run interleaved with the plain lookups: hero banner first, then
      // sidebar, then top bar. An exception from one of them stops the remaining checks.
      final LayoutHeroBannerBinding binding1 = LayoutHeroBannerBinding.bind(heroBanner);

      id = R.id.home_content;
      final LinearLayout homeContent = ViewBindings.findRequiredViewById(id, view);
      if (homeContent == null) break missingId;

      id = R.id.iv_featured_poster;
      final ImageView ivFeaturedPoster = ViewBindings.findRequiredViewById(id, view);
      if (ivFeaturedPoster == null) break missingId;

      id = R.id.loading_container;
      final FrameLayout loadingContainer = ViewBindings.findRequiredViewById(id, view);
      if (loadingContainer == null) break missingId;

      id = R.id.scroll_content;
      // The lookup is typed as NestedScrollView, so a view with this ID of another class throws
      // ClassCastException at this assignment rather than taking the missing-view path.
      final NestedScrollView scrollContent = ViewBindings.findRequiredViewById(id, view);
      if (scrollContent == null) break missingId;

      id = R.id.sidebar;
      final View sidebar = ViewBindings.findRequiredViewById(id, view);
      if (sidebar == null) break missingId;
      final LayoutSidebarBinding binding2 = LayoutSidebarBinding.bind(sidebar);

      id = R.id.topbar;
      final View topbar = ViewBindings.findRequiredViewById(id, view);
      if (topbar == null) break missingId;
      final LayoutTopbarBinding binding3 = LayoutTopbarBinding.bind(topbar);

      id = R.id.tv_error_message;
      final TextView tvErrorMessage = ViewBindings.findRequiredViewById(id, view);
      if (tvErrorMessage == null) break missingId;

      id = R.id.tv_featured_meta;
      final TextView tvFeaturedMeta = ViewBindings.findRequiredViewById(id, view);
      if (tvFeaturedMeta == null) break missingId;

      id = R.id.tv_featured_plot;
      final TextView tvFeaturedPlot = ViewBindings.findRequiredViewById(id, view);
      if (tvFeaturedPlot == null) break missingId;

      id = R.id.tv_featured_title;
      final TextView tvFeaturedTitle = ViewBindings.findRequiredViewById(id, view);
      if (tvFeaturedTitle == null) break missingId;

      // Reached only after all eighteen lookups return non-null; a root of another type throws
      // ClassCastException here.
      final FrameLayout layout = (FrameLayout) view;
      return new ActivityHomeBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done by hand so that inflate returns the inflated root for bind. attachToParent
    // true requires a non-null parent.
    final View view = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
