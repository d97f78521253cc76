package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemProfileAddBinding {
  public static ItemProfileAddBinding bind(View rootView) {
    int id;
    missingId: {
      // add_avatar_container is looked up first, so its ID is the one reported when both children
      // are missing.
      id = R.id.add_avatar_container;
      FrameLayout addAvatarContainer = (FrameLayout) ViewBindings.findChildViewById(R.id.add_avatar_container, rootView);
      if (addAvatarContainer == null) {
        break missingId;
      }

      id = R.id.focus_border;
      View focusBorder = ViewBindings.findChildViewById(R.id.focus_border, rootView);
      if (focusBorder == null) {
        break missingId;
      }

      // Reached only with both children found. A non-FrameLayout root throws ClassCastException
      // here.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new ItemProfileAddBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemProfileAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. Attaching happens only through the addView call when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
