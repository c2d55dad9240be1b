/*
 * Binds item_focus_person_alpha, a LinearLayout root with one required TextView, alpha_tv. inflate
 * builds the view and bind looks up that child, returning a binding or throwing
 * NullPointerException with the id's resource name.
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

public final class ItemFocusPersonAlphaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alphaTv;

  private ItemFocusPersonAlphaBinding(@NonNull LinearLayout rootView, @NonNull TextView alphaTv) {
    this.rootView = rootView;
    this.alphaTv = alphaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusPersonAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusPersonAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is attached to only when attachToParent is true,
    // and must then be non-null.
    View root = inflater.inflate(R.layout.item_focus_person_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusPersonAlphaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Kept in a labeled block even for one lookup; a null result jumps past the return to the
      // throw below.
      id = R.id.alpha_tv;
      TextView alphaTv = (TextView) rootView.findViewById(id);
      if (alphaTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ItemFocusPersonAlphaBinding((LinearLayout) rootView, alphaTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
