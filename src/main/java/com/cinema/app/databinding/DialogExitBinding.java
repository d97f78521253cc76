package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogExitBinding {
  public static DialogExitBinding bind(View rootView) {
    int id;
    missingId: {
      // id tracks the view currently being looked up, so the exception path below can name it.
      // With btn_dialog_no present but btn_dialog_yes missing, the message names btn_dialog_yes.
      id = R.id.btn_dialog_no;
      TextView btnDialogNo = (TextView) ViewBindings.findChildViewById(R.id.btn_dialog_no, rootView);
      if (btnDialogNo == null) {
        break missingId;
      }

      id = R.id.btn_dialog_yes;
      TextView btnDialogYes = (TextView) ViewBindings.findChildViewById(R.id.btn_dialog_yes, rootView);
      if (btnDialogYes == null) {
        break missingId;
      }

      id = R.id.card_dialog_container;
      CardView cardDialogContainer = (CardView) ViewBindings.findChildViewById(R.id.card_dialog_container, rootView);
      if (cardDialogContainer == null) {
        break missingId;
      }

      // Root type is verified last: after all three children are found, the root must be a
      // FrameLayout or the cast throws ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogExitBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogExitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogExitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView means the view is attached only when
    // attachToParent is true, and only to a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
