/*
 * Binds the views of the activity_fund_more_tools layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up nine required descendants by id
 * and passes them, with the root cast to LinearLayout, to the private constructor. Callers then
 * reach each view through the public final fields and the whole tree through getRoot. A layout
 * lacking any of the ids makes bind throw instead of returning a partly filled object, so every
 * field is non-null once bind returns.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

public final class ActivityFundMoreToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fundMoreToolsRvInteraction;

  @NonNull
  public final RecyclerView fundMoreToolsRvInvestTools;

  @NonNull
  public final RecyclerView fundMoreToolsRvNewsFastCross;

  @NonNull
  public final RecyclerView fundMoreToolsRvYingHuaHui;

  @NonNull
  public final TextView fundMoreToolsTvInteraction;

  @NonNull
  public final TextView fundMoreToolsTvYingHuaHui;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFundMoreInvestTools;

  @NonNull
  public final TextView tvFundMoreManager;

  private ActivityFundMoreToolsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fundMoreToolsRvInteraction,
      @NonNull RecyclerView fundMoreToolsRvInvestTools,
      @NonNull RecyclerView fundMoreToolsRvNewsFastCross,
      @NonNull RecyclerView fundMoreToolsRvYingHuaHui,
      @NonNull TextView fundMoreToolsTvInteraction, @NonNull TextView fundMoreToolsTvYingHuaHui,
      @NonNull TitleBar titleBar, @NonNull TextView tvFundMoreInvestTools,
      @NonNull TextView tvFundMoreManager) {
    this.rootView = rootView;
    this.fundMoreToolsRvInteraction = fundMoreToolsRvInteraction;
    this.fundMoreToolsRvInvestTools = fundMoreToolsRvInvestTools;
    this.fundMoreToolsRvNewsFastCross = fundMoreToolsRvNewsFastCross;
    this.fundMoreToolsRvYingHuaHui = fundMoreToolsRvYingHuaHui;
    this.fundMoreToolsTvInteraction = fundMoreToolsTvInteraction;
    this.fundMoreToolsTvYingHuaHui = fundMoreToolsTvYingHuaHui;
    this.titleBar = titleBar;
    this.tvFundMoreInvestTools = tvFundMoreInvestTools;
    this.tvFundMoreManager = tvFundMoreManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundMoreToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundMoreToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply layout params, while
    // attaching stays under this method's control. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fund_more_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundMoreToolsBinding bind(@NonNull View rootView) {
    // Each lookup writes its id into id before searching, so when findViewById returns null the
    // break leaves id holding exactly that view's id. Lookups run in the listed order and stop at
    // the first miss, so only the first absent view is ever reported.
    int id;
    missingId: {
      id = R.id.fund_more_tools_rv_interaction;
      RecyclerView fundMoreToolsRvInteraction = rootView.findViewById(id);
      if (fundMoreToolsRvInteraction == null) {
        break missingId;
      }

      id = R.id.fund_more_tools_rv_invest_tools;
      RecyclerView fundMoreToolsRvInvestTools = rootView.findViewById(id);
      if (fundMoreToolsRvInvestTools == null) {
        break missingId;
      }

      id = R.id.fund_more_tools_rv_news_fast_cross;
      RecyclerView fundMoreToolsRvNewsFastCross = rootView.findViewById(id);
      if (fundMoreToolsRvNewsFastCross == null) {
        break missingId;
      }

      id = R.id.fund_more_tools_rv_ying_hua_hui;
      RecyclerView fundMoreToolsRvYingHuaHui = rootView.findViewById(id);
      if (fundMoreToolsRvYingHuaHui == null) {
        break missingId;
      }

      id = R.id.fund_more_tools_tv_interaction;
      TextView fundMoreToolsTvInteraction = rootView.findViewById(id);
      if (fundMoreToolsTvInteraction == null) {
        break missingId;
      }

      id = R.id.fund_more_tools_tv_ying_hua_hui;
      TextView fundMoreToolsTvYingHuaHui = rootView.findViewById(id);
      if (fundMoreToolsTvYingHuaHui == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fund_more_invest_tools;
      TextView tvFundMoreInvestTools = rootView.findViewById(id);
      if (tvFundMoreInvestTools == null) {
        break missingId;
      }

      id = R.id.tv_fund_more_manager;
      TextView tvFundMoreManager = rootView.findViewById(id);
      if (tvFundMoreManager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here even though all nine children were found.
      return new ActivityFundMoreToolsBinding((LinearLayout) rootView, fundMoreToolsRvInteraction,
          fundMoreToolsRvInvestTools, fundMoreToolsRvNewsFastCross, fundMoreToolsRvYingHuaHui,
          fundMoreToolsTvInteraction, fundMoreToolsTvYingHuaHui, titleBar, tvFundMoreInvestTools,
          tvFundMoreManager);
    }
    // Reached only through a break. getResourceName turns the int id into its package-qualified
    // name in the form package:id/entry, so the message says which view the layout lacks rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
