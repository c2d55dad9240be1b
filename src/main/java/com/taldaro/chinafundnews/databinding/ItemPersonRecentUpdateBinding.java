/*
 * Binds the item_person_recent_update layout, a RelativeLayout root holding a background view, a
 * head image and a name text. inflate creates the layout and hands the root to bind, which looks
 * the three children up in order. It returns a binding with all of them or throws naming the first
 * one not found.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemPersonRecentUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  private ItemPersonRecentUpdateBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull ImageView headIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.headIv = headIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonRecentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonRecentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's RelativeLayout root. The parent
    // argument only shapes its layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_person_recent_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonRecentUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgView is typed as View, so any view class with this id passes.
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPersonRecentUpdateBinding((RelativeLayout) rootView, bgView, headIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
