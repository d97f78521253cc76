/*
 * Validates the series details layout: sixteen required IDs plus an embedded sidebar section.
 * inflate builds activity_series_details, attaches it to a parent only on request, and calls bind.
 * bind tests the IDs in listed order, forwards the sidebar view to LayoutSidebarBinding.bind, and
 * casts the root to FrameLayout. A successful call yields an object with no fields, so its only
 * effect is the validation.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivitySeriesDetailsBinding {

    /**
     * Each failed test throws NullPointerException naming the missing ID through getResourceName.
     * Because the checks stop at the first failure, a layout missing card_poster, iv_poster and
     * tv_year reports only card_poster.
     */
    public static ActivitySeriesDetailsBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.btn_favorite, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_favorite));
        }
        if (ViewBindings.findChildViewById(R.id.btn_play, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_play));
        }
        if (ViewBindings.findChildViewById(R.id.card_poster, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_poster));
        }
        if (ViewBindings.findChildViewById(R.id.iv_backdrop, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_backdrop));
        }
        if (ViewBindings.findChildViewById(R.id.iv_poster, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_poster));
        }
        if (ViewBindings.findChildViewById(R.id.loading_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_container));
        }
        if (ViewBindings.findChildViewById(R.id.rv_episodes, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_episodes));
        }
        if (ViewBindings.findChildViewById(R.id.seasons_selector, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seasons_selector));
        }
        if (ViewBindings.findChildViewById(R.id.sidebar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sidebar));
        }
        // Reached only after the sidebar null test passes. The nested binding is dropped, and any
        // exception from it stops the remaining seven tv_ checks.
        LayoutSidebarBinding.bind(ViewBindings.findChildViewById(R.id.sidebar, rootView));
        if (ViewBindings.findChildViewById(R.id.tv_episodes_label, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_episodes_label));
        }
        if (ViewBindings.findChildViewById(R.id.tv_genres, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_genres));
        }
        if (ViewBindings.findChildViewById(R.id.tv_plot, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_plot));
        }
        if (ViewBindings.findChildViewById(R.id.tv_rating, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_rating));
        }
        if (ViewBindings.findChildViewById(R.id.tv_seasons, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_seasons));
        }
        if (ViewBindings.findChildViewById(R.id.tv_title, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        if (ViewBindings.findChildViewById(R.id.tv_year, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_year));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        // Reached only when all sixteen checks, the sidebar bind and the FrameLayout cast have
        // passed.
        return new ActivitySeriesDetailsBinding();
    }

    /**
     * No parent is given, so the root is neither given parent-derived layout params nor attached.
     */
    public static ActivitySeriesDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent before bind, so a failing check leaves
     * an attached view behind that was never validated.
     */
    public static ActivitySeriesDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_series_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
