/*
 * Wraps the item_person_column_header layout, whose FrameLayout root must contain a single
 * required image view. inflate builds the layout and passes the root to bind, which either returns
 * a binding holding both views or throws when the image view is absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemPersonColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView libraryIv;

  private ItemPersonColumnHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView libraryIv) {
    this.rootView = rootView;
    this.libraryIv = libraryIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own FrameLayout. When attachToParent is
    // true, parent must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.item_person_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through com.taldaro.fundnews.R. The layout's image view must use that exact id.
      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(id);
      if (libraryIv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root throws
      // ClassCastException.
      return new ItemPersonColumnHeaderBinding((FrameLayout) rootView, libraryIv);
    }
    // Only reached through the break above, with id still set to library_iv, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
