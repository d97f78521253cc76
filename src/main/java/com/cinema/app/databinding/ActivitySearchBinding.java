/*
 * Validates the search screen layout before use. inflate builds activity_search, optionally
 * attaches it, and calls bind, which checks seven required IDs, hands the sidebar view to
 * LayoutSidebarBinding.bind, and casts the root to FrameLayout. Nothing found during the checks is
 * kept in the returned object.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivitySearchBinding {

    /**
     * Order matters for error reporting. sidebar is tested and then bound before tv_results_count,
     * so an exception from the sidebar bind surfaces first even if tv_results_count is also
     * missing.
     */
    public static ActivitySearchBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.btn_search, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_search));
        }
        if (ViewBindings.findChildViewById(R.id.empty_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_container));
        }
        if (ViewBindings.findChildViewById(R.id.et_search, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_search));
        }
        if (ViewBindings.findChildViewById(R.id.loading_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_container));
        }
        if (ViewBindings.findChildViewById(R.id.rv_search_results, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_search_results));
        }
        if (ViewBindings.findChildViewById(R.id.sidebar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sidebar));
        }
        // Repeats the lookup that just succeeded to get the view; the nested binding object is not
        // kept.
        LayoutSidebarBinding.bind(ViewBindings.findChildViewById(R.id.sidebar, rootView));
        if (ViewBindings.findChildViewById(R.id.tv_results_count, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_results_count));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new ActivitySearchBinding();
    }

    /**
     * Defaults to no parent and no attachment.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent is used only by the inflater and the root is not added to
     * it. With true, parent must be non-null or addView throws.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
