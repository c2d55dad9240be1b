/*
 * Binds the view_image_text layout, a LinearLayout root with one image view and one text view.
 * inflate creates the tree, optionally attaches it, and passes the root to bind. bind resolves
 * ivImage, then tvText, and either returns the immutable binding or throws naming the first absent
 * ID.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ViewImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private ViewImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done by hand afterwards. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageTextBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Both IDs here come from com.taldaro.fundnews.R. Each lookup succeeds only if the inflated
      // layout uses that same integer.
      id = com.taldaro.fundnews.R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ViewImageTextBinding((LinearLayout) rootView, ivImage, tvText);
    }
    // If ivImage resolves but tvText does not, id still holds the tvText value, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
