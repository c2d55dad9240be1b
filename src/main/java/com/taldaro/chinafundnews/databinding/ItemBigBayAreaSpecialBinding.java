/*
 * Binds the item_big_bay_area_special layout: a root LinearLayout holding an image view, a plain
 * divider View and a nested RecyclerView. inflate produces the tree and bind resolves the three
 * children in order. bind returns the binding only when all three are found; otherwise it throws
 * naming the missing ID.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemBigBayAreaSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigBayAreaSpecialContentIv;

  @NonNull
  public final View dividerView;

  /**
   * This binding only exposes the nested RecyclerView. Setting its adapter and layout manager is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView itemBigBayAreaRvSpecialDoc;

  private ItemBigBayAreaSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigBayAreaSpecialContentIv, @NonNull View dividerView,
      @NonNull RecyclerView itemBigBayAreaRvSpecialDoc) {
    this.rootView = rootView;
    this.bigBayAreaSpecialContentIv = bigBayAreaSpecialContentIv;
    this.dividerView = dividerView;
    this.itemBigBayAreaRvSpecialDoc = itemBigBayAreaRvSpecialDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigBayAreaSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigBayAreaSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. Attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_big_bay_area_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigBayAreaSpecialBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the first view that could
    // not be found.
    missingId: {
      id = R.id.big_bay_area_special_content_iv;
      ImageView bigBayAreaSpecialContentIv = (ImageView) rootView.findViewById(id);
      if (bigBayAreaSpecialContentIv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.item_big_bay_area_rv_special_doc;
      // The cast requires the view under item_big_bay_area_rv_special_doc to be a RecyclerView or
      // a subclass.
      RecyclerView itemBigBayAreaRvSpecialDoc = (RecyclerView) rootView.findViewById(id);
      if (itemBigBayAreaRvSpecialDoc == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast to LinearLayout to match
      // the field type.
      return new ItemBigBayAreaSpecialBinding((LinearLayout) rootView, bigBayAreaSpecialContentIv,
          dividerView, itemBigBayAreaRvSpecialDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
