package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class DialogLoadingBinding {
  public static DialogLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // progress_loading is looked up before tv_loading_message, so if both are missing the
      // message names progress_loading.
      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(R.id.progress_loading, rootView);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = (TextView) ViewBindings.findChildViewById(R.id.tv_loading_message, rootView);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both children are found, so a missing child is
      // always reported before a wrong root type.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new DialogLoadingBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters during inflation even when attachToParent is false. With
    // attachToParent true and a null parent, addView fails.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
