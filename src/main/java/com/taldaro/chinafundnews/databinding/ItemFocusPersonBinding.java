/*
 * Binds item_focus_person: a FrameLayout root with a content LinearLayout, a FocuStateView, an
 * ImageView and a name TextView. inflate creates the tree and passes it to bind. bind looks up
 * each id in order and throws NullPointerException naming the first one not found. It reads the
 * same four ids with the same types as ItemFocusTagsBinding but inflates a different layout, and
 * the two classes share no supertype besides ViewBinding.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.FocuStateView;

public final class ItemFocusPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * bind casts focus_fsv to FocuStateView, so the view must be that class or a subclass, or
   * ClassCastException is thrown.
   */
  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  private ItemFocusPersonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull FocuStateView focusFsv, @NonNull ImageView headIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.focusFsv = focusFsv;
    this.headIv = headIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the item itself, then added to parent only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_focus_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusPersonBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so a missing head_iv, for example, yields a message naming
    // head_iv rather than an earlier id.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.focus_fsv;
      FocuStateView focusFsv = (FocuStateView) rootView.findViewById(id);
      if (focusFsv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = (ImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root must be a FrameLayout or the cast
      // throws.
      return new ItemFocusPersonBinding((FrameLayout) rootView, contentLl, focusFsv, headIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
