package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cinema.app.R;

public final class ItemSeasonButtonBinding {
  public static ItemSeasonButtonBinding bind(View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a TextView root passes; any other view type throws ClassCastException.
    TextView rootView_ = (TextView) rootView;
    return new ItemSeasonButtonBinding();
  }

  public static ItemSeasonButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSeasonButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
