/*
 * Checks the trial screen layout for six required views and a NestedScrollView root, where the
 * other bindings here cast to FrameLayout. inflate creates activity_trial, optionally attaches it,
 * and calls bind, which returns a binding with no fields once all checks pass.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityTrialBinding {

    /**
     * The order is btn_trial, iv_logo, progress_loading_trial, tv_description, tv_login,
     * tv_welcome, and the first null lookup throws with the resolved resource name. A layout whose
     * root is a plain ScrollView would pass all six checks and then fail the cast with
     * ClassCastException.
     */
    public static ActivityTrialBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.btn_trial, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_trial));
        }
        if (ViewBindings.findChildViewById(R.id.iv_logo, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_logo));
        }
        if (ViewBindings.findChildViewById(R.id.progress_loading_trial, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_loading_trial));
        }
        if (ViewBindings.findChildViewById(R.id.tv_description, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }
        if (ViewBindings.findChildViewById(R.id.tv_login, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_login));
        }
        if (ViewBindings.findChildViewById(R.id.tv_welcome, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_welcome));
        }
        // The root view must be a NestedScrollView.
        NestedScrollView scrollView = (NestedScrollView) rootView;
        return new ActivityTrialBinding();
    }

    public static ActivityTrialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and adds the root itself only when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static ActivityTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
