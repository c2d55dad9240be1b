/*
 * Binds the phone-binding status layout. inflate builds R.layout.activity_phone_isbinding, with
 * its LinearLayout root, and bind resolves a button, a head image and a phone text view. The
 * layout resource comes from this package's R, so each lookup finds a view only if the looked-up
 * number matches an id in the inflated tree. bind returns a filled instance or throws for the
 * first id it cannot find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

/**
 * Binding for activity_phone_isbinding. All three child ids come from com.taldaro.fundnews.R.
 */
public final class ActivityPhoneIsbindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvShowPhone;

  private ActivityPhoneIsbindingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindPhone, @NonNull ImageView ivHead, @NonNull TextView tvShowPhone) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.ivHead = ivHead;
    this.tvShowPhone = tvShowPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneIsbindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneIsbindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the root available to bind
    // whatever attachToParent is. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_isbinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneIsbindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order button, head image, phone text. A null result breaks out with id
      // still set to that lookup's number, which is then resolved to a name for the exception.
      id = com.taldaro.fundnews.R.id.btnBindPhone;
      Button btnBindPhone = (Button) rootView.findViewById(id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivHead;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvShowPhone;
      TextView tvShowPhone = (TextView) rootView.findViewById(id);
      if (tvShowPhone == null) {
        break missingId;
      }

      return new ActivityPhoneIsbindingBinding((LinearLayout) rootView, btnBindPhone, ivHead,
          tvShowPhone);
    }
    // If the failing id is unknown to rootView's Resources, getResourceName throws
    // Resources.NotFoundException, which then replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
