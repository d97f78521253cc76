package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogClearHistoryBinding {
  public static DialogClearHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of checks decides which ID is reported. If btn_dialog_no is absent, the check
      // for btn_dialog_yes is skipped.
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

      // A root that is not a FrameLayout causes a ClassCastException here, after both buttons have
      // been found.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogClearHistoryBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogClearHistoryBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root view has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogClearHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
