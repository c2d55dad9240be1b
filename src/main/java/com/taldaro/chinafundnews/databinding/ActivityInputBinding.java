/*
 * Binds the activity_input layout to four views, an EditText, an ImageView and two TextViews,
 * which bind finds by id beneath a LinearLayout root. inflate produces the tree and bind fails
 * fast when any of the four is missing, so a returned object always holds all of them.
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

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvWarn;

  private ActivityInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull ImageView ivDelete, @NonNull TextView tvTypeName, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivDelete = ivDelete;
    this.tvTypeName = tvTypeName;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.taldaro.chinafundnews.R, while the four ids in bind come from
    // com.taldaro.fundnews.R. The inflated layout must contain each of those ids, or bind throws
    // naming the first one absent.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // The four lookups share this one variable, so the throw below reports the first lookup that
    // returned null. The order is etValue, ivDelete, tvTypeName, tvWarn.
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.etValue;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvTypeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvWarn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root element throws
      // ClassCastException after all four lookups have succeeded.
      return new ActivityInputBinding((LinearLayout) rootView, etValue, ivDelete, tvTypeName,
          tvWarn);
    }
    // The message is built from the failing id's resource name, so a missing etValue is reported
    // by that name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
