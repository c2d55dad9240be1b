/*
 * Binds the login screen's layout to typed view references: inflate turns R.layout.activity_login
 * into a view tree and hands its root to bind. bind looks up seven child views by ID and wraps
 * them with the root in one immutable object. Callers may also skip inflate and pass an already
 * inflated root straight to bind. A required view that is absent stops construction with a
 * NullPointerException naming the missing ID, so a caller holding an instance can use every field
 * without null checks.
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
import com.taldaro.common.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareQQ;

  @NonNull
  public final ImageView ivShareWB;

  @NonNull
  public final ImageView ivShareWX;

  @NonNull
  public final ImageView ivback;

  @NonNull
  public final CustomViewPager mViewPager;

  @NonNull
  public final MagicIndicator magicIndicators;

  @NonNull
  public final TextView tvOther;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShareQQ,
      @NonNull ImageView ivShareWB, @NonNull ImageView ivShareWX, @NonNull ImageView ivback,
      @NonNull CustomViewPager mViewPager, @NonNull MagicIndicator magicIndicators,
      @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.ivShareQQ = ivShareQQ;
    this.ivShareWB = ivShareWB;
    this.ivShareWX = ivShareWX;
    this.ivback = ivback;
    this.mViewPager = mViewPager;
    this.magicIndicators = magicIndicators;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for layout parameters without adding the
    // view; the addView below does the attaching, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the first view
    // not found; views are checked in field order and the remaining ones are skipped.
    missingId: {
      id = com.taldaro.fundnews.R.id.ivShareQQ;
      ImageView ivShareQQ = rootView.findViewById(id);
      if (ivShareQQ == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivShareWB;
      ImageView ivShareWB = rootView.findViewById(id);
      if (ivShareWB == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivShareWX;
      ImageView ivShareWX = rootView.findViewById(id);
      if (ivShareWX == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivback;
      ImageView ivback = rootView.findViewById(id);
      if (ivback == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.mViewPager;
      CustomViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.magicIndicators;
      MagicIndicator magicIndicators = rootView.findViewById(id);
      if (magicIndicators == null) {
        break missingId;
      }

      // This ID comes from the app's own R class; the others come from com.taldaro.fundnews.R.
      // findViewById compares only the int value.
      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, ivShareQQ, ivShareWB, ivShareWX,
          ivback, mViewPager, magicIndicators, tvOther);
    }
    // Turns the failing ID into its resource name, e.g. a layout without ivback ends here and the
    // message ends with that view's name in package:id/ivback form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
