/*
 * Ensures the splash layout contains its four required views and a FrameLayout root before
 * returning an empty binding. inflate creates activity_splash, attaches it only when asked, and
 * then calls bind.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivitySplashBinding {

    /**
     * Tests iv_logo, iv_splash_banner, progress_loading and tv_countdown in that order and throws
     * on the first missing one. No view is kept.
     */
    public static ActivitySplashBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.iv_logo, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_logo));
        }
        if (ViewBindings.findChildViewById(R.id.iv_splash_banner, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_splash_banner));
        }
        if (ViewBindings.findChildViewById(R.id.progress_loading, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_loading));
        }
        if (ViewBindings.findChildViewById(R.id.tv_countdown, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_countdown));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new ActivitySplashBinding();
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true throws from addView before any ID is checked.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
