/*
 * Binds the dialog_comment_list layout: a LinearLayout root with a comment text, a FrameLayout
 * container and an icon. Inflation always ends in bind, which resolves the three children in order
 * and throws on the first one that is absent.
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

public final class DialogCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final FrameLayout flCommentContainer;

  @NonNull
  public final ImageView icComment;

  private DialogCommentListBinding(@NonNull LinearLayout rootView, @NonNull TextView commentTv,
      @NonNull FrameLayout flCommentContainer, @NonNull ImageView icComment) {
    this.rootView = rootView;
    this.commentTv = commentTv;
    this.flCommentContainer = flCommentContainer;
    this.icComment = icComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_list, parent, false);
    // The inflater was told not to attach, with the parent used only for layout params, so this is
    // the only attachment; a null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentListBinding bind(@NonNull View rootView) {
    int id;
    // If comment_tv and flCommentContainer are found but ic_comment is not, id still holds
    // R.id.ic_comment when the block exits, and the exception message ends with that resource's
    // name.
    missingId: {
      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.flCommentContainer;
      FrameLayout flCommentContainer = rootView.findViewById(id);
      if (flCommentContainer == null) {
        break missingId;
      }

      id = R.id.ic_comment;
      ImageView icComment = rootView.findViewById(id);
      if (icComment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a view of another type throws ClassCastException
      // before any instance is made.
      return new DialogCommentListBinding((LinearLayout) rootView, commentTv, flCommentContainer,
          icComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
