/*
 * Validates the profile screen layout, including two embedded sections, and returns a binding with
 * no state. inflate creates activity_profile, optionally adds it to a parent, and calls bind. bind
 * checks each required ID, hands the sidebar and topbar views to LayoutSidebarBinding.bind and
 * LayoutTopbarBinding.bind, and finally casts the root to FrameLayout. The first failing check,
 * here or inside a nested bind, ends the whole call with its exception.
 */
package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cinema.app.R;

import util.ViewBindings;

public final class ActivityProfileBinding {

    /**
     * Thirteen IDs are checked in listed order. The sidebar and topbar are each looked up twice:
     * once for the null test and once to pass to the nested bind. The null test comes first so the
     * nested bind is reached only after its view was found.
     */
    public static ActivityProfileBinding bind(View rootView) {
        if (ViewBindings.findChildViewById(R.id.btn_retry, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_retry));
        }
        if (ViewBindings.findChildViewById(R.id.content_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
        }
        if (ViewBindings.findChildViewById(R.id.devices_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.devices_container));
        }
        if (ViewBindings.findChildViewById(R.id.error_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_container));
        }
        if (ViewBindings.findChildViewById(R.id.loading_container, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_container));
        }
        if (ViewBindings.findChildViewById(R.id.scroll_content, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scroll_content));
        }
        if (ViewBindings.findChildViewById(R.id.sidebar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sidebar));
        }
        // The returned nested binding is dropped, so this call contributes only whatever it
        // throws. A failure inside it stops the checks from topbar onward.
        LayoutSidebarBinding.bind(ViewBindings.findChildViewById(R.id.sidebar, rootView));
        if (ViewBindings.findChildViewById(R.id.topbar, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topbar));
        }
        // Same pattern for the topbar: a failure here means tv_activation_code and every later ID
        // go unchecked.
        LayoutTopbarBinding.bind(ViewBindings.findChildViewById(R.id.topbar, rootView));
        if (ViewBindings.findChildViewById(R.id.tv_activation_code, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_activation_code));
        }
        if (ViewBindings.findChildViewById(R.id.tv_devices_count, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_devices_count));
        }
        if (ViewBindings.findChildViewById(R.id.tv_error_message, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_error_message));
        }
        if (ViewBindings.findChildViewById(R.id.tv_expiration, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_expiration));
        }
        if (ViewBindings.findChildViewById(R.id.tv_page_title, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_page_title));
        }
        // The root view must be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new ActivityProfileBinding();
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same inflate, attach, then bind order as the other bindings. With attachToParent true and a
     * null parent, addView throws before any check runs.
     */
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
