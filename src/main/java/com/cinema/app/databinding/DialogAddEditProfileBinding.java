/*
 * Inflates the dialog_add_edit_profile layout and confirms that nine required child views are
 * present before returning a binding. Both inflate overloads end in bind. bind checks the IDs in a
 * fixed order and records each one in id before looking it up, so the first absent view is the one
 * named in the thrown NullPointerException. The root is cast to LinearLayout only after every
 * lookup has succeeded.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogAddEditProfileBinding {
  public static DialogAddEditProfileBinding bind(View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: each break skips the remaining checks
    // and the return, and lands on the exception code after the block.
    missingId: {
      // id is assigned before each lookup, so when a break fires it still holds the ID that was
      // just found missing. For example, a layout without btn_save leaves id equal to
      // R.id.btn_save.
      id = R.id.avatar_container;
      FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(R.id.avatar_container, rootView);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(R.id.btn_delete, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(R.id.btn_save, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_profile_name;
      EditText etProfileName = (EditText) ViewBindings.findChildViewById(R.id.et_profile_name, rootView);
      if (etProfileName == null) {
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

      id = R.id.spacer_delete;
      View spacerDelete = ViewBindings.findChildViewById(R.id.spacer_delete, rootView);
      if (spacerDelete == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(R.id.tv_dialog_title, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a layout missing a child reports that ID
      // rather than a ClassCastException; a root that is not a LinearLayout fails here.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new DialogAddEditProfileBinding();
    }
    // getResourceName turns the integer ID into a full name of the form package:id/entry, so the
    // message ends with something like id/et_profile_name. An ID the resources do not know raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAddEditProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAddEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters.
    // Attaching is done below by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_add_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
