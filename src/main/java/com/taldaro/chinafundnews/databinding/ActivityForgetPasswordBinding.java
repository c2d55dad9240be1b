/*
 * Wraps the activity_forget_password layout, exposing three EditTexts, two ImageViews and two
 * TextViews from a LinearLayout root. Callers get an instance through inflate, which inflates and
 * then calls bind, or by calling bind directly on an existing view. bind looks up the seven views
 * one by one, all through com.taldaro.fundnews.R ids. It stops at the first null and reports that
 * view's resource name in a NullPointerException.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so callers can use only TextView members on it.
   */
  @NonNull
  public final TextView btnCommite;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final TextView tvSendCode;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCommite, @NonNull EditText etCode, @NonNull EditText etNewPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivDelete, @NonNull ImageView ivShowPassword,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnCommite = btnCommite;
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.etPhone = etPhone;
    this.ivDelete = ivDelete;
    this.ivShowPassword = ivShowPassword;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it identifies the view that was
    // not found.
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.btnCommite;
      TextView btnCommite = rootView.findViewById(id);
      if (btnCommite == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivShowPassword;
      ImageView ivShowPassword = rootView.findViewById(id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvSendCode;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the root must be a LinearLayout or the cast
      // fails.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnCommite, etCode,
          etNewPassword, etPhone, ivDelete, ivShowPassword, tvSendCode);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead,
    // and the NullPointerException below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
