package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogSessionExpiredBinding {
  public static DialogSessionExpiredBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id first. A layout lacking only tv_dialog_title gets through
      // three checks, then breaks with id equal to R.id.tv_dialog_title.
      id = R.id.btn_dialog_ok;
      TextView btnDialogOk = (TextView) ViewBindings.findChildViewById(R.id.btn_dialog_ok, rootView);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.card_dialog_container;
      CardView cardDialogContainer = (CardView) ViewBindings.findChildViewById(R.id.card_dialog_container, rootView);
      if (cardDialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = (TextView) ViewBindings.findChildViewById(R.id.tv_dialog_message, rootView);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(R.id.tv_dialog_title, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only with all four children present. A root of another type throws
      // ClassCastException here.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogSessionExpiredBinding();
    }
    // The integer id becomes a readable name such as one ending in id/tv_dialog_message. If the ID
    // is not in the resources, Resources.NotFoundException is thrown in place of the intended
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSessionExpiredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSessionExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. The manual addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_session_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
