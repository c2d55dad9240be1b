/*
 * Binds the empty-state layout, rooted at a LinearLayout, to an image field and two text fields.
 * inflate creates the view and hands its root to bind. bind finds desc_tv, empty_iv and
 * sub_desc_tv in that order and throws NullPointerException naming the first one absent, so a
 * returned binding has all three fields set.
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

public final class LayoutEmptyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView subDescTv;

  private LayoutEmptyActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView emptyIv, @NonNull TextView subDescTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.emptyIv = emptyIv;
    this.subDescTv = subDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent only so its layout params resolve, then attached by hand. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.sub_desc_tv;
      TextView subDescTv = rootView.findViewById(id);
      if (subDescTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutEmptyActivityBinding((LinearLayout) rootView, descTv, emptyIv, subDescTv);
    }
    // Reached only when a lookup breaks out of the block; the message carries the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
