/*
 * Binds the item_hot_yinghuahao layout, a LinearLayout root holding a nested LinearLayout, a
 * FocuStateView, an ImageView and a TextView. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds the four children by ID and creates the binding only when every one
 * is present. Otherwise it throws a NullPointerException naming the first missing ID.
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
import com.taldaro.chinafundnews.widget.FocuStateView;

public final class ItemHotYinghuahaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Project widget type; bind assigns the view found under focus_fsv to it, so that view must be a
   * FocuStateView or the assignment throws a ClassCastException.
   */
  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  private ItemHotYinghuahaoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull FocuStateView focusFsv, @NonNull ImageView headIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.focusFsv = focusFsv;
    this.headIv = headIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotYinghuahaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotYinghuahaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root comes back. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_hot_yinghuahao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotYinghuahaoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The order is content_ll, focus_fsv, head_iv, name_tv, and a break at any step leaves id
    // naming that step's ID for the message below.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.focus_fsv;
      FocuStateView focusFsv = rootView.findViewById(id);
      if (focusFsv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Casting rootView requires the layout root itself to be a LinearLayout; any other root type
      // throws a ClassCastException here.
      return new ItemHotYinghuahaoBinding((LinearLayout) rootView, contentLl, focusFsv, headIv,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
