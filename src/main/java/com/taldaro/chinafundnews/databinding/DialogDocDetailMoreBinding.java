/*
 * Binds the dialog_doc_detail_more layout, exposing its close text and the tip_offs_content_ll
 * container under a LinearLayout root. Both inflate overloads defer to bind, which needs both
 * children present.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class DialogDocDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final LinearLayout tipOffsContentLl;

  private DialogDocDetailMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull LinearLayout tipOffsContentLl) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.tipOffsContentLl = tipOffsContentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_doc_detail_more, parent, false);
    // attachToParent true requires a non-null parent; the inflater was told not to attach, so this
    // addView is the only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocDetailMoreBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id. If close_tv is missing,
    // tip_offs_content_ll is not searched and the message names close_tv.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.tip_offs_content_ll;
      LinearLayout tipOffsContentLl = rootView.findViewById(id);
      if (tipOffsContentLl == null) {
        break missingId;
      }

      // Succeeds only if the root is a LinearLayout; the cast throws otherwise.
      return new DialogDocDetailMoreBinding((LinearLayout) rootView, closeTv, tipOffsContentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
