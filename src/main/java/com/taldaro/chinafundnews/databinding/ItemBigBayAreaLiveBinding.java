/*
 * Binds the item_big_bay_area_live layout to typed fields for three image views, a plain divider
 * View, a ScrollTextView and a title TextView under a root LinearLayout. inflate hands the new
 * tree to bind. bind resolves the children in field order and returns the binding, or throws
 * naming the first ID it could not find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.ScrollTextView;

public final class ItemBigBayAreaLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView stateIv;

  /**
   * This is held as the custom ScrollTextView from com.taldaro.common.widget, not a plain
   * TextView, so its own methods are reachable through this field.
   */
  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemBigBayAreaLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentIv,
      @NonNull View dividerView, @NonNull ImageView playIv, @NonNull ImageView stateIv,
      @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.dividerView = dividerView;
    this.playIv = playIv;
    this.stateIv = stateIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigBayAreaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigBayAreaLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters. When
    // attachToParent is true, the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_big_bay_area_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigBayAreaLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id happens before its lookup. A break at any step therefore carries the
    // failing ID to the error code after this block.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = (ImageView) rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = (ImageView) rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      // The cast requires the view under time_tv in this layout to be a ScrollTextView.
      ScrollTextView timeTv = (ScrollTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // title_tv is resolved through com.taldaro.fundnews.R, while the other IDs come from this
      // package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemBigBayAreaLiveBinding((LinearLayout) rootView, contentIv, dividerView, playIv,
          stateIv, timeTv, titleTv);
    }
    // The message uses the resource name of the ID that failed, for example the time_tv entry if
    // that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
