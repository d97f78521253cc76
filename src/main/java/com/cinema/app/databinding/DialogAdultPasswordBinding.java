package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogAdultPasswordBinding {
  public static DialogAdultPasswordBinding bind(View rootView) {
    int id;
    // Each break leaves this block early. At that moment id holds the ID whose lookup returned
    // null, so an absent et_password produces a message built from R.id.et_password.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(R.id.btn_confirm, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(R.id.et_password, rootView);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(R.id.tv_error, rootView);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and this is checked only after all four children are
      // found. A wrong root type therefore surfaces as a ClassCastException, not as a missing-ID
      // message.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogAdultPasswordBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAdultPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAdultPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false or a null parent, the view is returned detached. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_adult_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
