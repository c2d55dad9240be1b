/*
 * Binds the message notification layout, a LinearLayout root with a single required TextView.
 * inflate loads R.layout.activity_message_notification and bind finds the text view by ID,
 * returning a binding that holds both views or throwing a NullPointerException with the view's
 * resource name when it is absent.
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

public final class ActivityMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessOnOf;

  private ActivityMessageNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessOnOf) {
    this.rootView = rootView;
    this.tvMessOnOf = tvMessOnOf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent true routes through addView and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.tvMessOnOf;
      TextView tvMessOnOf = rootView.findViewById(id);
      if (tvMessOnOf == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityMessageNotificationBinding((LinearLayout) rootView, tvMessOnOf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
