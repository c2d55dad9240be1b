/*
 * Provides typed views for the phone-binding form. inflate builds R.layout.activity_phonebinding,
 * and bind finds the btnCommite TextView, two EditTexts, an ImageView and the tvSendCode TextView
 * under a LinearLayout root. Every child id is read from com.taldaro.fundnews.R, while the layout
 * comes from this package's R. bind stops at the first lookup that returns null and reports that
 * id. On success, all five references and the root are stored in final fields.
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

public final class ActivityPhonebindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed TextView because bind casts the view found under btnCommite to TextView. A
   * Button in the layout would also pass this cast, since Button extends TextView.
   */
  @NonNull
  public final TextView btnCommite;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvSendCode;

  private ActivityPhonebindingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCommite, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivDelete, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnCommite = btnCommite;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivDelete = ivDelete;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonebindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonebindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. attachToParent only controls the later addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_phonebinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonebindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.btnCommite;
      TextView btnCommite = (TextView) rootView.findViewById(id);
      if (btnCommite == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etCode;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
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

      id = com.taldaro.fundnews.R.id.tvSendCode;
      TextView tvSendCode = (TextView) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. For example, a layout
      // missing only ivDelete passes btnCommite, etCode and etPhone, then breaks with id equal to
      // the ivDelete id.
      return new ActivityPhonebindingBinding((LinearLayout) rootView, btnCommite, etCode, etPhone,
          ivDelete, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
