package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemAvatarBinding {
  public static ItemAvatarBinding bind(View rootView) {
    // Because this cast comes first, a root that is not a FrameLayout throws ClassCastException
    // before any child is looked up, even if children are also missing.
    FrameLayout rootView_ = (FrameLayout) rootView;

    int id;
    missingId: {
      // focus_border is checked before iv_avatar, so it is the one named when both are absent.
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

      return new ItemAvatarBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // bind is called after any addView, so a failing bind leaves the view already added to parent.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
