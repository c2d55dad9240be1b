/*
 * Binds the dialog_edit_comment layout, holding its text input and send button beneath a
 * LinearLayout root. Inflation passes the root to bind, which looks up comment_et first and
 * send_btn second, so a layout missing both reports comment_et.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class DialogEditCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final Button sendBtn;

  private DialogEditCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEt,
      @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.commentEt = commentEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params; the caller
    // must add it somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_comment, parent, false);
    // The inflater never attaches; this line does, and it needs a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike send_btn, this id is read from com.taldaro.fundnews.R. commentEt binds only if the
      // layout's view carries that integer.
      id = com.taldaro.fundnews.R.id.comment_et;
      EditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout means bind rejects any other root class with ClassCastException.
      return new DialogEditCommentBinding((LinearLayout) rootView, commentEt, sendBtn);
    }
    // id holds whichever lookup failed, and getResourceName supplies its qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
