/*
 * Checks the series listing layout and its two embedded sections before returning an empty
 * binding. inflate produces activity_series and passes the root to bind. bind tests eight IDs in
 * order, runs LayoutFilterSidebarBinding.bind on the filter_sidebar view and
 * LayoutSidebarBinding.bind on the sidebar view, and then casts the root to FrameLayout.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivitySeriesBinding {

    /**
     * filter_sidebar and sidebar are distinct IDs with distinct nested bindings. The filter one is
     * bound first, so an exception from it hides any problem with loading_container, rv_series,
     * sidebar or the later IDs.
     */
    public static ActivitySeriesBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.error_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_container));
        }
        if (ViewBindings.findChildViewById(R.id.filter_sidebar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.filter_sidebar));
        }
        // Looks the filter_sidebar view up again after the null test; the returned nested binding
        // is discarded.
        LayoutFilterSidebarBinding.bind(ViewBindings.findChildViewById(R.id.filter_sidebar, rootView));
        if (ViewBindings.findChildViewById(R.id.loading_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_container));
        }
        if (ViewBindings.findChildViewById(R.id.rv_series, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_series));
        }
        if (ViewBindings.findChildViewById(R.id.sidebar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sidebar));
        }
        // Runs only if every earlier check, including the filter sidebar bind, has passed.
        LayoutSidebarBinding.bind(ViewBindings.findChildViewById(R.id.sidebar, rootView));
        if (ViewBindings.findChildViewById(R.id.tv_category_title, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_category_title));
        }
        if (ViewBindings.findChildViewById(R.id.tv_count, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_count));
        }
        if (ViewBindings.findChildViewById(R.id.tv_error_message, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_error_message));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new ActivitySeriesBinding();
    }

    public static ActivitySeriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, adds the root by hand when asked, then binds. A null
     * parent with attachToParent true fails in addView.
     */
    public static ActivitySeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
