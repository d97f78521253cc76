/*
 * Checks that a hero banner view contains a vp_hero_banners ViewPager2 before returning a binding.
 * Otherwise it throws a NullPointerException that names the missing id.
 */
package com.cinema.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.cinema.app.R;

import util.ViewBindings;

public final class LayoutHeroBannerBinding {

  public static LayoutHeroBannerBinding bind(@NonNull final View view) {
    int id;
    // break leaves the labelled block, skips the return and reaches the throw, with id still
    // holding the id that failed.
    missingId:
    {
      id = R.id.vp_hero_banners;
      final ViewPager2 vpHeroBanners = ViewBindings.findChildViewById(id, view);
      if (vpHeroBanners == null) break missingId;

      return new LayoutHeroBannerBinding();
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
