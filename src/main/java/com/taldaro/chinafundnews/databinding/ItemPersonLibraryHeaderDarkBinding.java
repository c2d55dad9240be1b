/*
 * Binds item_person_library_header_dark, a LinearLayout root with one required RecyclerView under
 * the same recent_update_rv id as the light header, so both bindings expose the list under the
 * same field name. inflate creates the layout and sends the root to bind, which wraps it or throws
 * when the list is absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemPersonLibraryHeaderDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recentUpdateRv;

  private ItemPersonLibraryHeaderDarkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recentUpdateRv) {
    this.rootView = rootView;
    this.recentUpdateRv = recentUpdateRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonLibraryHeaderDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonLibraryHeaderDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. parent only provides layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_person_library_header_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonLibraryHeaderDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recent_update_rv;
      RecyclerView recentUpdateRv = rootView.findViewById(id);
      if (recentUpdateRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemPersonLibraryHeaderDarkBinding((LinearLayout) rootView, recentUpdateRv);
    }
    // Reached only after the lookup above came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
