/*
 * Binds the item_person_info layout, exposing an author text view, a divider view and a
 * StateTextView title. inflate creates the layout and always routes its root through bind, which
 * checks the three views in order and constructs the binding only when all are present. The title
 * lookup differs from the others in using com.taldaro.fundnews.R and a custom view type.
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
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemPersonInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final StateTextView titleTv;

  private ItemPersonInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView authorTv,
      @NonNull View dividerView, @NonNull StateTextView titleTv) {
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
  public static ItemPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the argument so the root view, not the parent,
    // reaches bind. Attaching, which needs a non-null parent, is done afterwards.
    View root = inflater.inflate(R.layout.item_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id set to the view that was not
    // found, which the lines after the block turn into the exception message.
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

      // The id comes from com.taldaro.fundnews.R. The view found must be a StateTextView, or the
      // assignment throws ClassCastException.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemPersonInfoBinding((FrameLayout) rootView, authorTv, dividerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
