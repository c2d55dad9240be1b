/*
 * Binds the layout_da_wan_qu_center layout, rooted at a LinearLayout, to eight typed fields: two
 * RecyclerViews, a Banner, an IndicatorLayout and the containers around them. Callers go through
 * an inflate overload or call bind on an existing view. bind resolves ids from two different R
 * classes in a fixed order and throws at the first view it cannot find, so a returned binding has
 * every field set. The fields are final and all belong to the one view tree returned by getRoot.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.IndicatorLayout;
import com.youth.banner.Banner;

public final class LayoutDaWanQuCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bigBayAreaBottomLl;

  @NonNull
  public final RecyclerView bigBayAreaBottomRv;

  @NonNull
  public final Banner bigBayAreaTopBanner;

  @NonNull
  public final ConstraintLayout clBigBayAreaBanner;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView redBudMoreIv;

  @NonNull
  public final RelativeLayout redBudTitleFl;

  @NonNull
  public final RecyclerView redBudVideoRv;

  /**
   * Reached only from bind; the argument order must match the order in which bind passes the views
   * it found.
   */
  private LayoutDaWanQuCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bigBayAreaBottomLl, @NonNull RecyclerView bigBayAreaBottomRv,
      @NonNull Banner bigBayAreaTopBanner, @NonNull ConstraintLayout clBigBayAreaBanner,
      @NonNull IndicatorLayout indicatorLayout, @NonNull ImageView redBudMoreIv,
      @NonNull RelativeLayout redBudTitleFl, @NonNull RecyclerView redBudVideoRv) {
    this.rootView = rootView;
    this.bigBayAreaBottomLl = bigBayAreaBottomLl;
    this.bigBayAreaBottomRv = bigBayAreaBottomRv;
    this.bigBayAreaTopBanner = bigBayAreaTopBanner;
    this.clBigBayAreaBanner = clBigBayAreaBanner;
    this.indicatorLayout = indicatorLayout;
    this.redBudMoreIv = redBudMoreIv;
    this.redBudTitleFl = redBudTitleFl;
    this.redBudVideoRv = redBudVideoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDaWanQuCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDaWanQuCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent only for layout params and attached by hand, so bind always
    // gets the LinearLayout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_da_wan_qu_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDaWanQuCenterBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the thrown message can name whichever view was absent
    // when the block is left by a break.
    int id;
    missingId: {
      // Four ids here come from com.taldaro.fundnews.R: this one, cl_big_bay_area_banner,
      // red_bud_title_fl and red_bud_video_rv. Each lookup succeeds only if that constant matches
      // the id in the inflated layout.
      id = com.taldaro.fundnews.R.id.big_bay_area_bottom_ll;
      LinearLayout bigBayAreaBottomLl = rootView.findViewById(id);
      if (bigBayAreaBottomLl == null) {
        break missingId;
      }

      // This lookup and the next use this package's R, while neighbouring lookups use the other R
      // class. Whichever lookup fails first, id holds that constant, and the message below is
      // built from it.
      id = R.id.big_bay_area_bottom_rv;
      RecyclerView bigBayAreaBottomRv = rootView.findViewById(id);
      if (bigBayAreaBottomRv == null) {
        break missingId;
      }

      id = R.id.big_bay_area_top_banner;
      Banner bigBayAreaTopBanner = rootView.findViewById(id);
      if (bigBayAreaTopBanner == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.cl_big_bay_area_banner;
      ConstraintLayout clBigBayAreaBanner = rootView.findViewById(id);
      if (clBigBayAreaBanner == null) {
        break missingId;
      }

      // If the tree contained more than one view with indicator_layout, findViewById would return
      // the first one its search reaches.
      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.red_bud_more_iv;
      ImageView redBudMoreIv = rootView.findViewById(id);
      if (redBudMoreIv == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.red_bud_title_fl;
      RelativeLayout redBudTitleFl = rootView.findViewById(id);
      if (redBudTitleFl == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.red_bud_video_rv;
      RecyclerView redBudVideoRv = rootView.findViewById(id);
      if (redBudVideoRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException rather than the missing-view exception.
      return new LayoutDaWanQuCenterBinding((LinearLayout) rootView, bigBayAreaBottomLl,
          bigBayAreaBottomRv, bigBayAreaTopBanner, clBigBayAreaBanner, indicatorLayout, redBudMoreIv,
          redBudTitleFl, redBudVideoRv);
    }
    // Reached only through a break. For example, a layout without red_bud_more_iv leaves id at
    // that constant, and the message ends with id/red_bud_more_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
