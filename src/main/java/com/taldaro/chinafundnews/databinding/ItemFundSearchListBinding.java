/*
 * Binds the item_fund_search_list layout, whose root must be a RelativeLayout holding two plain
 * Views, a nested RelativeLayout and five TextViews. The two inflate overloads inflate the layout
 * and then call bind, which is also the entry point for an already inflated row. bind checks the
 * eight children one by one and constructs the binding only after all are found, so no field of a
 * returned object is null. A missing child ends binding with a NullPointerException that carries
 * the resource name of that child's ID.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

/**
 * All fields are final and set once in the private constructor, so a binding always reflects the
 * view tree it was created from.
 */
public final class ItemFundSearchListBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemFundRankBottomLine;

  @NonNull
  public final View itemFundRankTopLine;

  @NonNull
  public final RelativeLayout rlFundName;

  @NonNull
  public final TextView tvFundId;

  @NonNull
  public final TextView tvFundName;

  @NonNull
  public final TextView tvFundSearchYearRank;

  @NonNull
  public final TextView tvFundType;

  @NonNull
  public final TextView tvFundYearMoneyRank;

  /**
   * Receives views already checked in bind, in the same order as the lookups there.
   */
  private ItemFundSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemFundRankBottomLine, @NonNull View itemFundRankTopLine,
      @NonNull RelativeLayout rlFundName, @NonNull TextView tvFundId,
      @NonNull TextView tvFundName, @NonNull TextView tvFundSearchYearRank,
      @NonNull TextView tvFundType, @NonNull TextView tvFundYearMoneyRank) {
    this.rootView = rootView;
    this.itemFundRankBottomLine = itemFundRankBottomLine;
    this.itemFundRankTopLine = itemFundRankTopLine;
    this.rlFundName = rlFundName;
    this.tvFundId = tvFundId;
    this.tvFundName = tvFundName;
    this.tvFundSearchYearRank = tvFundSearchYearRank;
    this.tvFundType = tvFundType;
    this.tvFundYearMoneyRank = tvFundYearMoneyRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params come from a container and the root stays unattached until the
   * caller adds it.
   */
  @NonNull
  public static ItemFundSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, and a non-null parent still
    // provides layout params. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_fund_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers rootView and all its descendants, so the IDs may sit at any depth under the
   * root.
   */
  @NonNull
  public static ItemFundSearchListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups go in field order, and the first null breaks out with id still set. For example, a
    // layout lacking both tv_fund_id and tv_fund_type reports tv_fund_id, because it is checked
    // fourth and tv_fund_type seventh.
    missingId: {
      id = R.id.item_fund_rank_bottom_line;
      View itemFundRankBottomLine = rootView.findViewById(id);
      if (itemFundRankBottomLine == null) {
        break missingId;
      }

      id = R.id.item_fund_rank_top_line;
      View itemFundRankTopLine = rootView.findViewById(id);
      if (itemFundRankTopLine == null) {
        break missingId;
      }

      id = R.id.rl_fund_name;
      RelativeLayout rlFundName = rootView.findViewById(id);
      if (rlFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_id;
      TextView tvFundId = rootView.findViewById(id);
      if (tvFundId == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      TextView tvFundName = rootView.findViewById(id);
      if (tvFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_search_year_rank;
      TextView tvFundSearchYearRank = rootView.findViewById(id);
      if (tvFundSearchYearRank == null) {
        break missingId;
      }

      id = R.id.tv_fund_type;
      TextView tvFundType = rootView.findViewById(id);
      if (tvFundType == null) {
        break missingId;
      }

      id = R.id.tv_fund_year_money_rank;
      TextView tvFundYearMoneyRank = rootView.findViewById(id);
      if (tvFundYearMoneyRank == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws a ClassCastException if the root is another
      // ViewGroup type, even though every child lookup succeeded.
      return new ItemFundSearchListBinding((RelativeLayout) rootView, itemFundRankBottomLine,
          itemFundRankTopLine, rlFundName, tvFundId, tvFundName, tvFundSearchYearRank, tvFundType,
          tvFundYearMoneyRank);
    }
    // The numeric ID is turned into its full resource name so the message shows which ID was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
