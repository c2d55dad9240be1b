/*
 * Holds typed references to the load-more footer: a FrameLayout root, containers for the complete,
 * end and fail states, a fail text, and a loading row with its text. The inflate overloads build
 * the tree from the layout resource and pass it to bind. bind finds the six children by ID in a
 * fixed order and throws an error naming the first one that is missing. rootFl is not looked up;
 * it is the root itself, stored alongside rootView.
 */
package com.taldaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.common.R;

public final class ViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout completeFl;

  @NonNull
  public final FrameLayout endFl;

  @NonNull
  public final FrameLayout failFl;

  @NonNull
  public final TextView failTv;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTv;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final FrameLayout rootFl;

  private ViewLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout completeFl,
      @NonNull FrameLayout endFl, @NonNull FrameLayout failFl, @NonNull TextView failTv,
      @NonNull LinearLayout loadingLl, @NonNull TextView loadingTv, @NonNull FrameLayout rootFl) {
    this.rootView = rootView;
    this.completeFl = completeFl;
    this.endFl = endFl;
    this.failFl = failFl;
    this.failTv = failTv;
    this.loadingLl = loadingLl;
    this.loadingTv = loadingTv;
    this.rootFl = rootFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView below when it is
    // requested.
    View root = inflater.inflate(R.layout.view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // If fail_tv is absent, the three earlier lookups succeed, then the break leaves id set to
    // fail_tv's ID and the thrown message names that resource.
    missingId: {
      id = R.id.complete_fl;
      FrameLayout completeFl = rootView.findViewById(id);
      if (completeFl == null) {
        break missingId;
      }

      id = R.id.end_fl;
      FrameLayout endFl = rootView.findViewById(id);
      if (endFl == null) {
        break missingId;
      }

      id = R.id.fail_fl;
      FrameLayout failFl = rootView.findViewById(id);
      if (failFl == null) {
        break missingId;
      }

      id = R.id.fail_tv;
      TextView failTv = rootView.findViewById(id);
      if (failTv == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = rootView.findViewById(id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a missing child is reported before a
      // wrong root type could fail here.
      FrameLayout rootFl = (FrameLayout) rootView;

      return new ViewLoadMoreBinding((FrameLayout) rootView, completeFl, endFl, failFl, failTv,
          loadingLl, loadingTv, rootFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
