/*
 * Binds the phone binding layout: a LinearLayout root with a button, two text inputs, an image and
 * two text views. inflate creates the layout and hands it to bind, which finds each of the six
 * views by id and returns a binding only when all of them are found; otherwise it throws, naming
 * the first view that is missing.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvShow;

  /**
   * Private, and bind is its only caller, so every field is non-null.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindPhone,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivHead,
      @NonNull TextView tvSendCode, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivHead = ivHead;
    this.tvSendCode = tvSendCode;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Five of the six ids come from com.taldaro.fundnews.R, and only tvShow comes from this
      // package's R. findViewById compares plain int values, so each must equal the id the
      // inflated layout gave its view.
      id = com.taldaro.fundnews.R.id.btnBindPhone;
      // Lookups run in the order btnBindPhone, etCode, etPhone, ivHead, tvSendCode, tvShow. If
      // both etCode and tvShow were absent, only etCode's name would appear in the exception.
      Button btnBindPhone = rootView.findViewById(id);
      if (btnBindPhone == null) {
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

      id = com.taldaro.fundnews.R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvSendCode;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvShow;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups have succeeded.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnBindPhone, etCode, etPhone,
          ivHead, tvSendCode, tvShow);
    }
    // If the id is not known to the root's Resources, getResourceName itself throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
