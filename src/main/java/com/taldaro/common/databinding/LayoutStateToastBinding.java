/*
 * Holds typed references to the state toast layout's LinearLayout root, its image and its text,
 * created through inflate or bind. Inflating passes the new tree to bind, which finds the two
 * children by ID and throws if either is absent.
 */
package com.taldaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.common.R;

public final class LayoutStateToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastIv;

  @NonNull
  public final TextView toastTv;

  private LayoutStateToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastIv,
      @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.toastIv = toastIv;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get layout params but does not attach; addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_state_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateToastBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text; on the first null lookup, control jumps past the
    // constructor and builds the error from whichever ID was last assigned.
    missingId: {
      id = R.id.toast_iv;
      ImageView toastIv = rootView.findViewById(id);
      if (toastIv == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type fails
      // here with a ClassCastException instead of the missing-view error.
      return new LayoutStateToastBinding((LinearLayout) rootView, toastIv, toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
