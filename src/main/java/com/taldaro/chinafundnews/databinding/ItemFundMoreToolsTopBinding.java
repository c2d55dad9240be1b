/*
 * Binds the item_fund_more_tools_top layout, a LinearLayout root with an ImageView, a TextView and
 * a nested LinearLayout. Either inflate overload inflates that layout and passes the root to bind.
 * bind resolves the three children by ID and either returns a binding with all of them set, or
 * throws a NullPointerException naming the first ID it could not find.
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
 * Looks up the same three IDs as ItemFundMoreToolsBinding, so bind accepts a LinearLayout-rooted
 * view from either layout, as long as those IDs are present.
 */
public final class ItemFundMoreToolsTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFundToolsIvTop;

  @NonNull
  public final TextView itemFundToolsTvTitle;

  @NonNull
  public final LinearLayout llTopFundManager;

  private ItemFundMoreToolsTopBinding(@NonNull LinearLayout rootView,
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
  public static ItemFundMoreToolsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundMoreToolsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the inflater returns the layout root itself. It
    // is then added only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_fund_more_tools_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundMoreToolsTopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each failed lookup breaks out of this block before id is overwritten, which lets the code
    // after it report exactly the ID that was missing.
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

      // rootView must itself be a LinearLayout for this cast. A different root type throws a
      // ClassCastException here rather than the missing-ID exception.
      return new ItemFundMoreToolsTopBinding((LinearLayout) rootView, itemFundToolsIvTop,
          itemFundToolsTvTitle, llTopFundManager);
    }
    // Only reached through a break, so id is always one of the three IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
