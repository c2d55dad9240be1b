/*
 * Binds the layout_play_state layout, whose root must be a FrameLayout, to its stateIv and titleTv
 * children. inflate creates the tree and passes it to bind, which looks up state_iv and then
 * title_tv. bind throws a NullPointerException naming the first missing id; otherwise it hands
 * both views to the private constructor.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class LayoutPlayStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView titleTv;

  private LayoutPlayStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView stateIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.stateIv = stateIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. A given parent
    // only supplies LayoutParams here, and attachToParent true requires that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_play_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      // title_tv is resolved through com.taldaro.fundnews.R, not this package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Cast here, after both lookups, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view error.
      return new LayoutPlayStateBinding((FrameLayout) rootView, stateIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
