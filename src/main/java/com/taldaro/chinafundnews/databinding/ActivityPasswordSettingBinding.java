/*
 * Gives typed access to the password-setting screen. inflate creates the view tree from
 * R.layout.activity_password_setting and passes its root to bind, which finds a button, three text
 * fields, two image views and a text view. Lookups run in a fixed order and stop at the first
 * null, so only one missing id is reported even when several are absent. The returned object keeps
 * the LinearLayout root for getRoot and exposes the seven children as final fields.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityPasswordSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etGetCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivShowComfit;

  @NonNull
  public final TextView tvsendcode;

  /**
   * The constructor is private, so instances only come from bind, which passes non-null views for
   * every argument.
   */
  private ActivityPasswordSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindPhone, @NonNull EditText etConfirmPassword,
      @NonNull EditText etGetCode, @NonNull EditText etPassword, @NonNull ImageView ivShow,
      @NonNull ImageView ivShowComfit, @NonNull TextView tvsendcode) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.etConfirmPassword = etConfirmPassword;
    this.etGetCode = etGetCode;
    this.etPassword = etPassword;
    this.ivShow = ivShow;
    this.ivShowComfit = ivShowComfit;
    this.tvsendcode = tvsendcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached. It is added to parent only when attachToParent is true, and a
    // null parent in that case makes addView fail.
    View root = inflater.inflate(R.layout.activity_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six ids here come from com.taldaro.fundnews.R, and tvsendcode uses this package's R. A lookup
      // only succeeds when that class's id number matches the view's id in the inflated layout.
      id = com.taldaro.fundnews.R.id.btnBindPhone;
      Button btnBindPhone = (Button) rootView.findViewById(id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etConfirmPassword;
      EditText etConfirmPassword = (EditText) rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etGetCode;
      EditText etGetCode = (EditText) rootView.findViewById(id);
      if (etGetCode == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etPassword;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivShow;
      ImageView ivShow = (ImageView) rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivShowComfit;
      ImageView ivShowComfit = (ImageView) rootView.findViewById(id);
      if (ivShowComfit == null) {
        break missingId;
      }

      id = R.id.tvsendcode;
      TextView tvsendcode = (TextView) rootView.findViewById(id);
      if (tvsendcode == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout. Any other root type
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityPasswordSettingBinding((LinearLayout) rootView, btnBindPhone,
          etConfirmPassword, etGetCode, etPassword, ivShow, ivShowComfit, tvsendcode);
    }
    // getResourceName turns the failing numeric id back into its package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the number matches no resource in
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
