/*
 * Validates the support screen layout. inflate builds activity_support and calls bind, which
 * checks five IDs, passes the sidebar view to LayoutSidebarBinding.bind, and casts the root to
 * FrameLayout. The returned binding keeps no references.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivitySupportBinding {

    /**
     * iv_qr_code is checked before the sidebar, and the nested sidebar bind runs before
     * tv_activation_code, tv_expiration and tv_phone. An exception from the nested bind therefore
     * masks any of those three being absent.
     */
    public static ActivitySupportBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.iv_qr_code, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_qr_code));
        }
        if (ViewBindings.findChildViewById(R.id.sidebar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sidebar));
        }
        // A second lookup of a view already shown to be present; its binding is discarded.
        LayoutSidebarBinding.bind(ViewBindings.findChildViewById(R.id.sidebar, rootView));
        if (ViewBindings.findChildViewById(R.id.tv_activation_code, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_activation_code));
        }
        if (ViewBindings.findChildViewById(R.id.tv_expiration, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_expiration));
        }
        if (ViewBindings.findChildViewById(R.id.tv_phone, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_phone));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new ActivitySupportBinding();
    }

    public static ActivitySupportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches before binding, so a failed check still leaves the root in parent.
     */
    public static ActivitySupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
