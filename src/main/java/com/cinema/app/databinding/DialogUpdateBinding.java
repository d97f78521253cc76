package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogUpdateBinding {
  public static DialogUpdateBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup. This keeps the exception path in step with the check
      // that failed, whichever of the seven it is.
      id = R.id.btn_update_later;
      TextView btnUpdateLater = (TextView) ViewBindings.findChildViewById(R.id.btn_update_later, rootView);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      TextView btnUpdateNow = (TextView) ViewBindings.findChildViewById(R.id.btn_update_now, rootView);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.card_dialog_container;
      CardView cardDialogContainer = (CardView) ViewBindings.findChildViewById(R.id.card_dialog_container, rootView);
      if (cardDialogContainer == null) {
        break missingId;
      }

      // progress_dialog_loading is looked up fifth. If it is missing, tv_dialog_progress_percent,
      // tv_update_title and tv_update_version are never checked, and the message names
      // progress_dialog_loading.
      id = R.id.progress_dialog_loading;
      ProgressBar progressDialogLoading = (ProgressBar) ViewBindings.findChildViewById(R.id.progress_dialog_loading, rootView);
      if (progressDialogLoading == null) {
        break missingId;
      }

      id = R.id.tv_dialog_progress_percent;
      TextView tvDialogProgressPercent = (TextView) ViewBindings.findChildViewById(R.id.tv_dialog_progress_percent, rootView);
      if (tvDialogProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = (TextView) ViewBindings.findChildViewById(R.id.tv_update_title, rootView);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = (TextView) ViewBindings.findChildViewById(R.id.tv_update_version, rootView);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // The root type is checked last, so with all seven children present a non-FrameLayout root
      // fails with ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogUpdateBinding();
    }
    // Reached only through a break. getResourceName needs an ID that exists in the app's
    // resources, or it throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
