/*
 * Binds the layout_person layout into one object whose public fields point at its child views, so
 * callers reach them without repeated lookups. The two inflate methods build the view tree from
 * R.layout.layout_person and pass it to bind. bind finds each required child by id in a fixed
 * order, stops at the first one missing and throws a NullPointerException that names that id. When
 * every view is found, bind hands them all to the private constructor, which only stores them. The
 * root must be a NestedScrollView, and both getRoot and the personNestedScrollView field expose
 * it.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.AutoHeightViewPager;
import com.taldaro.common.widget.IndicatorLayout;
import com.taldaro.common.widget.LoadingLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances are made only through bind, so every public field holds a view that existed in the
 * tree when bind ran. The fields are final and do not follow later changes to the tree.
 */
public final class LayoutPersonBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to NestedScrollView. getRoot returns it, and it is the
   * same object as personNestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView fundMainRvFundTools;

  /**
   * Looked up with an id from com.taldaro.fundnews.R, as are fundRankingLoadingLayout, libraryIv,
   * both magic indicators and both view pagers.
   */
  @NonNull
  public final LoadingLayout fundManagerLoadingLayout;

  @NonNull
  public final LoadingLayout fundRankingLoadingLayout;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView ivFansPlaySubLeft;

  @NonNull
  public final ImageView ivFundManagerRightMore;

  @NonNull
  public final ImageView ivFundRankRightMore;

  @NonNull
  public final ImageView ivFundWatchSubLeft;

  @NonNull
  public final ImageView ivTopTalkLeft;

  @NonNull
  public final ImageView ivTopTalkSubLeft;

  @NonNull
  public final ImageView libraryIv;

  @NonNull
  public final MagicIndicator magicIndicatorFundManager;

  @NonNull
  public final MagicIndicator magicIndicatorFundRanking;

  @NonNull
  public final FrameLayout personFlHotRecommend;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it and getRoot always
   * refer to the same view.
   */
  @NonNull
  public final NestedScrollView personNestedScrollView;

  @NonNull
  public final RecyclerView recommendedThisWeekRv;

  @NonNull
  public final FrameLayout recommendedThisWeekTitleFl;

  @NonNull
  public final RelativeLayout rlFansPlayRoot;

  /**
   * Bound as a FrameLayout, while rlFundRanking and the other rl fields are RelativeLayouts.
   * Changing the tag in the layout requires changing this type too, or bind's cast fails.
   */
  @NonNull
  public final FrameLayout rlFundManager;

  @NonNull
  public final RelativeLayout rlFundRanking;

  @NonNull
  public final RelativeLayout rlFundWatchRoot;

  @NonNull
  public final RelativeLayout rlTopTalkRoot;

  @NonNull
  public final TextView tvFansPlayDes;

  @NonNull
  public final TextView tvFansPlaySubLeft;

  /**
   * Filled from the id tv_fund_watch__des, which has a double underscore, so searching the layout
   * for the field name will not find it.
   */
  @NonNull
  public final TextView tvFundWatchDes;

  @NonNull
  public final TextView tvFundWatchSubLeft;

  /**
   * tvTopTalkDes and tvTopTalkDesc are bound to two separate ids, tv_top_talk_des and
   * tv_top_talk_desc, and so to two different views.
   */
  @NonNull
  public final TextView tvTopTalkDes;

  @NonNull
  public final TextView tvTopTalkDesc;

  @NonNull
  public final AutoHeightViewPager viewPagerFundManager;

  @NonNull
  public final AutoHeightViewPager viewPagerFundRanking;

  /**
   * Called only from bind, after every lookup has succeeded, and stores each reference as given.
   * Many parameters share a type, so two swapped arguments in bind's call would still compile and
   * silently bind the wrong views; the order must match the parameter list.
   */
  private LayoutPersonBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull RecyclerView fundMainRvFundTools, @NonNull LoadingLayout fundManagerLoadingLayout,
      @NonNull LoadingLayout fundRankingLoadingLayout, @NonNull IndicatorLayout indicatorLayout,
      @NonNull ImageView ivFansPlaySubLeft, @NonNull ImageView ivFundManagerRightMore,
      @NonNull ImageView ivFundRankRightMore, @NonNull ImageView ivFundWatchSubLeft,
      @NonNull ImageView ivTopTalkLeft, @NonNull ImageView ivTopTalkSubLeft,
      @NonNull ImageView libraryIv, @NonNull MagicIndicator magicIndicatorFundManager,
      @NonNull MagicIndicator magicIndicatorFundRanking,
      @NonNull FrameLayout personFlHotRecommend, @NonNull NestedScrollView personNestedScrollView,
      @NonNull RecyclerView recommendedThisWeekRv,
      @NonNull FrameLayout recommendedThisWeekTitleFl, @NonNull RelativeLayout rlFansPlayRoot,
      @NonNull FrameLayout rlFundManager, @NonNull RelativeLayout rlFundRanking,
      @NonNull RelativeLayout rlFundWatchRoot, @NonNull RelativeLayout rlTopTalkRoot,
      @NonNull TextView tvFansPlayDes, @NonNull TextView tvFansPlaySubLeft,
      @NonNull TextView tvFundWatchDes, @NonNull TextView tvFundWatchSubLeft,
      @NonNull TextView tvTopTalkDes, @NonNull TextView tvTopTalkDesc,
      @NonNull AutoHeightViewPager viewPagerFundManager,
      @NonNull AutoHeightViewPager viewPagerFundRanking) {
    this.rootView = rootView;
    this.banner = banner;
    this.fundMainRvFundTools = fundMainRvFundTools;
    this.fundManagerLoadingLayout = fundManagerLoadingLayout;
    this.fundRankingLoadingLayout = fundRankingLoadingLayout;
    this.indicatorLayout = indicatorLayout;
    this.ivFansPlaySubLeft = ivFansPlaySubLeft;
    this.ivFundManagerRightMore = ivFundManagerRightMore;
    this.ivFundRankRightMore = ivFundRankRightMore;
    this.ivFundWatchSubLeft = ivFundWatchSubLeft;
    this.ivTopTalkLeft = ivTopTalkLeft;
    this.ivTopTalkSubLeft = ivTopTalkSubLeft;
    this.libraryIv = libraryIv;
    this.magicIndicatorFundManager = magicIndicatorFundManager;
    this.magicIndicatorFundRanking = magicIndicatorFundRanking;
    this.personFlHotRecommend = personFlHotRecommend;
    this.personNestedScrollView = personNestedScrollView;
    this.recommendedThisWeekRv = recommendedThisWeekRv;
    this.recommendedThisWeekTitleFl = recommendedThisWeekTitleFl;
    this.rlFansPlayRoot = rlFansPlayRoot;
    this.rlFundManager = rlFundManager;
    this.rlFundRanking = rlFundRanking;
    this.rlFundWatchRoot = rlFundWatchRoot;
    this.rlTopTalkRoot = rlTopTalkRoot;
    this.tvFansPlayDes = tvFansPlayDes;
    this.tvFansPlaySubLeft = tvFansPlaySubLeft;
    this.tvFundWatchDes = tvFundWatchDes;
    this.tvFundWatchSubLeft = tvFundWatchSubLeft;
    this.tvTopTalkDes = tvTopTalkDes;
    this.tvTopTalkDesc = tvTopTalkDesc;
    this.viewPagerFundManager = viewPagerFundManager;
    this.viewPagerFundRanking = viewPagerFundRanking;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the inflated root gets
    // no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind needs. A non-null parent still supplies LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.layout_person, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPersonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The label and the String missingId below share a name but sit in separate Java namespaces.
    // Code after this block runs only when a lookup broke out, because the success path returns
    // inside it.
    missingId: {
      // Lookups run in this fixed order, and when several views are missing only the first in this
      // order is reported. For example, with banner present but fund_main_rv_fund_tools absent,
      // the second break leaves id at R.id.fund_main_rv_fund_tools and the message names that id.
      id = R.id.banner;
      // findViewById checks rootView and its descendants and returns the first match. The
      // assignment casts it, so a view of another class carrying this id throws ClassCastException
      // here rather than the missing-view error.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fund_main_rv_fund_tools;
      RecyclerView fundMainRvFundTools = rootView.findViewById(id);
      if (fundMainRvFundTools == null) {
        break missingId;
      }

      // This id, and several below, are taken from com.taldaro.fundnews.R, not this package's R. A
      // rename in the layout must keep the name that class declares.
      id = com.taldaro.fundnews.R.id.fund_manager_loading_layout;
      LoadingLayout fundManagerLoadingLayout = rootView.findViewById(id);
      if (fundManagerLoadingLayout == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.fund_ranking_loading_layout;
      LoadingLayout fundRankingLoadingLayout = rootView.findViewById(id);
      if (fundRankingLoadingLayout == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_fans_play_sub_left;
      ImageView ivFansPlaySubLeft = rootView.findViewById(id);
      if (ivFansPlaySubLeft == null) {
        break missingId;
      }

      id = R.id.iv_fund_manager_right_more;
      ImageView ivFundManagerRightMore = rootView.findViewById(id);
      if (ivFundManagerRightMore == null) {
        break missingId;
      }

      id = R.id.iv_fund_rank_right_more;
      ImageView ivFundRankRightMore = rootView.findViewById(id);
      if (ivFundRankRightMore == null) {
        break missingId;
      }

      id = R.id.iv_fund_watch_sub_left;
      ImageView ivFundWatchSubLeft = rootView.findViewById(id);
      if (ivFundWatchSubLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_talk_left;
      ImageView ivTopTalkLeft = rootView.findViewById(id);
      if (ivTopTalkLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_talk_sub_left;
      ImageView ivTopTalkSubLeft = rootView.findViewById(id);
      if (ivTopTalkSubLeft == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(id);
      if (libraryIv == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.magic_indicator_fund_manager;
      MagicIndicator magicIndicatorFundManager = rootView.findViewById(id);
      if (magicIndicatorFundManager == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.magic_indicator_fund_ranking;
      MagicIndicator magicIndicatorFundRanking = rootView.findViewById(id);
      if (magicIndicatorFundRanking == null) {
        break missingId;
      }

      id = R.id.person_fl_hot_recommend;
      FrameLayout personFlHotRecommend = rootView.findViewById(id);
      if (personFlHotRecommend == null) {
        break missingId;
      }

      // No lookup is done here; the root itself is cast. A root of another class therefore throws
      // ClassCastException at this point, before the remaining lookups run.
      NestedScrollView personNestedScrollView = (NestedScrollView) rootView;

      id = R.id.recommended_this_week_rv;
      RecyclerView recommendedThisWeekRv = rootView.findViewById(id);
      if (recommendedThisWeekRv == null) {
        break missingId;
      }

      id = R.id.recommended_this_week_title_fl;
      FrameLayout recommendedThisWeekTitleFl = rootView.findViewById(id);
      if (recommendedThisWeekTitleFl == null) {
        break missingId;
      }

      id = R.id.rl_fans_play_root;
      RelativeLayout rlFansPlayRoot = rootView.findViewById(id);
      if (rlFansPlayRoot == null) {
        break missingId;
      }

      id = R.id.rl_fund_manager;
      FrameLayout rlFundManager = rootView.findViewById(id);
      if (rlFundManager == null) {
        break missingId;
      }

      id = R.id.rl_fund_ranking;
      RelativeLayout rlFundRanking = rootView.findViewById(id);
      if (rlFundRanking == null) {
        break missingId;
      }

      id = R.id.rl_fund_watch_root;
      RelativeLayout rlFundWatchRoot = rootView.findViewById(id);
      if (rlFundWatchRoot == null) {
        break missingId;
      }

      id = R.id.rl_top_talk_root;
      RelativeLayout rlTopTalkRoot = rootView.findViewById(id);
      if (rlTopTalkRoot == null) {
        break missingId;
      }

      id = R.id.tv_fans_play_des;
      TextView tvFansPlayDes = rootView.findViewById(id);
      if (tvFansPlayDes == null) {
        break missingId;
      }

      id = R.id.tv_fans_play_sub_left;
      TextView tvFansPlaySubLeft = rootView.findViewById(id);
      if (tvFansPlaySubLeft == null) {
        break missingId;
      }

      id = R.id.tv_fund_watch__des;
      TextView tvFundWatchDes = rootView.findViewById(id);
      if (tvFundWatchDes == null) {
        break missingId;
      }

      id = R.id.tv_fund_watch_sub_left;
      TextView tvFundWatchSubLeft = rootView.findViewById(id);
      if (tvFundWatchSubLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_talk_des;
      TextView tvTopTalkDes = rootView.findViewById(id);
      if (tvTopTalkDes == null) {
        break missingId;
      }

      id = R.id.tv_top_talk_desc;
      TextView tvTopTalkDesc = rootView.findViewById(id);
      if (tvTopTalkDesc == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.view_pager_fund_manager;
      AutoHeightViewPager viewPagerFundManager = rootView.findViewById(id);
      if (viewPagerFundManager == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.view_pager_fund_ranking;
      AutoHeightViewPager viewPagerFundRanking = rootView.findViewById(id);
      if (viewPagerFundRanking == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The second cast of rootView cannot fail,
      // because the same cast already succeeded above.
      return new LayoutPersonBinding((NestedScrollView) rootView, banner, fundMainRvFundTools,
          fundManagerLoadingLayout, fundRankingLoadingLayout, indicatorLayout, ivFansPlaySubLeft,
          ivFundManagerRightMore, ivFundRankRightMore, ivFundWatchSubLeft, ivTopTalkLeft,
          ivTopTalkSubLeft, libraryIv, magicIndicatorFundManager, magicIndicatorFundRanking,
          personFlHotRecommend, personNestedScrollView, recommendedThisWeekRv,
          recommendedThisWeekTitleFl, rlFansPlayRoot, rlFundManager, rlFundRanking,
          rlFundWatchRoot, rlTopTalkRoot, tvFansPlayDes, tvFansPlaySubLeft, tvFundWatchDes,
          tvFundWatchSubLeft, tvTopTalkDes, tvTopTalkDesc, viewPagerFundManager,
          viewPagerFundRanking);
    }
    // id still holds the value from the lookup that broke out, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required id ends in this exception, so a partial binding with null fields is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
