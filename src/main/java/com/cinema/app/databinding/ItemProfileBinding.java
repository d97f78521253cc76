package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemProfileBinding {
  public static ItemProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(R.id.avatar_container, rootView);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.edit_overlay;
      FrameLayout editOverlay = (FrameLayout) ViewBindings.findChildViewById(R.id.edit_overlay, rootView);
      if (editOverlay == null) {
        break missingId;
      }

      id = R.id.focus_border;
      View focusBorder = ViewBindings.findChildViewById(R.id.focus_border, rootView);
      if (focusBorder == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(R.id.iv_avatar, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      // Placed after four lookups and before the last. A wrong root type is reported only when the
      // first four children exist, even if tv_name is missing.
      FrameLayout rootView_ = (FrameLayout) rootView;
      // tv_name is checked only once the root has passed the cast. A FrameLayout root without
      // tv_name breaks with id set to R.id.tv_name.
      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(R.id.tv_name, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new ItemProfileBinding();
    }
    // id always holds the ID of the failed lookup, because every break follows its own assignment
    // to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If bind throws, a view added in the attach step stays in parent.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
