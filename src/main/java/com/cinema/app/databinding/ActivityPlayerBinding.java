/*
 * Checks that an inflated player layout contains every view it needs before handing back a binding
 * object. inflate builds the activity_player layout, adds it to a parent only on request, and
 * passes the root to bind. bind looks up each required ID in turn, throws on the first lookup that
 * returns null, and then casts the root to FrameLayout. The returned object keeps no views or
 * other state, so a return without an exception is the only result a caller gets.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

/**
 * Has no fields, so one instance carries no more information than another; callers get nothing
 * from it beyond the fact that it was created.
 */
public final class ActivityPlayerBinding {

    /**
     * Runs twenty lookups in a fixed, alphabetical order and stops at the first failure. For
     * example, if both btn_back and seek_bar are absent, the exception names only btn_back, and
     * seek_bar is reported on the next run once btn_back exists.
     */
    public static ActivityPlayerBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.bottom_panel, rootView) == null) {
            // getResourceName turns the numeric ID into its package-qualified type/entry form
            // ending in id/bottom_panel, so the message names the layout entry rather than a raw
            // integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_panel));
        }
        if (ViewBindings.findChildViewById(R.id.btn_aspect_ratio, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_aspect_ratio));
        }
        if (ViewBindings.findChildViewById(R.id.btn_back, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_back));
        }
        if (ViewBindings.findChildViewById(R.id.btn_forward, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_forward));
        }
        if (ViewBindings.findChildViewById(R.id.btn_next_episode, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_next_episode));
        }
        if (ViewBindings.findChildViewById(R.id.btn_play_pause, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_play_pause));
        }
        if (ViewBindings.findChildViewById(R.id.btn_restart, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_restart));
        }
        if (ViewBindings.findChildViewById(R.id.btn_resume, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_resume));
        }
        if (ViewBindings.findChildViewById(R.id.btn_rewind, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_rewind));
        }
        if (ViewBindings.findChildViewById(R.id.loading_indicator, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_indicator));
        }
        if (ViewBindings.findChildViewById(R.id.overlay_next_episode, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlay_next_episode));
        }
        if (ViewBindings.findChildViewById(R.id.overlay_resume, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlay_resume));
        }
        // A missing player_view is reported only if all twelve earlier IDs were found.
        if (ViewBindings.findChildViewById(R.id.player_view, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.player_view));
        }
        if (ViewBindings.findChildViewById(R.id.seek_bar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seek_bar));
        }
        if (ViewBindings.findChildViewById(R.id.top_navigation, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_navigation));
        }
        if (ViewBindings.findChildViewById(R.id.tv_current_time, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_current_time));
        }
        if (ViewBindings.findChildViewById(R.id.tv_error, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_error));
        }
        if (ViewBindings.findChildViewById(R.id.tv_resume_message, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_resume_message));
        }
        if (ViewBindings.findChildViewById(R.id.tv_title, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        if (ViewBindings.findChildViewById(R.id.tv_total_time, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_total_time));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        // Reached only after all twenty lookups and the cast succeed. A root of another type fails
        // with ClassCastException after the ID checks, not before them.
        return new ActivityPlayerBinding();
    }

    /**
     * Uses a null parent and false, so the root gets no layout params derived from a parent and is
     * never attached.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given false for attachToRoot, and the root is added by hand
     * afterwards. Passing parent still lets the inflater derive layout params from it. When
     * attachToParent is true, parent must be non-null, or addView throws NullPointerException
     * before any check runs.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if a required ID is missing, the exception
            // leaves the root already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
