/*
 * Holds typed references to the eleven required children of the fragment_password_login layout,
 * whose root is a LinearLayout. The children are the phone and password inputs, their underline
 * views, image views, an image button, the login control and text links. The inflate overloads
 * create the layout and hand its root to bind. bind resolves each child by ID and either returns a
 * fully populated binding or throws, naming the first ID it could not find. Once built, the fields
 * are final and non-null.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so bind's cast accepts any TextView subclass the layout
   * declares for this ID.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageButton btnSelect;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final TextView tvForgetPasword;

  @NonNull
  public final TextView tvPasswdPrivatePolicy;

  @NonNull
  public final TextView tvService;

  /**
   * This field and vPhoneLine are plain View, so bind performs no cast for them and any view type
   * in the layout fits.
   */
  @NonNull
  public final View vPassLine;

  @NonNull
  public final View vPhoneLine;

  private FragmentPasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull ImageButton btnSelect, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivDelete, @NonNull ImageView ivShowPassword,
      @NonNull TextView tvForgetPasword, @NonNull TextView tvPasswdPrivatePolicy,
      @NonNull TextView tvService, @NonNull View vPassLine, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSelect = btnSelect;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivDelete = ivDelete;
    this.ivShowPassword = ivShowPassword;
    this.tvForgetPasword = tvForgetPasword;
    this.tvPasswdPrivatePolicy = tvPasswdPrivatePolicy;
    this.tvService = tvService;
    this.vPassLine = vPassLine;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view with no parent to build layout params from.
   */
  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout root, not the parent;
    // attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already-inflated tree whose root is a LinearLayout. Lookups run in field order and
   * stop at the first absent child, so later gaps are not reported until that one is present.
   */
  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; `id` then names it.
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.btnLogin;
      TextView btnLogin = (TextView) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.btnSelect;
      ImageButton btnSelect = (ImageButton) rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etPassword;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etPhone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivDelete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivShowPassword;
      ImageView ivShowPassword = (ImageView) rootView.findViewById(id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvForgetPasword;
      TextView tvForgetPasword = (TextView) rootView.findViewById(id);
      if (tvForgetPasword == null) {
        break missingId;
      }

      // The snake_case resource name maps to the camelCase field tvPasswdPrivatePolicy.
      id = com.taldaro.fundnews.R.id.tv_passwd_private_policy;
      TextView tvPasswdPrivatePolicy = (TextView) rootView.findViewById(id);
      if (tvPasswdPrivatePolicy == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvService;
      TextView tvService = (TextView) rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.vPassLine;
      View vPassLine = rootView.findViewById(id);
      if (vPassLine == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.vPhoneLine;
      View vPhoneLine = rootView.findViewById(id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the tree's root is not a LinearLayout,
      // even after all children were found.
      return new FragmentPasswordLoginBinding((LinearLayout) rootView, btnLogin, btnSelect,
          etPassword, etPhone, ivDelete, ivShowPassword, tvForgetPasword, tvPasswdPrivatePolicy,
          tvService, vPassLine, vPhoneLine);
    }
    // getResourceName converts the failing numeric ID into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
