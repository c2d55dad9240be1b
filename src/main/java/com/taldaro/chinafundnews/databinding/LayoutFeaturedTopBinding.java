/*
 * Keeps typed references to the views of the layout_featured_top layout, whose root is a
 * LinearLayout, including two Banner views and an IndicatorLayout from outside the Android
 * framework. inflate builds the tree and calls bind, and bind can also wrap a tree built
 * elsewhere. bind checks each required ID in turn and stops with an exception at the first one
 * missing. Otherwise it hands all the views to the private constructor, after which nothing in the
 * binding changes.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.IndicatorLayout;
import com.youth.banner.Banner;

public final class LayoutFeaturedTopBinding implements ViewBinding {
  /**
   * The tree's root, exposed through getRoot; bind casts the root to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields hold the children bind found by ID; the constructor runs only after every
   * lookup succeeded, so none of them is null.
   */
  @NonNull
  public final RecyclerView depthFeaturedRv;

  @NonNull
  public final ImageView depthMoreIv;

  @NonNull
  public final FrameLayout depthTitleFl;

  /**
   * Banner appears twice: fastnewsBanner and topBanner are separate views under separate IDs and
   * are bound independently.
   */
  @NonNull
  public final Banner fastnewsBanner;

  @NonNull
  public final ImageView fastnewsBroadcastIv;

  @NonNull
  public final ImageView fastnewsDividerIv;

  @NonNull
  public final LinearLayout fastnewsLl;

  /**
   * IndicatorLayout comes from the common widget package; the lookup at indicator_layout must find
   * that class or a subclass.
   */
  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ConstraintLayout liveBroadcastFl;

  @NonNull
  public final ImageView liveBroadcastIv;

  @NonNull
  public final View liveBroadcastView;

  @NonNull
  public final TextView liveDateTv;

  @NonNull
  public final ImageView liveIngIv;

  @NonNull
  public final TextView liveMinuteTv;

  @NonNull
  public final TextView liveOperateTv;

  @NonNull
  public final ImageView livePlayIv;

  @NonNull
  public final ImageView livePreviewIv;

  @NonNull
  public final TextView liveSecondTv;

  @NonNull
  public final ImageView liveStateIv2;

  @NonNull
  public final TextView liveTitleTv;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Banner topBanner;

  /**
   * Private; bind is the only caller, and it supplies the references in the order of this
   * parameter list.
   */
  private LayoutFeaturedTopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView depthFeaturedRv, @NonNull ImageView depthMoreIv,
      @NonNull FrameLayout depthTitleFl, @NonNull Banner fastnewsBanner,
      @NonNull ImageView fastnewsBroadcastIv, @NonNull ImageView fastnewsDividerIv,
      @NonNull LinearLayout fastnewsLl, @NonNull IndicatorLayout indicatorLayout,
      @NonNull ConstraintLayout liveBroadcastFl, @NonNull ImageView liveBroadcastIv,
      @NonNull View liveBroadcastView, @NonNull TextView liveDateTv, @NonNull ImageView liveIngIv,
      @NonNull TextView liveMinuteTv, @NonNull TextView liveOperateTv, @NonNull ImageView livePlayIv,
      @NonNull ImageView livePreviewIv, @NonNull TextView liveSecondTv,
      @NonNull ImageView liveStateIv2, @NonNull TextView liveTitleTv, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlTop, @NonNull Banner topBanner) {
    this.rootView = rootView;
    this.depthFeaturedRv = depthFeaturedRv;
    this.depthMoreIv = depthMoreIv;
    this.depthTitleFl = depthTitleFl;
    this.fastnewsBanner = fastnewsBanner;
    this.fastnewsBroadcastIv = fastnewsBroadcastIv;
    this.fastnewsDividerIv = fastnewsDividerIv;
    this.fastnewsLl = fastnewsLl;
    this.indicatorLayout = indicatorLayout;
    this.liveBroadcastFl = liveBroadcastFl;
    this.liveBroadcastIv = liveBroadcastIv;
    this.liveBroadcastView = liveBroadcastView;
    this.liveDateTv = liveDateTv;
    this.liveIngIv = liveIngIv;
    this.liveMinuteTv = liveMinuteTv;
    this.liveOperateTv = liveOperateTv;
    this.livePlayIv = livePlayIv;
    this.livePreviewIv = livePreviewIv;
    this.liveSecondTv = liveSecondTv;
    this.liveStateIv2 = liveStateIv2;
    this.liveTitleTv = liveTitleTv;
    this.llBottom = llBottom;
    this.rlTop = rlTop;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeaturedTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the caller positions
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeaturedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: inflating with attachToRoot true would return the
    // parent instead of the layout root, so the code attaches by hand below and keeps the root for
    // bind.
    View root = inflater.inflate(R.layout.layout_featured_top, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeaturedTopBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only path to the throw, since the block itself
    // ends in a return.
    missingId: {
      id = R.id.depth_featured_rv;
      RecyclerView depthFeaturedRv = rootView.findViewById(id);
      if (depthFeaturedRv == null) {
        break missingId;
      }

      id = R.id.depth_more_iv;
      ImageView depthMoreIv = rootView.findViewById(id);
      if (depthMoreIv == null) {
        break missingId;
      }

      id = R.id.depth_title_fl;
      FrameLayout depthTitleFl = rootView.findViewById(id);
      if (depthTitleFl == null) {
        break missingId;
      }

      id = R.id.fastnews_banner;
      Banner fastnewsBanner = rootView.findViewById(id);
      if (fastnewsBanner == null) {
        break missingId;
      }

      id = R.id.fastnews_broadcast_iv;
      ImageView fastnewsBroadcastIv = rootView.findViewById(id);
      if (fastnewsBroadcastIv == null) {
        break missingId;
      }

      id = R.id.fastnews_divider_iv;
      ImageView fastnewsDividerIv = rootView.findViewById(id);
      if (fastnewsDividerIv == null) {
        break missingId;
      }

      id = R.id.fastnews_ll;
      LinearLayout fastnewsLl = rootView.findViewById(id);
      if (fastnewsLl == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // These R.id names (liveBroadcastFl, llBottom, rlTop) are camel case, unlike most others
      // here, and the fields copy them as they are.
      id = R.id.liveBroadcastFl;
      ConstraintLayout liveBroadcastFl = rootView.findViewById(id);
      if (liveBroadcastFl == null) {
        break missingId;
      }

      id = R.id.live_broadcast_iv;
      ImageView liveBroadcastIv = rootView.findViewById(id);
      if (liveBroadcastIv == null) {
        break missingId;
      }

      id = R.id.live_broadcast_view;
      // A plain View lookup accepts any view class under this ID.
      View liveBroadcastView = rootView.findViewById(id);
      if (liveBroadcastView == null) {
        break missingId;
      }

      id = R.id.live_date_tv;
      TextView liveDateTv = rootView.findViewById(id);
      if (liveDateTv == null) {
        break missingId;
      }

      id = R.id.live_ing_iv;
      ImageView liveIngIv = rootView.findViewById(id);
      if (liveIngIv == null) {
        break missingId;
      }

      id = R.id.live_minute_tv;
      TextView liveMinuteTv = rootView.findViewById(id);
      if (liveMinuteTv == null) {
        break missingId;
      }

      id = R.id.live_operate_tv;
      TextView liveOperateTv = rootView.findViewById(id);
      if (liveOperateTv == null) {
        break missingId;
      }

      id = R.id.live_play_iv;
      ImageView livePlayIv = rootView.findViewById(id);
      if (livePlayIv == null) {
        break missingId;
      }

      id = R.id.live_preview_iv;
      ImageView livePreviewIv = rootView.findViewById(id);
      if (livePreviewIv == null) {
        break missingId;
      }

      id = R.id.live_second_tv;
      TextView liveSecondTv = rootView.findViewById(id);
      if (liveSecondTv == null) {
        break missingId;
      }

      id = R.id.live_state_iv2;
      ImageView liveStateIv2 = rootView.findViewById(id);
      if (liveStateIv2 == null) {
        break missingId;
      }

      id = R.id.live_title_tv;
      TextView liveTitleTv = rootView.findViewById(id);
      if (liveTitleTv == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.top_banner;
      // topBanner is the last lookup; reaching the return below means all 23 child lookups found a
      // view.
      Banner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a wrong root class surfaces as
      // ClassCastException after all lookups, not as the missing-view error.
      return new LayoutFeaturedTopBinding((LinearLayout) rootView, depthFeaturedRv, depthMoreIv,
          depthTitleFl, fastnewsBanner, fastnewsBroadcastIv, fastnewsDividerIv, fastnewsLl,
          indicatorLayout, liveBroadcastFl, liveBroadcastIv, liveBroadcastView, liveDateTv,
          liveIngIv, liveMinuteTv, liveOperateTv, livePlayIv, livePreviewIv, liveSecondTv,
          liveStateIv2, liveTitleTv, llBottom, rlTop, topBanner);
    }
    // id still holds the value from the failed lookup; getResourceName gives its full resource
    // name, or throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
