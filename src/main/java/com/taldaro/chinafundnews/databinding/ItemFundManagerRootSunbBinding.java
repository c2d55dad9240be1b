/*
 * Holds typed references to the views of the item_fund_manager_root_sunb layout, whose root must
 * be a LinearLayout with one plain View, two ImageViews and five TextViews beneath it. Both
 * inflate overloads inflate the layout and then hand the result to bind, and a caller with an
 * already inflated view can call bind directly. bind looks up every child by ID and calls the
 * private constructor only when all eight are found, so each public field of a returned binding is
 * non-null. getRoot gives back the root view that was bound.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

/**
 * The constructor is private, so instances come only from bind, and the final fields keep pointing
 * at the same view objects for the binding's whole life.
 */
public final class ItemFundManagerRootSunbBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemFundManagerBottomLine;

  @NonNull
  public final ImageView ivFundManagerHeadPicture;

  @NonNull
  public final ImageView ivManagerPositionBg;

  @NonNull
  public final TextView tvFundManagerFundName;

  @NonNull
  public final TextView tvFundManagerFundType;

  @NonNull
  public final TextView tvFundManagerPersonName;

  @NonNull
  public final TextView tvLastYearIncome;

  @NonNull
  public final TextView tvYearIncomeFromWork;

  /**
   * Only stores references; every lookup and null check has already happened in bind before this
   * runs.
   */
  private ItemFundManagerRootSunbBinding(@NonNull LinearLayout rootView,
      @NonNull View itemFundManagerBottomLine, @NonNull ImageView ivFundManagerHeadPicture,
      @NonNull ImageView ivManagerPositionBg, @NonNull TextView tvFundManagerFundName,
      @NonNull TextView tvFundManagerFundType, @NonNull TextView tvFundManagerPersonName,
      @NonNull TextView tvLastYearIncome, @NonNull TextView tvYearIncomeFromWork) {
    this.rootView = rootView;
    this.itemFundManagerBottomLine = itemFundManagerBottomLine;
    this.ivFundManagerHeadPicture = ivFundManagerHeadPicture;
    this.ivManagerPositionBg = ivManagerPositionBg;
    this.tvFundManagerFundName = tvFundManagerFundName;
    this.tvFundManagerFundType = tvFundManagerFundType;
    this.tvFundManagerPersonName = tvFundManagerPersonName;
    this.tvLastYearIncome = tvLastYearIncome;
    this.tvYearIncomeFromWork = tvYearIncomeFromWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ItemFundManagerRootSunbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemFundManagerRootSunbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root rather than the parent, which is
    // what bind needs. A non-null parent still supplies the root's layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_fund_manager_root_sunb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so any view whose subtree holds these
   * eight IDs can be bound. The final cast still requires rootView itself to be a LinearLayout.
   */
  @NonNull
  public static ItemFundManagerRootSunbBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still
    // holding the failed lookup. For example, if tv_last_year_income is absent, the first six
    // lookups pass and the message names that ID.
    missingId: {
      id = R.id.item_fund_manager_bottom_line;
      View itemFundManagerBottomLine = rootView.findViewById(id);
      if (itemFundManagerBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_fund_manager_head_picture;
      ImageView ivFundManagerHeadPicture = rootView.findViewById(id);
      if (ivFundManagerHeadPicture == null) {
        break missingId;
      }

      id = R.id.iv_manager_position_bg;
      ImageView ivManagerPositionBg = rootView.findViewById(id);
      if (ivManagerPositionBg == null) {
        break missingId;
      }

      id = R.id.tv_fund_manager_fund_name;
      TextView tvFundManagerFundName = rootView.findViewById(id);
      if (tvFundManagerFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_manager_fund_type;
      TextView tvFundManagerFundType = rootView.findViewById(id);
      if (tvFundManagerFundType == null) {
        break missingId;
      }

      id = R.id.tv_fund_manager_person_name;
      TextView tvFundManagerPersonName = rootView.findViewById(id);
      if (tvFundManagerPersonName == null) {
        break missingId;
      }

      id = R.id.tv_last_year_income;
      TextView tvLastYearIncome = rootView.findViewById(id);
      if (tvLastYearIncome == null) {
        break missingId;
      }

      id = R.id.tv_year_income_from_work;
      TextView tvYearIncomeFromWork = rootView.findViewById(id);
      if (tvYearIncomeFromWork == null) {
        break missingId;
      }

      return new ItemFundManagerRootSunbBinding((LinearLayout) rootView,
          itemFundManagerBottomLine, ivFundManagerHeadPicture, ivManagerPositionBg,
          tvFundManagerFundName, tvFundManagerFundType, tvFundManagerPersonName, tvLastYearIncome,
          tvYearIncomeFromWork);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
