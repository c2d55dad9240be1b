/*
 * Binds the photo viewer layout. inflate builds R.layout.activity_photo_view, and bind resolves a
 * count TextView, a back ImageView and an ImageViewPager under a ConstraintLayout root. The root
 * is stored twice, as rootView for getRoot and as photoViewContainer, so both refer to one object.
 * bind throws for the first id it cannot find and otherwise returns the filled instance.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.ImageViewPager;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imgCount;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is the same object as getRoot(). It is not looked up by id, so bind can never fail on it.
   */
  @NonNull
  public final ConstraintLayout photoViewContainer;

  @NonNull
  public final ImageViewPager photoViewpager;

  private ActivityPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgCount, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout photoViewContainer, @NonNull ImageViewPager photoViewpager) {
    this.rootView = rootView;
    this.imgCount = imgCount;
    this.ivBack = ivBack;
    this.photoViewContainer = photoViewContainer;
    this.photoViewpager = photoViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation is followed by an optional addView, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgCount and photoViewpager use com.taldaro.fundnews.R ids, while ivBack uses this package's
      // R.
      id = com.taldaro.fundnews.R.id.imgCount;
      TextView imgCount = (TextView) rootView.findViewById(id);
      if (imgCount == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root layout doubles as the photo view container.
      ConstraintLayout photoViewContainer = (ConstraintLayout) rootView;

      // This lookup runs after the container assignment, and that order is harmless because the
      // assignment cannot break. If photoViewpager is missing, id holds this value when the
      // message is built.
      id = com.taldaro.fundnews.R.id.photoViewpager;
      ImageViewPager photoViewpager = (ImageViewPager) rootView.findViewById(id);
      if (photoViewpager == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((ConstraintLayout) rootView, imgCount, ivBack,
          photoViewContainer, photoViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
