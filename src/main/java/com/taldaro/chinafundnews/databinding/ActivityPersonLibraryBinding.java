/*
 * Connects the person-library layout to code. inflate builds R.layout.activity_person_library,
 * then bind resolves a BubbleLetterIndexBar, a letter ImageView, a RecyclerView and a TitleBar
 * beneath a RelativeLayout root. Either all four are found and wrapped in a new instance, or bind
 * throws for the first missing one. The type returned by getRoot matches the cast bind applies to
 * the root.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.BubbleLetterIndexBar;
import com.taldaro.common.widget.TitleBar;

public final class ActivityPersonLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BubbleLetterIndexBar letterIndexBar;

  @NonNull
  public final ImageView letterView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPersonLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleLetterIndexBar letterIndexBar, @NonNull ImageView letterView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.letterIndexBar = letterIndexBar;
    this.letterView = letterView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and is added to parent only on request, so attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_person_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the fields, not the layout. If both letter_index_bar and title_bar
      // are absent, only letter_index_bar is reported, because the break happens at the first
      // null.
      id = R.id.letter_index_bar;
      BubbleLetterIndexBar letterIndexBar = (BubbleLetterIndexBar) rootView.findViewById(id);
      if (letterIndexBar == null) {
        break missingId;
      }

      id = R.id.letter_view;
      ImageView letterView = (ImageView) rootView.findViewById(id);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to the layout's top-level element. Changing
      // that element's type in the XML makes this cast throw ClassCastException.
      return new ActivityPersonLibraryBinding((RelativeLayout) rootView, letterIndexBar, letterView,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
