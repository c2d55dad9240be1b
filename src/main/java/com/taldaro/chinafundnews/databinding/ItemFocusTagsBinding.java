/*
 * Binds item_focus_tags, a FrameLayout root containing a content LinearLayout, a FocuStateView, an
 * ImageView and a name TextView. Either inflate overload produces the view tree and forwards it to
 * bind. bind resolves the four ids in a fixed order and stops at the first that findViewById
 * cannot find, throwing NullPointerException with that id's resource name. A returned instance
 * therefore has every field non-null.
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

public final class ItemFocusTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Must be a FocuStateView in this layout; a different view type at focus_fsv passes the null
   * check but fails the cast in bind.
   */
  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  private ItemFocusTagsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLl,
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
  public static ItemFocusTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view with no parent-derived layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses item_focus_tags; the ids looked up in bind must all exist in that layout, or bind
    // throws even though the same ids appear in item_focus_person.
    View root = inflater.inflate(R.layout.item_focus_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusTagsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when the block is left by break, it names the view that was
    // missing.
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

      // Only reached when all four views are present; a root other than FrameLayout fails this
      // cast with ClassCastException.
      return new ItemFocusTagsBinding((FrameLayout) rootView, contentLl, focusFsv, headIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
