/*
 * Binds the item_banner_fast_news layout, whose root is a FrameLayout holding a time text and a
 * title text. inflate produces the tree and bind resolves the two text views in order. If either
 * is missing, bind throws instead of returning a partly filled binding.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemBannerFastNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemBannerFastNewsBinding(@NonNull FrameLayout rootView, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, so callers can use the root without casting it.
    return rootView;
  }

  @NonNull
  public static ItemBannerFastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout's size attributes resolve against
    // that container.
    View root = inflater.inflate(R.layout.item_banner_fast_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerFastNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit. Any failed lookup breaks to the shared error code
    // after it, carrying the failing ID in id.
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Unlike time_tv, this ID is read from com.taldaro.fundnews.R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemBannerFastNewsBinding((FrameLayout) rootView, timeTv, titleTv);
    }
    // getResourceName turns the ID into its package:type/entry name, so the message shows the XML
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
