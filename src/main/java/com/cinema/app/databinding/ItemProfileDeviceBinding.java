package com.cinema.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cinema.app.R;

import util.ViewBindings;

public final class ItemProfileDeviceBinding {
  public static ItemProfileDeviceBinding bind(View rootView) {
    int id;
    missingId: {
      // The checks run in the order device name, MAC address, UUID. A layout lacking both
      // tv_mac_address and tv_uuid reports tv_mac_address.
      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(R.id.tv_device_name, rootView);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = (TextView) ViewBindings.findChildViewById(R.id.tv_mac_address, rootView);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = (TextView) ViewBindings.findChildViewById(R.id.tv_uuid, rootView);
      if (tvUuid == null) {
        break missingId;
      }

      // The root type is verified only after all three TextViews are found; a root of another type
      // throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ItemProfileDeviceBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemProfileDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the layout parameters during inflation. Attaching to it waits for the addView
    // call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_profile_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
