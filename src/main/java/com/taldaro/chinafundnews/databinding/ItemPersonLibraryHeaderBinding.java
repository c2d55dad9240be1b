/*
 * Binds the item_person_library_header layout, whose LinearLayout root holds one required
 * RecyclerView. inflate creates the layout and passes its root to bind, which looks up
 * recent_update_rv and either wraps both views or throws.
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

public final class ItemPersonLibraryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recentUpdateRv;

  private ItemPersonLibraryHeaderBinding(@NonNull LinearLayout rootView,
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
  public static ItemPersonLibraryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonLibraryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that root is the header's own view; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_person_library_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonLibraryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recent_update_rv;
      RecyclerView recentUpdateRv = rootView.findViewById(id);
      if (recentUpdateRv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; other roots throw
      // ClassCastException.
      return new ItemPersonLibraryHeaderBinding((LinearLayout) rootView, recentUpdateRv);
    }
    // id still holds recent_update_rv here, the only lookup that can fail, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
