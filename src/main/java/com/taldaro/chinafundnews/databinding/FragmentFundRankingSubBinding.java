/*
 * Gives typed access to fragment_fund_ranking_sub, a FrameLayout root carrying a single
 * RecyclerView under rl_fund_ranking_sub. inflate builds the tree, attaches it to the parent only
 * on request, and hands it to bind. bind either returns the wrapper or throws a
 * NullPointerException naming the absent list.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentFundRankingSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlFundRankingSub;

  private FragmentFundRankingSubBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rlFundRankingSub) {
    this.rootView = rootView;
    this.rlFundRankingSub = rlFundRankingSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundRankingSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundRankingSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater whatever the caller's flag, so the view is
    // added at most once, here by addView.
    View root = inflater.inflate(R.layout.fragment_fund_ranking_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundRankingSubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_fund_ranking_sub;
      RecyclerView rlFundRankingSub = rootView.findViewById(id);
      if (rlFundRankingSub == null) {
        break missingId;
      }

      return new FragmentFundRankingSubBinding((FrameLayout) rootView, rlFundRankingSub);
    }
    // Reached only after a break, when id holds R.id.rl_fund_ranking_sub, the one required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
