/*
 * Binds the views of the activity_subject_detail layout, whose root is a SmartRefreshLayout, to
 * typed final fields. The inflate overloads inflate the layout and pass its root to bind, and bind
 * can also take a root inflated elsewhere. bind looks up sixteen children by id in a fixed order
 * and throws on the first absent one. It reuses the root itself for the smartRefreshLayout field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.tseeey.justtext.JustTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldaro.chinafundnews.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySubjectDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvSubject;

  /**
   * Same object as the private rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBg;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final JustTextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Private: instances are built only by bind, once every view has been found.
   */
  private ActivitySubjectDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull ImageView ivTop,
      @NonNull ImageView ivTopImg, @NonNull FrameLayout llTitle,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rl,
      @NonNull RecyclerView rvSubject, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView titleTv, @NonNull Toolbar toolbar, @NonNull View toolbarBg,
      @NonNull View toolbarDivider, @NonNull JustTextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivTop = ivTop;
    this.ivTopImg = ivTopImg;
    this.llTitle = llTitle;
    this.magicIndicator = magicIndicator;
    this.rl = rl;
    this.rvSubject = rvSubject;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.toolbarBg = toolbarBg;
    this.toolbarDivider = toolbarDivider;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout parameters have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; addView below does it on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_subject_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // Ids here come partly from the com.taldaro.fundnews R class and partly from this package's R.
      // Each view must carry the id from the class used for it.
      id = com.taldaro.fundnews.R.id.app_bar_layout;
      // findViewById searches the root and its descendants and returns null when no view carries
      // the id, which sends control to the throw below.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.iv_topImg;
      ImageView ivTopImg = (ImageView) rootView.findViewById(id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // llTitle is typed as a FrameLayout, so the cast throws ClassCastException if the view with
      // this id is not a FrameLayout.
      FrameLayout llTitle = (FrameLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.magicIndicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.rv_subject;
      RecyclerView rvSubject = (RecyclerView) rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      // Uses the root directly, so this field has no lookup and cannot trigger the missing-view
      // error; the cast fails if the root is not a SmartRefreshLayout.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.toolbar_bg;
      // Kept as a plain View, so any view type with this id is accepted and no cast can fail.
      View toolbarBg = rootView.findViewById(id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.toolbar_divider;
      View toolbarDivider = rootView.findViewById(id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_title;
      // tvTitle needs a JustTextView, while the neighbouring titleTv and tvTop accept any
      // TextView.
      JustTextView tvTitle = (JustTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_top;
      TextView tvTop = (TextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      return new ActivitySubjectDetailBinding((SmartRefreshLayout) rootView, appBarLayout,
          coordinatorLayout, ivBack, ivShare, ivTop, ivTopImg, llTitle, magicIndicator, rl,
          rvSubject, smartRefreshLayout, titleTv, toolbar, toolbarBg, toolbarDivider, tvTitle,
          tvTop);
    }
    // getResourceName converts the failing integer id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with every view present except tv_top, the fifteen earlier lookups pass, id is left
    // at the tv_top id and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
