/*
 * Confirms that the profile selection layout holds its four required views and a FrameLayout root,
 * and returns an empty binding on success. The inflate overloads build activity_profile_selection,
 * attach it only on request, and pass the root through bind.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityProfileSelectionBinding {

    /**
     * Checks btn_manage_profiles, loading_overlay, rv_profiles and tv_title in that order. For
     * example, if both rv_profiles and tv_title are absent, only rv_profiles appears in the
     * exception message.
     */
    public static ActivityProfileSelectionBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.btn_manage_profiles, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_manage_profiles));
        }
        if (ViewBindings.findChildViewById(R.id.loading_overlay, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_overlay));
        }
        if (ViewBindings.findChildViewById(R.id.rv_profiles, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_profiles));
        }
        if (ViewBindings.findChildViewById(R.id.tv_title, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new ActivityProfileSelectionBinding();
    }

    public static ActivityProfileSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand, so when attachToParent is true, the root
     * is already in parent if bind then throws.
     */
    public static ActivityProfileSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
