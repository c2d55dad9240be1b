/*
 * Binds the dialog_font_setting layout, pairing a cancel text with a FontSettingView under a
 * LinearLayout root. Both inflate overloads end in bind, which checks cancel_button before
 * fvFontSetView and builds the binding only if both exist.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.FontSettingView;

public final class DialogFontSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FontSettingView fvFontSetView;

  private DialogFontSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull FontSettingView fvFontSetView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fvFontSetView = fvFontSetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_font_setting, parent, false);
    // Attachment is left to this explicit addView, so attachToParent true must come with a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSettingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw below with id naming it. For example, if cancel_button is
    // present and fvFontSetView is not, the message carries fvFontSetView's resource name.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // fvFontSetView's id comes from com.taldaro.fundnews.R, while cancel_button uses the imported
      // R.
      id = com.taldaro.fundnews.R.id.fvFontSetView;
      FontSettingView fvFontSetView = rootView.findViewById(id);
      if (fvFontSetView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new DialogFontSettingBinding((LinearLayout) rootView, cancelButton, fvFontSetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
