/*
 * Binds the activity_fund_main_search layout, whose ConstraintLayout root holds search controls, a
 * label-history area, a MagicIndicator with a CustomViewPager, and a ViewSwitcher. bind looks up
 * eleven child views in order and throws a NullPointerException naming the first missing one. The
 * root itself is cast, not looked up. It is stored twice: as the private rootView_ returned by
 * getRoot and as the public rootView field, both the same object.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.CustomViewPager;
import com.taldaro.common.widget.SearchLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFundMainSearchBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView labelHistoryClearIv;

  @NonNull
  public final FlexboxLayout labelHistoryFbl;

  @NonNull
  public final LinearLayout labelHistoryLl;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Set by bind to the root itself rather than to a looked-up child, so it is the same object
   * getRoot() returns.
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

  private ActivityFundMainSearchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull View dividerView, @NonNull ImageView labelHistoryClearIv,
      @NonNull FlexboxLayout labelHistoryFbl, @NonNull LinearLayout labelHistoryLl,
      @NonNull LinearLayout labelLl, @NonNull LinearLayout llSearch,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout rootView,
      @NonNull TextView topCancelTv, @NonNull SearchLayout topSearchSl,
      @NonNull CustomViewPager viewPager, @NonNull ViewSwitcher vsPager) {
    this.rootView_ = rootView_;
    this.dividerView = dividerView;
    this.labelHistoryClearIv = labelHistoryClearIv;
    this.labelHistoryFbl = labelHistoryFbl;
    this.labelHistoryLl = labelHistoryLl;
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
  public static ActivityFundMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ConstraintLayout root that bind casts;
    // attaching, if requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_fund_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundMainSearchBinding bind(@NonNull View rootView) {
    // Within bind, the parameter rootView shadows the field of the same name. The field is filled
    // from the cast rootView_, not from a lookup.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.label_history_clear_iv;
      ImageView labelHistoryClearIv = rootView.findViewById(id);
      if (labelHistoryClearIv == null) {
        break missingId;
      }

      id = R.id.label_history_fbl;
      FlexboxLayout labelHistoryFbl = rootView.findViewById(id);
      if (labelHistoryFbl == null) {
        break missingId;
      }

      id = R.id.label_history_ll;
      LinearLayout labelHistoryLl = rootView.findViewById(id);
      if (labelHistoryLl == null) {
        break missingId;
      }

      // label_ll is the only id in this class taken from com.taldaro.fundnews.R. It must match the id
      // the layout assigns.
      id = com.taldaro.fundnews.R.id.label_ll;
      LinearLayout labelLl = rootView.findViewById(id);
      if (labelLl == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast sits midway, and the lookups before it do not depend on it. A root that is not a
      // ConstraintLayout throws ClassCastException here only after the first seven views were
      // found, so a missing earlier view is reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.top_cancel_tv;
      TextView topCancelTv = rootView.findViewById(id);
      if (topCancelTv == null) {
        break missingId;
      }

      id = R.id.top_search_sl;
      SearchLayout topSearchSl = rootView.findViewById(id);
      if (topSearchSl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the last lookup. When several views are missing, the one earliest in this order is
      // the one named in the exception.
      id = R.id.vs_pager;
      ViewSwitcher vsPager = rootView.findViewById(id);
      if (vsPager == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the private root used by getRoot and the public
      // rootView field.
      return new ActivityFundMainSearchBinding(rootView_, dividerView,
          labelHistoryClearIv, labelHistoryFbl, labelHistoryLl, labelLl, llSearch, magicIndicator,
          rootView_, topCancelTv, topSearchSl, viewPager, vsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
