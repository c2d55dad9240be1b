/*
 * Holds typed references to the toast layout's LinearLayout root and its text view. Inflating
 * passes the new tree to bind, which needs only one ID lookup because the outer container is the
 * root itself.
 */
package com.taldaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.common.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLl;

  @NonNull
  public final TextView toastTv;

  private LayoutToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toastLl,
      @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.toastLl = toastLl;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, not by the inflater, so the parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the toast container, so no lookup is needed; a root of another type fails this
      // cast before any ID check runs.
      LinearLayout toastLl = (LinearLayout) rootView;

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      return new LayoutToastBinding((LinearLayout) rootView, toastLl, toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
