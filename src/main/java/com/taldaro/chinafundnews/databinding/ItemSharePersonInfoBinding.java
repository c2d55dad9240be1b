/*
 * Binds the item_share_person_info layout, a FrameLayout root holding an author label, a divider
 * and a title. inflate builds the tree and calls bind, which finds each child by id in turn and
 * throws a NullPointerException naming the first id not found.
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

public final class ItemSharePersonInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleTv;

  private ItemSharePersonInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView authorTv,
      @NonNull View dividerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.dividerView = dividerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharePersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout params here. The explicit addView is the only attachment
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharePersonInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking from the block jumps to the throw with id holding the failed id; if divider_view is
    // missing after author_tv passed, the message names divider_view.
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = rootView.findViewById(id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // title_tv comes from com.taldaro.fundnews.R rather than this package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so another root type throws
      // ClassCastException after all three lookups succeed.
      return new ItemSharePersonInfoBinding((FrameLayout) rootView, authorTv, dividerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
