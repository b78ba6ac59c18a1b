/*
 * Holds direct references to the three views of the address cell layout under a RelativeLayout
 * root: a city TextView, a location ImageView and a street TextView. inflate creates the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up each view by id in a fixed order and builds the holder from them.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanor.estimateon.R;

public final class AddressCellBinding {
  public final TextView cityAddress;

  public final ImageView locationIcon;

  public final TextView streetAddress;

  private final RelativeLayout rootView;

  private AddressCellBinding(RelativeLayout rootView, TextView cityAddress,
      ImageView locationIcon, TextView streetAddress) {
    this.rootView = rootView;
    this.cityAddress = cityAddress;
    this.locationIcon = locationIcon;
    this.streetAddress = streetAddress;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AddressCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddressCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the root View itself is returned; the addView below
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.address_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressCellBinding bind(View rootView) {
    int id;
    // Labeled block: the first lookup that returns null breaks out with id still holding that
    // view's id, which is turned into a resource name for the exception message.
    missingId: {
      id = R.id.city_address;
      TextView cityAddress = rootView.findViewById(id);
      if (cityAddress == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.street_address;
      TextView streetAddress = rootView.findViewById(id);
      if (streetAddress == null) {
        break missingId;
      }

      return new AddressCellBinding((RelativeLayout) rootView, cityAddress, locationIcon,
          streetAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
