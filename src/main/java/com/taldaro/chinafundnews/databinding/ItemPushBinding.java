/*
 * Binds the item_push layout to five typed view fields under a LinearLayout root. inflate builds
 * the tree, adds it to a parent if asked, and delegates to bind. bind looks up each child by id in
 * a fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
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
import com.taldaro.common.widget.SuffixTextView;

public final class ItemPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuffixTextView contentStv;

  @NonNull
  public final ImageView focusIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  private ItemPushBinding(@NonNull LinearLayout rootView, @NonNull SuffixTextView contentStv,
      @NonNull ImageView focusIv, @NonNull ImageView headIv, @NonNull TextView nameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentStv = contentStv;
    this.focusIv = focusIv;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params made for that parent
    // without attaching it, so the addView below is the only attachment.
    View root = inflater.inflate(R.layout.item_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null check breaks to the code after this block, where id still holds the id just
    // tried; a layout without head_iv thus reports R.id.head_iv, and later ids are never tried.
    missingId: {
      id = R.id.content_stv;
      SuffixTextView contentStv = rootView.findViewById(id);
      if (contentStv == null) {
        break missingId;
      }

      id = R.id.focus_iv;
      ImageView focusIv = rootView.findViewById(id);
      if (focusIv == null) {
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

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // rootView itself is not checked by id, only cast; a root of any type other than
      // LinearLayout throws ClassCastException.
      return new ItemPushBinding((LinearLayout) rootView, contentStv, focusIv, headIv, nameTv,
          timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
