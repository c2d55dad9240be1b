/*
 * Binds the activity_loading_pdf layout. Its RelativeLayout root is held as rootLayout and
 * returned by getRoot, while the public rootView field is a FrameLayout child found by the id
 * rootView, alongside a TitleBar and a counter TextView.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

public final class ActivityLoadingPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Despite its name, this is not the root of the tree; code that needs the root must call
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCounter;

  private ActivityLoadingPdfBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvCounter) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLoadingPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loading_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootView;
      // The local carries a trailing underscore because the parameter is already called rootView.
      // The parameter is the root being searched, and rootView_ is the child found inside it.
      FrameLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      // The searched root is cast to RelativeLayout and becomes rootLayout, while the found child
      // becomes the rootView field. A non-RelativeLayout root throws ClassCastException here.
      return new ActivityLoadingPdfBinding((RelativeLayout) rootView, rootView_, titleBar,
          tvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
