package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogAvatarSelectorBinding {
  public static DialogAvatarSelectorBinding bind(View rootView) {
    int id;
    missingId: {
      // rv_avatars is checked first. If both children are missing, the exception names rv_avatars
      // and tv_title is never looked up.
      id = R.id.rv_avatars;
      RecyclerView rvAvatars = (RecyclerView) ViewBindings.findChildViewById(R.id.rv_avatars, rootView);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only when both lookups succeed, so it checks the root type
      // last.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogAvatarSelectorBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAvatarSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAvatarSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // bind runs after addView. If a child is missing, the exception is thrown with the new view
    // already attached to parent.
    View root = inflater.inflate(R.layout.dialog_avatar_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
