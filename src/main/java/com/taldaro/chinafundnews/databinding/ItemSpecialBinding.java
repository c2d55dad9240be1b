/*
 * Binds the item_special layout, rooted in a FrameLayout, to typed fields for two image views and
 * a text view. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each child by id and throws at the first one that is absent, so a returned binding always has
 * every field set.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final TextView timeTv;

  private ItemSpecialBinding(@NonNull FrameLayout rootView, @NonNull ImageView contentIv,
      @NonNull ImageView labelIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.labelIv = labelIv;
    this.timeTv = timeTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // If content_iv and label_iv resolve but time_tv does not, id still holds time_tv at the
    // break, so the message names that view.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.label_iv;
      ImageView labelIv = rootView.findViewById(id);
      if (labelIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemSpecialBinding((FrameLayout) rootView, contentIv, labelIv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
