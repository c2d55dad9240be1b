/*
 * Binds the item_fund_more_tools layout, a LinearLayout root holding an ImageView, a TextView and
 * a nested LinearLayout. Both inflate overloads inflate the layout and delegate to bind. bind
 * finds the three children by ID and builds the binding only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent ID.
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
 * Public fields are set once by the private constructor and never reassigned, so callers read the
 * views directly instead of calling findViewById again.
 */
public final class ItemFundMoreToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFundToolsIvTop;

  @NonNull
  public final TextView itemFundToolsTvTitle;

  @NonNull
  public final LinearLayout llTopFundManager;

  private ItemFundMoreToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemFundToolsIvTop, @NonNull TextView itemFundToolsTvTitle,
      @NonNull LinearLayout llTopFundManager) {
    this.rootView = rootView;
    this.itemFundToolsIvTop = itemFundToolsIvTop;
    this.itemFundToolsTvTitle = itemFundToolsTvTitle;
    this.llTopFundManager = llTopFundManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundMoreToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundMoreToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the returned view is the layout
    // root. Any attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fund_more_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundMoreToolsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups run in field order, so when several IDs are absent only the earliest,
    // item_fund_tools_iv_top first, appears in the message.
    missingId: {
      id = R.id.item_fund_tools_iv_top;
      ImageView itemFundToolsIvTop = rootView.findViewById(id);
      if (itemFundToolsIvTop == null) {
        break missingId;
      }

      id = R.id.item_fund_tools_tv_title;
      TextView itemFundToolsTvTitle = rootView.findViewById(id);
      if (itemFundToolsTvTitle == null) {
        break missingId;
      }

      id = R.id.ll_top_fund_manager;
      LinearLayout llTopFundManager = rootView.findViewById(id);
      if (llTopFundManager == null) {
        break missingId;
      }

      // The cast applies to rootView itself, so a root that is not a LinearLayout fails here with
      // a ClassCastException even after all three children were found.
      return new ItemFundMoreToolsBinding((LinearLayout) rootView, itemFundToolsIvTop,
          itemFundToolsTvTitle, llTopFundManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
