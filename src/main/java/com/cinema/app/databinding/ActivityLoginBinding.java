/*
 * Inflates the activation-code login screen layout and confirms its fourteen required views. Among
 * them are the code field, the enter button, the QR support card, the loading overlay with its
 * progress bar, and two plain View elements. bind checks the IDs alphabetically inside a labelled
 * block and breaks at the first null into one NullPointerException naming that ID; on success it
 * casts the root to FrameLayout. inflate reaches bind after inflating without attaching.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityLoginBinding {

  public static ActivityLoginBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.btn_enter;
      final TextView btnEnter = ViewBindings.findRequiredViewById(id, view);
      if (btnEnter == null) break missingId;

      id = R.id.card_qr_support;
      final CardView cardQrSupport = ViewBindings.findRequiredViewById(id, view);
      if (cardQrSupport == null) break missingId;

      id = R.id.content_container;
      final FrameLayout contentContainer = ViewBindings.findRequiredViewById(id, view);
      if (contentContainer == null) break missingId;

      id = R.id.et_activation_code;
      // Typed as EditText, so a view with this ID of another class fails with ClassCastException
      // at this assignment instead of producing the missing-view message.
      final EditText etActivationCode = ViewBindings.findRequiredViewById(id, view);
      if (etActivationCode == null) break missingId;

      id = R.id.geometric_bottom_left;
      final View geometricBottomLeft = ViewBindings.findRequiredViewById(id, view);
      // These two are plain View lookups: a view of any class satisfies them, and only absence
      // triggers the throw.
      if (geometricBottomLeft == null) break missingId;

      id = R.id.geometric_top_left;
      final View geometricTopLeft = ViewBindings.findRequiredViewById(id, view);
      if (geometricTopLeft == null) break missingId;

      id = R.id.iv_background;
      final ImageView ivBackground = ViewBindings.findRequiredViewById(id, view);
      if (ivBackground == null) break missingId;

      id = R.id.iv_logo;
      final ImageView ivLogo = ViewBindings.findRequiredViewById(id, view);
      if (ivLogo == null) break missingId;

      id = R.id.iv_qr_code;
      final ImageView ivQrCode = ViewBindings.findRequiredViewById(id, view);
      if (ivQrCode == null) break missingId;

      id = R.id.loading_overlay;
      final FrameLayout loadingOverlay = ViewBindings.findRequiredViewById(id, view);
      if (loadingOverlay == null) break missingId;

      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findRequiredViewById(id, view);
      // If both loading_overlay and progress_bar are missing, loading_overlay is the one named,
      // because it is looked up first.
      if (progressBar == null) break missingId;

      id = R.id.tv_instruction;
      final TextView tvInstruction = ViewBindings.findRequiredViewById(id, view);
      if (tvInstruction == null) break missingId;

      id = R.id.tv_save_instruction;
      final TextView tvSaveInstruction = ViewBindings.findRequiredViewById(id, view);
      if (tvSaveInstruction == null) break missingId;

      id = R.id.tv_support_text;
      final TextView tvSupportText = ViewBindings.findRequiredViewById(id, view);
      if (tvSupportText == null) break missingId;

      final FrameLayout layout = (FrameLayout) view;
      return new ActivityLoginBinding();
    }
    // With et_activation_code absent, the message reads "Missing required view with ID: " followed
    // by its full resource name, ending in id/et_activation_code.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Since attach is false, inflate returns the layout's own root. The addView below then needs a
    // non-null parent.
    final View view = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
