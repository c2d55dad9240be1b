/*
 * Binds item_fast_news_header, which needs only a TextClock under a FrameLayout root. With a
 * single child, bind checks it directly instead of using a labeled block, and it reports a missing
 * date_tv by its resource name.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemFastNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextClock, so date_tv in this layout must be a TextClock, while ItemFastNewsBinding
   * reads the same id as a TextView.
   */
  @NonNull
  public final TextClock dateTv;

  private ItemFastNewsHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextClock dateTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the header comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastNewsHeaderBinding bind(@NonNull View rootView) {
    TextClock dateTv = (TextClock) rootView.findViewById(R.id.date_tv);
    if (dateTv == null) {
      // Resolves R.id.date_tv again instead of keeping an id variable, since only this one lookup
      // can fail.
      String missingId = rootView.getResources().getResourceName(R.id.date_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast assumes the header's root element is a FrameLayout; otherwise
    // ClassCastException is thrown.
    return new ItemFastNewsHeaderBinding((FrameLayout) rootView, dateTv);
  }
}
