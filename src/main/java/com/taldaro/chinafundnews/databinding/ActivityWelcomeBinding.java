/*
 * Binds five views of the activity_welcome layout, two FrameLayouts, two ImageViews and a
 * TextView, under a ConstraintLayout root. The inflate methods inflate the layout without
 * attaching it, add it to a parent only when asked, and then call bind. bind resolves the five
 * views in a fixed order and builds the binding only when all are found; otherwise it throws an
 * exception that names the first one absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final FrameLayout jumpFl;

  @NonNull
  public final TextView jumpTv;

  /**
   * Private; each argument reaches it only after bind has found it non-null.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView ivDefault, @NonNull ImageView ivSplash,
      @NonNull FrameLayout jumpFl, @NonNull TextView jumpTv) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.ivDefault = ivDefault;
    this.ivSplash = ivSplash;
    this.jumpFl = jumpFl;
    this.jumpTv = jumpTv;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the XML are not applied, since there
    // is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would make the inflater return the parent, so attaching happens
    // below and bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Only frameLayout2 resolves through this package's R. The other four ids come from
    // com.taldaro.fundnews.R, and each must equal the id the layout gives that view.
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivDefault;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivSplash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.jumpFl;
      FrameLayout jumpFl = rootView.findViewById(id);
      if (jumpFl == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.jumpTv;
      TextView jumpTv = rootView.findViewById(id);
      if (jumpTv == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException once
      // all five lookups have passed.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, frameLayout2, ivDefault,
          ivSplash, jumpFl, jumpTv);
    }
    // Reached only through a break. For example, if ivSplash is absent, frameLayout2 and ivDefault
    // pass, id holds com.taldaro.fundnews.R.id.ivSplash, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
