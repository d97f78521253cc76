/*
 * Builds and checks the player controller layout, which needs no child IDs: bind only rejects a
 * null root and requires a FrameLayout root.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

public final class CustomPlayerControllerBinding {

    /**
     * The explicit null test gives a NullPointerException naming rootView. A non-null root of
     * another type fails the cast with ClassCastException instead.
     */
    public static CustomPlayerControllerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new CustomPlayerControllerBinding();
    }

    public static CustomPlayerControllerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomPlayerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_player_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
