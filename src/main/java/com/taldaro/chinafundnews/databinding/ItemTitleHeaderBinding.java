/*
 * Binds the item_title_header layout, rooted in a FrameLayout, to a plain View headeTitlerView and
 * a TextView headerTitleTv. Both inflate overloads end in bind. bind resolves the two children by
 * id in that order and throws with the first one it cannot find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View headeTitlerView;

  @NonNull
  public final TextView headerTitleTv;

  private ItemTitleHeaderBinding(@NonNull FrameLayout rootView, @NonNull View headeTitlerView,
      @NonNull TextView headerTitleTv) {
    this.rootView = rootView;
    this.headeTitlerView = headeTitlerView;
    this.headerTitleTv = headerTitleTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // If heade_titler_view is present but header_title_tv is not, id holds header_title_tv at the
    // break and the message names it.
    missingId: {
      id = R.id.heade_titler_view;
      View headeTitlerView = rootView.findViewById(id);
      if (headeTitlerView == null) {
        break missingId;
      }

      id = R.id.header_title_tv;
      TextView headerTitleTv = rootView.findViewById(id);
      if (headerTitleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new ItemTitleHeaderBinding((FrameLayout) rootView, headeTitlerView, headerTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
