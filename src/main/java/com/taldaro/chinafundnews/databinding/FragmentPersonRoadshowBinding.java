/*
 * Binds the person-roadshow layout, a NestedScrollView root holding infoLl, infoRv, libraryIv and
 * moreTv, to typed final fields. inflate builds the view tree and forwards it to bind. bind checks
 * the four ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentPersonRoadshowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final ImageView libraryIv;

  @NonNull
  public final TextView moreTv;

  private FragmentPersonRoadshowBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout infoLl, @NonNull RecyclerView infoRv, @NonNull ImageView libraryIv,
      @NonNull TextView moreTv) {
    this.rootView = rootView;
    this.infoLl = infoLl;
    this.infoRv = infoRv;
    this.libraryIv = libraryIv;
    this.moreTv = moreTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonRoadshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonRoadshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person_roadshow, parent, false);
    // parent must be non-null in this branch; the root is added before bind checks its views, so a
    // missing view leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonRoadshowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed. For example, the error names R.id.info_rv when
    // only info_ll is found.
    missingId: {
      id = R.id.info_ll;
      LinearLayout infoLl = rootView.findViewById(id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = rootView.findViewById(id);
      if (infoRv == null) {
        break missingId;
      }

      // This id is taken from com.taldaro.fundnews.R, unlike the rest.
      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(id);
      if (libraryIv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if bind is given a root of another
      // type.
      return new FragmentPersonRoadshowBinding((NestedScrollView) rootView, infoLl, infoRv,
          libraryIv, moreTv);
    }
    // Reached only through a break; the message carries the resource name of the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
