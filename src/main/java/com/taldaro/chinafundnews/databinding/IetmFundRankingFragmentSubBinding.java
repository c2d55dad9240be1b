/*
 * Binds the ietm_fund_ranking_fragment_sub layout, whose RelativeLayout root holds a plain View, a
 * nested RelativeLayout and four TextViews. bind checks item_fund_rank_bottom_line, rl_fund_name,
 * tv_fund_id, tv_fund_name, tv_fund_type and tv_fund_year_money_rank in that order, recording each
 * id before its lookup. It throws a NullPointerException naming the first id that is absent. Only
 * when all six are found does it call the private constructor, so every public field is non-null.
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
 * 基金排行子Item
 */
public final class IetmFundRankingFragmentSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View itemFundRankBottomLine;

  @NonNull
  public final RelativeLayout rlFundName;

  @NonNull
  public final TextView tvFundId;

  @NonNull
  public final TextView tvFundName;

  @NonNull
  public final TextView tvFundType;

  @NonNull
  public final TextView tvFundYearMoneyRank;

  /**
   * The four TextView parameters share a type, so their order here and in the call from bind must
   * agree, or text would go to the wrong field.
   */
  private IetmFundRankingFragmentSubBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemFundRankBottomLine, @NonNull RelativeLayout rlFundName,
      @NonNull TextView tvFundId, @NonNull TextView tvFundName, @NonNull TextView tvFundType,
      @NonNull TextView tvFundYearMoneyRank) {
    this.rootView = rootView;
    this.itemFundRankBottomLine = itemFundRankBottomLine;
    this.rlFundName = rlFundName;
    this.tvFundId = tvFundId;
    this.tvFundName = tvFundName;
    this.tvFundType = tvFundType;
    this.tvFundYearMoneyRank = tvFundYearMoneyRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IetmFundRankingFragmentSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false makes the inflater return this layout's root, which bind needs.
   * When attachToParent is true the root is added afterwards, and parent must be non-null.
   */
  @NonNull
  public static IetmFundRankingFragmentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ietm_fund_ranking_fragment_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IetmFundRankingFragmentSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_fund_rank_bottom_line;
      View itemFundRankBottomLine = rootView.findViewById(R.id.item_fund_rank_bottom_line);
      if (itemFundRankBottomLine == null) {
        break missingId;
      }

      id = R.id.rl_fund_name;
      RelativeLayout rlFundName = rootView.findViewById(R.id.rl_fund_name);
      if (rlFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_id;
      TextView tvFundId = rootView.findViewById(R.id.tv_fund_id);
      if (tvFundId == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      TextView tvFundName = rootView.findViewById(R.id.tv_fund_name);
      if (tvFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_type;
      TextView tvFundType = rootView.findViewById(R.id.tv_fund_type);
      if (tvFundType == null) {
        break missingId;
      }

      id = R.id.tv_fund_year_money_rank;
      TextView tvFundYearMoneyRank = rootView.findViewById(R.id.tv_fund_year_money_rank);
      if (tvFundYearMoneyRank == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws a ClassCastException
      // here.
      return new IetmFundRankingFragmentSubBinding((RelativeLayout) rootView,
          itemFundRankBottomLine, rlFundName, tvFundId, tvFundName, tvFundType, tvFundYearMoneyRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
