/*
 * Holds typed references to the views of the activity_search2 layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass its root to bind. bind can
 * also be called on a root inflated elsewhere. bind looks up each required child by id in a fixed
 * order and throws at the first absent one, so a returned binding never holds a null field.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.CustomViewPager;
import com.taldaro.common.widget.SearchLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so shared code can reach the root through getRoot without knowing this
 * layout's type.
 */
public final class ActivitySearch2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout hotArticleLl;

  @NonNull
  public final RecyclerView hotArticleRv;

  @NonNull
  public final ImageView labelHistoryClearIv;

  @NonNull
  public final FlexboxLayout labelHistoryFbl;

  @NonNull
  public final LinearLayout labelHistoryLl;

  @NonNull
  public final FlexboxLayout labelHotFbl;

  @NonNull
  public final LinearLayout labelHotLl;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the same ConstraintLayout as rootView_, because bind passes the cast root for both; code
   * can read this public field instead of calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView topCancelTv;

  @NonNull
  public final SearchLayout topSearchSl;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final ViewSwitcher vsPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySearch2Binding(@NonNull ConstraintLayout rootView_, @NonNull View dividerView,
      @NonNull LinearLayout hotArticleLl, @NonNull RecyclerView hotArticleRv,
      @NonNull ImageView labelHistoryClearIv, @NonNull FlexboxLayout labelHistoryFbl,
      @NonNull LinearLayout labelHistoryLl, @NonNull FlexboxLayout labelHotFbl,
      @NonNull LinearLayout labelHotLl, @NonNull LinearLayout labelLl,
      @NonNull LinearLayout llSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull ConstraintLayout rootView, @NonNull TextView topCancelTv,
      @NonNull SearchLayout topSearchSl, @NonNull CustomViewPager viewPager,
      @NonNull ViewSwitcher vsPager) {
    this.rootView_ = rootView_;
    this.dividerView = dividerView;
    this.hotArticleLl = hotArticleLl;
    this.hotArticleRv = hotArticleRv;
    this.labelHistoryClearIv = labelHistoryClearIv;
    this.labelHistoryFbl = labelHistoryFbl;
    this.labelHistoryLl = labelHistoryLl;
    this.labelHotFbl = labelHotFbl;
    this.labelHotLl = labelHotLl;
    this.labelLl = labelLl;
    this.llSearch = llSearch;
    this.magicIndicator = magicIndicator;
    this.rootView = rootView;
    this.topCancelTv = topCancelTv;
    this.topSearchSl = topSearchSl;
    this.viewPager = viewPager;
    this.vsPager = vsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySearch2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout parameters have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching happens only through addView below;
    // parent, if given, still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_search2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearch2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.divider_view;
      // findViewById checks the root and then its descendants; a plain View is kept here, so a
      // view of any type with this id is accepted.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hot_article_ll;
      // The cast throws ClassCastException if the view with this id is not a LinearLayout, which
      // is a different failure from a missing view.
      LinearLayout hotArticleLl = (LinearLayout) rootView.findViewById(id);
      if (hotArticleLl == null) {
        break missingId;
      }

      id = R.id.hot_article_rv;
      RecyclerView hotArticleRv = (RecyclerView) rootView.findViewById(id);
      if (hotArticleRv == null) {
        break missingId;
      }

      id = R.id.label_history_clear_iv;
      ImageView labelHistoryClearIv = (ImageView) rootView.findViewById(id);
      if (labelHistoryClearIv == null) {
        break missingId;
      }

      id = R.id.label_history_fbl;
      FlexboxLayout labelHistoryFbl = (FlexboxLayout) rootView.findViewById(id);
      if (labelHistoryFbl == null) {
        break missingId;
      }

      id = R.id.label_history_ll;
      LinearLayout labelHistoryLl = (LinearLayout) rootView.findViewById(id);
      if (labelHistoryLl == null) {
        break missingId;
      }

      id = R.id.label_hot_fbl;
      FlexboxLayout labelHotFbl = (FlexboxLayout) rootView.findViewById(id);
      if (labelHotFbl == null) {
        break missingId;
      }

      id = R.id.label_hot_ll;
      LinearLayout labelHotLl = (LinearLayout) rootView.findViewById(id);
      if (labelHotLl == null) {
        break missingId;
      }

      // This id comes from the com.taldaro.fundnews R class, not this package's R, so the view must
      // carry that id.
      id = com.taldaro.fundnews.R.id.label_ll;
      LinearLayout labelLl = (LinearLayout) rootView.findViewById(id);
      if (labelLl == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root itself becomes this field, so no id is looked up and it cannot trigger the
      // missing-view error; the cast fails if the layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_cancel_tv;
      TextView topCancelTv = (TextView) rootView.findViewById(id);
      if (topCancelTv == null) {
        break missingId;
      }

      id = R.id.top_search_sl;
      SearchLayout topSearchSl = (SearchLayout) rootView.findViewById(id);
      if (topSearchSl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = (CustomViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_pager;
      ViewSwitcher vsPager = (ViewSwitcher) rootView.findViewById(id);
      if (vsPager == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new ActivitySearch2Binding((ConstraintLayout) rootView, dividerView, hotArticleLl,
          hotArticleRv, labelHistoryClearIv, labelHistoryFbl, labelHistoryLl, labelHotFbl,
          labelHotLl, labelLl, llSearch, magicIndicator, rootLayout, topCancelTv, topSearchSl,
          viewPager, vsPager);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only vs_pager is absent, every earlier check passes, id is left at
    // R.id.vs_pager and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
