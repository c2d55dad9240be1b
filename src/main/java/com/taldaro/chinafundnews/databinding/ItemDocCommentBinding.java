/*
 * Wraps the item_doc_comment layout, whose ConstraintLayout root contains an ImageView and three
 * TextViews: comment, time and user name. Callers either inflate a new row or pass an existing
 * root to bind, and both paths end in bind. bind resolves each id in declaration order and either
 * returns a fully populated instance or throws NullPointerException naming the missing id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemDocCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the cast in bind accepts any ImageView subclass placed at riv.
   */
  @NonNull
  public final ImageView riv;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemDocCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView riv,
      @NonNull TextView tvComment, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.riv = riv;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent-derived layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocCommentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the throw after the block reads it to report which of
    // the four views was not found.
    int id;
    missingId: {
      id = R.id.riv;
      ImageView riv = (ImageView) rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached after riv, tvComment, tvTime and tvUserName are all non-null, which is why
      // every constructor argument can be @NonNull.
      return new ItemDocCommentBinding((ConstraintLayout) rootView, riv, tvComment, tvTime,
          tvUserName);
    }
    // Reports the resource name in the form package:id/entry, e.g. id/tvTime when only the time
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
