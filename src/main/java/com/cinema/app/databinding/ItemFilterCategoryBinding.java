package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemFilterCategoryBinding {
  public static ItemFilterCategoryBinding bind(View rootView) {
    // Casting before the lookups means a root of the wrong type throws ClassCastException even
    // when a child is also missing.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The dot is looked up before the name, so when both are absent the exception names
      // iv_selected_dot.
      id = R.id.iv_selected_dot;
      ImageView ivSelectedDot = (ImageView) ViewBindings.findChildViewById(R.id.iv_selected_dot, rootView);
      if (ivSelectedDot == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(R.id.tv_category_name, rootView);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemFilterCategoryBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemFilterCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, supplies layout parameters. The view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
