/*
 * Binds the layout_play_state2 layout, whose root must be a RelativeLayout, to three child views:
 * positionTv, stateIv and titleTv. inflate builds the tree and passes it to bind, which looks up
 * position_tv, state_iv and title_tv in that order. bind throws a NullPointerException naming the
 * first id it cannot find; otherwise the private constructor stores the three views.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class LayoutPlayState2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView titleTv;

  private LayoutPlayState2Binding(@NonNull RelativeLayout rootView, @NonNull TextView positionTv,
      @NonNull ImageView stateIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.positionTv = positionTv;
    this.stateIv = stateIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayState2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayState2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects, and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_play_state2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayState2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.position_tv;
      TextView positionTv = rootView.findViewById(id);
      if (positionTv == null) {
        break missingId;
      }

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

      // The root is cast only after all three lookups, so a root of the wrong class throws
      // ClassCastException only when no child is missing.
      return new LayoutPlayState2Binding((RelativeLayout) rootView, positionTv, stateIv, titleTv);
    }
    // id is the one from the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
