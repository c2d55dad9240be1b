/*
 * Binds the layout_yinghuahui layout, whose root must be a CoordinatorLayout, to sixteen child
 * views held in public final fields. The inflate methods create the tree from
 * R.layout.layout_yinghuahui and pass it to bind. bind finds each child by id in the order the
 * fields are declared, stops at the first one missing and throws a NullPointerException naming it.
 * When all are found, the private constructor stores them unchanged, and getRoot returns the root.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.CustomViewPager;
import com.taldaro.common.widget.IndicatorLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every id this binding uses is read from this package's R class.
 */
public final class LayoutYinghuahuiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allYinghuahaoTv;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final TextView changeTv;

  /**
   * Typed as plain View, so a view of any class with the id divider_view satisfies bind. Only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView expressTv;

  @NonNull
  public final TextView fundAnnouncementTv;

  @NonNull
  public final TextView fundOptimizationTv;

  @NonNull
  public final FrameLayout hotYinghuahaoFl;

  @NonNull
  public final RecyclerView hotYinghuahaoRv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final IndicatorLayout topIndicatorLayout;

  @NonNull
  public final TextView topicSquareTv;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final TextView weeklyListTv;

  @NonNull
  public final TextView yinghuahaoTv;

  /**
   * Called only from bind, once all sixteen lookups succeed. Eight parameters are TextViews, so
   * swapping two of them in the call would still compile and bind the wrong views.
   */
  private LayoutYinghuahuiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView allYinghuahaoTv, @NonNull ImageView changeIv, @NonNull TextView changeTv,
      @NonNull View dividerView, @NonNull TextView expressTv,
      @NonNull TextView fundAnnouncementTv, @NonNull TextView fundOptimizationTv,
      @NonNull FrameLayout hotYinghuahaoFl, @NonNull RecyclerView hotYinghuahaoRv,
      @NonNull MagicIndicator magicIndicator, @NonNull Banner topBanner,
      @NonNull IndicatorLayout topIndicatorLayout, @NonNull TextView topicSquareTv,
      @NonNull CustomViewPager viewPager, @NonNull TextView weeklyListTv,
      @NonNull TextView yinghuahaoTv) {
    this.rootView = rootView;
    this.allYinghuahaoTv = allYinghuahaoTv;
    this.changeIv = changeIv;
    this.changeTv = changeTv;
    this.dividerView = dividerView;
    this.expressTv = expressTv;
    this.fundAnnouncementTv = fundAnnouncementTv;
    this.fundOptimizationTv = fundOptimizationTv;
    this.hotYinghuahaoFl = hotYinghuahaoFl;
    this.hotYinghuahaoRv = hotYinghuahaoRv;
    this.magicIndicator = magicIndicator;
    this.topBanner = topBanner;
    this.topIndicatorLayout = topIndicatorLayout;
    this.topicSquareTv = topicSquareTv;
    this.viewPager = viewPager;
    this.weeklyListTv = weeklyListTv;
    this.yinghuahaoTv = yinghuahaoTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYinghuahuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYinghuahuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CoordinatorLayout root itself, which bind
    // needs. A non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.layout_yinghuahui, parent, false);
    // True requires a non-null parent, since addView is called on it. The view is added before
    // bind runs, so a missing child throws after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYinghuahuiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // If several views are missing, only the first in this order is named. With
      // all_yinghuahao_tv and change_iv both absent, the first break leaves id at
      // R.id.all_yinghuahao_tv.
      id = R.id.all_yinghuahao_tv;
      TextView allYinghuahaoTv = rootView.findViewById(id);
      if (allYinghuahaoTv == null) {
        break missingId;
      }

      id = R.id.change_iv;
      ImageView changeIv = rootView.findViewById(id);
      if (changeIv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = rootView.findViewById(id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.express_tv;
      TextView expressTv = rootView.findViewById(id);
      if (expressTv == null) {
        break missingId;
      }

      id = R.id.fund_announcement_tv;
      TextView fundAnnouncementTv = rootView.findViewById(id);
      if (fundAnnouncementTv == null) {
        break missingId;
      }

      id = R.id.fund_optimization_tv;
      TextView fundOptimizationTv = rootView.findViewById(id);
      if (fundOptimizationTv == null) {
        break missingId;
      }

      id = R.id.hot_yinghuahao_fl;
      FrameLayout hotYinghuahaoFl = rootView.findViewById(id);
      if (hotYinghuahaoFl == null) {
        break missingId;
      }

      id = R.id.hot_yinghuahao_rv;
      RecyclerView hotYinghuahaoRv = rootView.findViewById(id);
      if (hotYinghuahaoRv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.top_banner;
      Banner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_indicator_layout;
      IndicatorLayout topIndicatorLayout = rootView.findViewById(id);
      if (topIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.topic_square_tv;
      TextView topicSquareTv = rootView.findViewById(id);
      if (topicSquareTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekly_list_tv;
      TextView weeklyListTv = rootView.findViewById(id);
      if (weeklyListTv == null) {
        break missingId;
      }

      id = R.id.yinghuahao_tv;
      TextView yinghuahaoTv = rootView.findViewById(id);
      if (yinghuahaoTv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups. The root cast comes last, so a root that is not a
      // CoordinatorLayout throws ClassCastException only when every child was found.
      return new LayoutYinghuahuiBinding((CoordinatorLayout) rootView, allYinghuahaoTv, changeIv,
          changeTv, dividerView, expressTv, fundAnnouncementTv, fundOptimizationTv, hotYinghuahaoFl,
          hotYinghuahaoRv, magicIndicator, topBanner, topIndicatorLayout, topicSquareTv, viewPager,
          weeklyListTv, yinghuahaoTv);
    }
    // id holds the value from the failed lookup, and getResourceName gives its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
