/*
 * Binds fragment_fund_search_all, a FrameLayout root with two parallel groups, one for funds and
 * one for persons, each made of a LinearLayout, a RecyclerView and a TextView. bind looks up all
 * six children in a fixed order, fund group first, and stops at the first one missing; only when
 * every lookup succeeds does it build the wrapper. inflate creates the tree and routes it through
 * bind, optionally attaching it to a parent first.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentFundSearchAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fundLl;

  @NonNull
  public final RecyclerView fundRv;

  @NonNull
  public final TextView fundTv;

  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final RecyclerView personRv;

  @NonNull
  public final TextView personTv;

  private FragmentFundSearchAllBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fundLl, @NonNull RecyclerView fundRv, @NonNull TextView fundTv,
      @NonNull LinearLayout personLl, @NonNull RecyclerView personRv, @NonNull TextView personTv) {
    this.rootView = rootView;
    this.fundLl = fundLl;
    this.fundRv = fundRv;
    this.fundTv = fundTv;
    this.personLl = personLl;
    this.personRv = personRv;
    this.personTv = personTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_fund_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundSearchAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported when several are missing. With both fund_tv
    // and person_rv absent, the break happens at fund_tv and person_rv is never checked.
    missingId: {
      id = R.id.fund_ll;
      LinearLayout fundLl = rootView.findViewById(id);
      if (fundLl == null) {
        break missingId;
      }

      id = R.id.fund_rv;
      RecyclerView fundRv = rootView.findViewById(id);
      if (fundRv == null) {
        break missingId;
      }

      id = R.id.fund_tv;
      TextView fundTv = rootView.findViewById(id);
      if (fundTv == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLl = rootView.findViewById(id);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_rv;
      RecyclerView personRv = rootView.findViewById(id);
      if (personRv == null) {
        break missingId;
      }

      id = R.id.person_tv;
      TextView personTv = rootView.findViewById(id);
      if (personTv == null) {
        break missingId;
      }

      // The arguments follow the constructor order, fund views then person views. Swapping two of
      // the same type would compile but wire the wrong views.
      return new FragmentFundSearchAllBinding((FrameLayout) rootView, fundLl, fundRv, fundTv,
          personLl, personRv, personTv);
    }
    // getResourceName yields the full resource name for id, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
