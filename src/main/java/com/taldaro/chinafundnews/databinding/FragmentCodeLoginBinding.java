/*
 * Binds the code-login screen, a LinearLayout root with ten required child views, two of them
 * EditText inputs. inflate builds the tree and passes it to bind, which fetches each child in turn
 * and stops at the first one that is absent. The resulting object holds final references, so
 * callers read the views from it as long as the inflated tree lives.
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

/**
 * Binding for fragment_code_login. All ids come from com.taldaro.fundnews.R except tvsendcode, which
 * comes from this package's R. Every one must resolve to a view under the root.
 */
public final class FragmentCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageButton btnSelect;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvPrivatePolicy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvsendcode;

  @NonNull
  public final View vCodeLine;

  @NonNull
  public final View vPhoneLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each field is
   * therefore non-null.
   */
  private FragmentCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull ImageButton btnSelect, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivDelete, @NonNull TextView tvPrivatePolicy, @NonNull TextView tvService,
      @NonNull TextView tvsendcode, @NonNull View vCodeLine, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSelect = btnSelect;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivDelete = ivDelete;
    this.tvPrivatePolicy = tvPrivatePolicy;
    this.tvService = tvService;
    this.tvsendcode = tvsendcode;
    this.vCodeLine = vCodeLine;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent without adding the view. addView below does the attach, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so on a break id still holds the id that failed.
    // For example, if etPhone is found but ivDelete is not, the message names ivDelete and the
    // later lookups never run.
    missingId: {
      id = com.taldaro.fundnews.R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.btnSelect;
      ImageButton btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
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

      id = com.taldaro.fundnews.R.id.tv_private_policy;
      TextView tvPrivatePolicy = rootView.findViewById(id);
      if (tvPrivatePolicy == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvService;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // This id is resolved through this package's R, unlike the neighbouring lookups. The view
      // must still sit somewhere under rootView, since findViewById searches the whole subtree.
      id = R.id.tvsendcode;
      TextView tvsendcode = rootView.findViewById(id);
      if (tvsendcode == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.vCodeLine;
      View vCodeLine = rootView.findViewById(id);
      if (vCodeLine == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.vPhoneLine;
      View vPhoneLine = rootView.findViewById(id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new FragmentCodeLoginBinding((LinearLayout) rootView, btnLogin, btnSelect, etCode,
          etPhone, ivDelete, tvPrivatePolicy, tvService, tvsendcode, vCodeLine, vPhoneLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
