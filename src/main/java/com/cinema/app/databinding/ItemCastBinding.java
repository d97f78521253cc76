package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemCastBinding {
  public static ItemCastBinding bind(View rootView) {
    int id;
    missingId: {
      // iv_actor_photo is checked first. If it is missing, neither name TextView is looked up, and
      // the message names iv_actor_photo.
      id = R.id.iv_actor_photo;
      ImageView ivActorPhoto = (ImageView) ViewBindings.findChildViewById(R.id.iv_actor_photo, rootView);
      if (ivActorPhoto == null) {
        break missingId;
      }

      id = R.id.tv_actor_name;
      TextView tvActorName = (TextView) ViewBindings.findChildViewById(R.id.tv_actor_name, rootView);
      if (tvActorName == null) {
        break missingId;
      }

      id = R.id.tv_character_name;
      TextView tvCharacterName = (TextView) ViewBindings.findChildViewById(R.id.tv_character_name, rootView);
      if (tvCharacterName == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so missing children are reported ahead of a wrong
      // root type, which throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ItemCastBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation with attachToRoot false keeps control of attaching here. addView runs only when
    // attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
