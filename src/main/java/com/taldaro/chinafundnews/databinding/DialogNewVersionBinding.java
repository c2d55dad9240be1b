/*
 * Binds the dialog_new_version layout under a LinearLayout root, exposing the close and update
 * texts, the version name text, a divider view and the update content container. Both inflate
 * overloads hand the root to bind, which resolves the five children in a fixed order and throws at
 * the first one it cannot find.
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

public final class DialogNewVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout llUpdateContent;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final TextView versionNameTv;

  private DialogNewVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull View dividerLine, @NonNull LinearLayout llUpdateContent, @NonNull TextView updateTv,
      @NonNull TextView versionNameTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.dividerLine = dividerLine;
    this.llUpdateContent = llUpdateContent;
    this.updateTv = updateTv;
    this.versionNameTv = versionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    // The inflater only used parent for layout params; attaching happens here, and a null parent
    // with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_tv, divider_line, ll_update_content, update_tv, then version_name_tv. If
    // only update_tv is absent, the first three succeed, version_name_tv is skipped and the
    // message names update_tv.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      LinearLayout llUpdateContent = rootView.findViewById(id);
      if (llUpdateContent == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = rootView.findViewById(id);
      if (updateTv == null) {
        break missingId;
      }

      id = R.id.version_name_tv;
      TextView versionNameTv = rootView.findViewById(id);
      if (versionNameTv == null) {
        break missingId;
      }

      // The cast restricts bind to roots that are LinearLayout.
      return new DialogNewVersionBinding((LinearLayout) rootView, closeTv, dividerLine,
          llUpdateContent, updateTv, versionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
