package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cinema.app.R;

public final class ItemBannerCarouselBinding {
  public static ItemBannerCarouselBinding bind(View rootView) {
    // A null root gets a NullPointerException with the message rootView, rather than passing
    // silently through the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting succeeds only for an ImageView root; any other view type throws ClassCastException.
    ImageView rootView_ = (ImageView) rootView;
    return new ItemBannerCarouselBinding();
  }

  public static ItemBannerCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBannerCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
