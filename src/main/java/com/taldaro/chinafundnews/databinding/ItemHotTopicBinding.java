/*
 * Binds the item_hot_topic layout, a LinearLayout root holding an ImageView, a nested LinearLayout
 * and a TextView. The inflate overloads inflate the layout and call bind, which resolves
 * content_iv, content_ll and title_tv. It returns a binding only if all three are found, and
 * otherwise throws a NullPointerException naming the first missing ID.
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

public final class ItemHotTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentIv;

  /**
   * Found by ID anywhere under the root; it is a separate field from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView titleTv;

  private ItemHotTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentIv,
      @NonNull LinearLayout contentLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.contentLl = contentLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent; attaching is then done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups run in field order, so with several IDs absent the message names the first, starting
    // with content_iv.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      // Resolved through com.taldaro.fundnews.R, not the imported R. The lookup uses that class's
      // value for title_tv.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // after the three lookups pass.
      return new ItemHotTopicBinding((LinearLayout) rootView, contentIv, contentLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
