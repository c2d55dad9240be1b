/*
 * Wraps one inflated person-introduction layout, whose root is a NestedScrollView, and holds typed
 * references to thirty views looked up inside it, so callers avoid repeated findViewById calls.
 * Callers get an instance from inflate, which inflates the layout and passes the result to bind,
 * or from bind directly on a view that is already inflated. bind resolves each required id in a
 * fixed order, stops at the first one it cannot find and reports that id by resource name in a
 * NullPointerException. Once built, an instance only exposes the root and the final fields, each
 * set once by the private constructor.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.ExpandTextView;
import com.taldaro.common.widget.ScrollTextView;

public final class FragmentPersonIntroductionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView awardMoreTv;

  @NonNull
  public final RecyclerView awardRv;

  @NonNull
  public final FrameLayout awardTitleFl;

  @NonNull
  public final TextView basicCountTv;

  @NonNull
  public final TextView basicCountTvDesc;

  @NonNull
  public final TextView basicCountTvTitle;

  /**
   * Typed as ExpandTextView rather than TextView, so if the layout puts a view of another class
   * under this id, bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ExpandTextView basicDetailEtv;

  @NonNull
  public final ScrollTextView basicIntroductionTv;

  @NonNull
  public final TextView basicRankTv;

  @NonNull
  public final TextView basicRankTvDesc;

  @NonNull
  public final TextView basicReturnTv;

  @NonNull
  public final TextView basicReturnTvDesc;

  @NonNull
  public final TextView basicYearsTv;

  @NonNull
  public final TextView basicYearsTvTitle;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView libraryIv;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final TextView productHighestRankTv;

  @NonNull
  public final TextView productHighestReturnTv;

  @NonNull
  public final TextView productLowestRankTv;

  @NonNull
  public final TextView productLowestReturnTv;

  @NonNull
  public final TextView productMoreTv;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final TextView productTipTv;

  @NonNull
  public final TextView sourceTv;

  /**
   * Held as a plain View, so bind accepts any view class under this id and only checks that it
   * exists.
   */
  @NonNull
  public final View viewPersonIntruductLine;

  @NonNull
  public final View viewPersonProductPointOne;

  @NonNull
  public final View viewPersonProductPointTwo;

  @NonNull
  public final View viewRightPointOne;

  @NonNull
  public final View viewRightPointTwo;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view; it
   * stores its arguments without further checks.
   */
  private FragmentPersonIntroductionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView awardMoreTv, @NonNull RecyclerView awardRv,
      @NonNull FrameLayout awardTitleFl, @NonNull TextView basicCountTv,
      @NonNull TextView basicCountTvDesc, @NonNull TextView basicCountTvTitle,
      @NonNull ExpandTextView basicDetailEtv, @NonNull ScrollTextView basicIntroductionTv,
      @NonNull TextView basicRankTv, @NonNull TextView basicRankTvDesc,
      @NonNull TextView basicReturnTv, @NonNull TextView basicReturnTvDesc,
      @NonNull TextView basicYearsTv, @NonNull TextView basicYearsTvTitle,
      @NonNull LinearLayout contentLl, @NonNull ImageView libraryIv,
      @NonNull LinearLayout llBasicInfo, @NonNull TextView productHighestRankTv,
      @NonNull TextView productHighestReturnTv, @NonNull TextView productLowestRankTv,
      @NonNull TextView productLowestReturnTv, @NonNull TextView productMoreTv,
      @NonNull RecyclerView productRv, @NonNull TextView productTipTv, @NonNull TextView sourceTv,
      @NonNull View viewPersonIntruductLine, @NonNull View viewPersonProductPointOne,
      @NonNull View viewPersonProductPointTwo, @NonNull View viewRightPointOne,
      @NonNull View viewRightPointTwo) {
    this.rootView = rootView;
    this.awardMoreTv = awardMoreTv;
    this.awardRv = awardRv;
    this.awardTitleFl = awardTitleFl;
    this.basicCountTv = basicCountTv;
    this.basicCountTvDesc = basicCountTvDesc;
    this.basicCountTvTitle = basicCountTvTitle;
    this.basicDetailEtv = basicDetailEtv;
    this.basicIntroductionTv = basicIntroductionTv;
    this.basicRankTv = basicRankTv;
    this.basicRankTvDesc = basicRankTvDesc;
    this.basicReturnTv = basicReturnTv;
    this.basicReturnTvDesc = basicReturnTvDesc;
    this.basicYearsTv = basicYearsTv;
    this.basicYearsTvTitle = basicYearsTvTitle;
    this.contentLl = contentLl;
    this.libraryIv = libraryIv;
    this.llBasicInfo = llBasicInfo;
    this.productHighestRankTv = productHighestRankTv;
    this.productHighestReturnTv = productHighestReturnTv;
    this.productLowestRankTv = productLowestRankTv;
    this.productLowestReturnTv = productLowestReturnTv;
    this.productMoreTv = productMoreTv;
    this.productRv = productRv;
    this.productTipTv = productTipTv;
    this.sourceTv = sourceTv;
    this.viewPersonIntruductLine = viewPersonIntruductLine;
    this.viewPersonProductPointOne = viewPersonProductPointOne;
    this.viewPersonProductPointTwo = viewPersonProductPointTwo;
    this.viewRightPointOne = viewRightPointOne;
    this.viewRightPointTwo = viewRightPointTwo;
  }

  /**
   * Returns the same NestedScrollView that was handed to bind; after inflate with attachToParent
   * true, it is the view that was added to the parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPersonIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent never reaches the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the step below decides whether to attach, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_person_introduction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Expects the root of this layout; the final cast requires a NestedScrollView, so any other root
   * throws ClassCastException even after every lookup has passed.
   */
  @NonNull
  public static FragmentPersonIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed check jump straight to the error path below, with id
    // still holding the id that failed; reaching the return means every lookup found a view. For
    // example, if basic_rank_tv is absent, the first eight lookups succeed, id is left at
    // R.id.basic_rank_tv and the ninth check breaks out.
    missingId: {
      id = R.id.award_more_tv;
      TextView awardMoreTv = rootView.findViewById(id);
      if (awardMoreTv == null) {
        break missingId;
      }

      id = R.id.award_rv;
      RecyclerView awardRv = rootView.findViewById(id);
      if (awardRv == null) {
        break missingId;
      }

      id = R.id.award_title_fl;
      FrameLayout awardTitleFl = rootView.findViewById(id);
      if (awardTitleFl == null) {
        break missingId;
      }

      id = R.id.basic_count_tv;
      TextView basicCountTv = rootView.findViewById(id);
      if (basicCountTv == null) {
        break missingId;
      }

      id = R.id.basic_count_tv_desc;
      TextView basicCountTvDesc = rootView.findViewById(id);
      if (basicCountTvDesc == null) {
        break missingId;
      }

      id = R.id.basic_count_tv_title;
      TextView basicCountTvTitle = rootView.findViewById(id);
      if (basicCountTvTitle == null) {
        break missingId;
      }

      id = R.id.basic_detail_etv;
      ExpandTextView basicDetailEtv = rootView.findViewById(id);
      if (basicDetailEtv == null) {
        break missingId;
      }

      // Typed as ScrollTextView; a view of a different class under this id throws
      // ClassCastException here instead of leading to the null branch.
      id = R.id.basic_introduction_tv;
      ScrollTextView basicIntroductionTv = rootView.findViewById(id);
      if (basicIntroductionTv == null) {
        break missingId;
      }

      id = R.id.basic_rank_tv;
      TextView basicRankTv = rootView.findViewById(id);
      if (basicRankTv == null) {
        break missingId;
      }

      id = R.id.basic_rank_tv_desc;
      TextView basicRankTvDesc = rootView.findViewById(id);
      if (basicRankTvDesc == null) {
        break missingId;
      }

      id = R.id.basic_return_tv;
      TextView basicReturnTv = rootView.findViewById(id);
      if (basicReturnTv == null) {
        break missingId;
      }

      id = R.id.basic_return_tv_desc;
      TextView basicReturnTvDesc = rootView.findViewById(id);
      if (basicReturnTvDesc == null) {
        break missingId;
      }

      id = R.id.basic_years_tv;
      TextView basicYearsTv = rootView.findViewById(id);
      if (basicYearsTv == null) {
        break missingId;
      }

      id = R.id.basic_years_tv_title;
      TextView basicYearsTvTitle = rootView.findViewById(id);
      if (basicYearsTvTitle == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      // This id comes from the com.taldaro.fundnews resource class, yet it is looked up in the same
      // tree as the others.
      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(id);
      if (libraryIv == null) {
        break missingId;
      }

      id = R.id.ll_basic_info;
      LinearLayout llBasicInfo = rootView.findViewById(id);
      if (llBasicInfo == null) {
        break missingId;
      }

      id = R.id.product_highest_rank_tv;
      TextView productHighestRankTv = rootView.findViewById(id);
      if (productHighestRankTv == null) {
        break missingId;
      }

      id = R.id.product_highest_return_tv;
      TextView productHighestReturnTv = rootView.findViewById(id);
      if (productHighestReturnTv == null) {
        break missingId;
      }

      id = R.id.product_lowest_rank_tv;
      TextView productLowestRankTv = rootView.findViewById(id);
      if (productLowestRankTv == null) {
        break missingId;
      }

      id = R.id.product_lowest_return_tv;
      TextView productLowestReturnTv = rootView.findViewById(id);
      if (productLowestReturnTv == null) {
        break missingId;
      }

      id = R.id.product_more_tv;
      TextView productMoreTv = rootView.findViewById(id);
      if (productMoreTv == null) {
        break missingId;
      }

      id = R.id.product_rv;
      RecyclerView productRv = rootView.findViewById(id);
      if (productRv == null) {
        break missingId;
      }

      id = R.id.product_tip_tv;
      TextView productTipTv = rootView.findViewById(id);
      if (productTipTv == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = rootView.findViewById(id);
      if (sourceTv == null) {
        break missingId;
      }

      id = R.id.view_person_intruduct_line;
      View viewPersonIntruductLine = rootView.findViewById(id);
      if (viewPersonIntruductLine == null) {
        break missingId;
      }

      id = R.id.view_person_product_point_one;
      View viewPersonProductPointOne = rootView.findViewById(id);
      if (viewPersonProductPointOne == null) {
        break missingId;
      }

      id = R.id.view_person_product_point_two;
      View viewPersonProductPointTwo = rootView.findViewById(id);
      if (viewPersonProductPointTwo == null) {
        break missingId;
      }

      id = R.id.view_right_point_one;
      View viewRightPointOne = rootView.findViewById(id);
      if (viewRightPointOne == null) {
        break missingId;
      }

      id = R.id.view_right_point_two;
      View viewRightPointTwo = rootView.findViewById(id);
      if (viewRightPointTwo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since many neighbours
      // share the TextView type and a swap would still compile.
      return new FragmentPersonIntroductionBinding((NestedScrollView) rootView, awardMoreTv,
          awardRv, awardTitleFl, basicCountTv, basicCountTvDesc, basicCountTvTitle, basicDetailEtv,
          basicIntroductionTv, basicRankTv, basicRankTvDesc, basicReturnTv, basicReturnTvDesc,
          basicYearsTv, basicYearsTvTitle, contentLl, libraryIv, llBasicInfo, productHighestRankTv,
          productHighestReturnTv, productLowestRankTv, productLowestReturnTv, productMoreTv,
          productRv, productTipTv, sourceTv, viewPersonIntruductLine, viewPersonProductPointOne,
          viewPersonProductPointTwo, viewRightPointOne, viewRightPointTwo);
    }
    // Turns the recorded id into its full resource name through the view's Resources; only the
    // first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees the resource name appended to this fixed message, which gives a readable
    // failure for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
