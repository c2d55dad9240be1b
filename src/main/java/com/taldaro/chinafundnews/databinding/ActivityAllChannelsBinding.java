/*
 * Holds typed references to the views of the all-channels layout, so callers need no lookups of
 * their own. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each of the five required child views by id in a fixed order and builds the binding only when
 * all of them are found. A missing view ends the lookup at once and is reported by its resource
 * name in a NullPointerException, so a layout edit that drops or renames one of these ids fails at
 * bind time.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

/**
 * Binds R.layout.activity_all_channels, a LinearLayout root with the title bar, the edit row, the
 * list of my channels and the container the other channel groups are added to.
 */
public final class ActivityAllChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOtherChannel;

  @NonNull
  public final RecyclerView rvMyChannel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTip;

  private ActivityAllChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherChannel, @NonNull RecyclerView rvMyChannel,
      @NonNull TitleBar titleBar, @NonNull TextView tvAction, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llOtherChannel = llOtherChannel;
    this.rvMyChannel = rvMyChannel;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself afterwards, so root is the
    // layout's own root view however attachToParent is set; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllChannelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_other_channel;
      LinearLayout llOtherChannel = rootView.findViewById(id);
      if (llOtherChannel == null) {
        break missingId;
      }

      id = R.id.rv_my_channel;
      RecyclerView rvMyChannel = rootView.findViewById(id);
      if (rvMyChannel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, since getRoot hands it out with that type.
      return new ActivityAllChannelsBinding((LinearLayout) rootView, llOtherChannel, rvMyChannel,
          titleBar, tvAction, tvTip);
    }
    // Turns the numeric id of the first missing view into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
