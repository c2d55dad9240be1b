/*
 * Binds the item_big_bay_area_video layout: a content text, a plain divider View, a FrameLayout
 * player container, a ScrollTextView and a title text under a root LinearLayout. inflate feeds the
 * new tree into bind. bind resolves the five children in field order and either returns the filled
 * binding or throws naming the first missing ID.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.ScrollTextView;

public final class ItemBigBayAreaVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View dividerView;

  /**
   * A FrameLayout found under player_fl. The binding only holds the reference; anything placed
   * inside it is added by the caller.
   */
  @NonNull
  public final FrameLayout playerFl;

  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemBigBayAreaVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull View dividerView, @NonNull FrameLayout playerFl, @NonNull ScrollTextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dividerView = dividerView;
    this.playerFl = playerFl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigBayAreaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigBayAreaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching to the explicit addView below, which runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_big_bay_area_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigBayAreaVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit. The value left in id identifies which
    // lookup failed.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.player_fl;
      FrameLayout playerFl = (FrameLayout) rootView.findViewById(id);
      if (playerFl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      // The cast requires the time_tv view in this layout to be a ScrollTextView, not just any
      // TextView.
      ScrollTextView timeTv = (ScrollTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Only this lookup uses com.taldaro.fundnews.R; the other IDs come from this package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemBigBayAreaVideoBinding((LinearLayout) rootView, contentTv, dividerView,
          playerFl, timeTv, titleTv);
    }
    // Reached only through a break; for example, a null player_fl lookup leaves id at player_fl
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
