/*
 * Binds item_fund_main_fund_tools, a LinearLayout root with an ImageView, a title TextView and a
 * nested LinearLayout. inflate creates the layout and passes the root to bind. bind finds the
 * three children by id in declaration order and throws NullPointerException naming the first one
 * not found. The root and the nested LinearLayout are separate views: the root comes from the
 * caller, and the nested one is located by id.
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

public final class ItemFundMainFundToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFundToolsIvTop;

  @NonNull
  public final TextView itemFundToolsTvTitle;

  /**
   * A child LinearLayout found by id, distinct from rootView even though both share the type.
   */
  @NonNull
  public final LinearLayout llTopFundManager;

  private ItemFundMainFundToolsBinding(@NonNull LinearLayout rootView,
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
  public static ItemFundMainFundToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundMainFundToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so bind always receives the layout's own root; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fund_main_fund_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundMainFundToolsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the error path reads it to report, for example,
    // ll_top_fund_manager when only that view is absent.
    int id;
    missingId: {
      id = R.id.item_fund_tools_iv_top;
      ImageView itemFundToolsIvTop = (ImageView) rootView.findViewById(id);
      if (itemFundToolsIvTop == null) {
        break missingId;
      }

      id = R.id.item_fund_tools_tv_title;
      TextView itemFundToolsTvTitle = (TextView) rootView.findViewById(id);
      if (itemFundToolsTvTitle == null) {
        break missingId;
      }

      id = R.id.ll_top_fund_manager;
      LinearLayout llTopFundManager = (LinearLayout) rootView.findViewById(id);
      if (llTopFundManager == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemFundMainFundToolsBinding((LinearLayout) rootView, itemFundToolsIvTop,
          itemFundToolsTvTitle, llTopFundManager);
    }
    // getResourceName yields a name in the form package:id/entry for the message, and throws
    // NotFoundException if these resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
