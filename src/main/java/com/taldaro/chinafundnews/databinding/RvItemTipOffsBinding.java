/*
 * Holds typed references into the rv_item_tip_offs layout, whose root is a LinearLayout. inflate
 * builds the tree, optionally adds it to a parent, and passes the root to bind. bind resolves the
 * frame, the selector image and the reason text in that order, stops at the first one that is
 * absent, and throws with that view's resource name. The resulting object is immutable and exposes
 * the root through getRoot.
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

public final class RvItemTipOffsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAboutUs;

  @NonNull
  public final ImageView ivRightSelector;

  @NonNull
  public final TextView tvTipOffsReason;

  private RvItemTipOffsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAboutUs,
      @NonNull ImageView ivRightSelector, @NonNull TextView tvTipOffsReason) {
    this.rootView = rootView;
    this.flAboutUs = flAboutUs;
    this.ivRightSelector = ivRightSelector;
    this.tvTipOffsReason = tvTipOffsReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTipOffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTipOffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching while the parent still supplies layout
    // params. The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_tip_offs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTipOffsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This ID is read from com.taldaro.fundnews.R, not from this package's R. The lookup succeeds
      // only if the inflated layout uses that same integer.
      id = com.taldaro.fundnews.R.id.flAboutUs;
      FrameLayout flAboutUs = rootView.findViewById(id);
      if (flAboutUs == null) {
        break missingId;
      }

      id = R.id.ivRightSelector;
      ImageView ivRightSelector = rootView.findViewById(id);
      if (ivRightSelector == null) {
        break missingId;
      }

      id = R.id.tvTipOffsReason;
      TextView tvTipOffsReason = rootView.findViewById(id);
      if (tvTipOffsReason == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new RvItemTipOffsBinding((LinearLayout) rootView, flAboutUs, ivRightSelector,
          tvTipOffsReason);
    }
    // id still holds the last value assigned before the break. For example, if flAboutUs and
    // ivRightSelector were found but tvTipOffsReason was not, the message names tvTipOffsReason's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
