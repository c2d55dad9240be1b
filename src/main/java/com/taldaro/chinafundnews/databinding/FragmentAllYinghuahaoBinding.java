/*
 * Binds the fragment_all_yinghuahao layout, whose root is a FrameLayout, to three fields: a
 * BubbleLetterIndexBar, an ImageView and a RecyclerView. The inflate methods inflate the layout
 * and call bind. bind looks the three views up in order and returns a binding only if all exist.
 * It throws for the first one it cannot find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.BubbleLetterIndexBar;

public final class FragmentAllYinghuahaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom BubbleLetterIndexBar from com.taldaro.common.widget; the view with this ID
   * must be that class or a subclass.
   */
  @NonNull
  public final BubbleLetterIndexBar letterIndexBar;

  @NonNull
  public final ImageView letterView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAllYinghuahaoBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLetterIndexBar letterIndexBar, @NonNull ImageView letterView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.letterIndexBar = letterIndexBar;
    this.letterView = letterView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllYinghuahaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllYinghuahaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the caller choose, through attachToParent,
    // whether addView runs; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_yinghuahao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllYinghuahaoBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is letter_index_bar, letter_view, recycler_view; the first null sets the
    // reported ID.
    missingId: {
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

      // The root must be a FrameLayout here, not a LinearLayout as in the dialog bindings; another
      // root type throws ClassCastException.
      return new FragmentAllYinghuahaoBinding((FrameLayout) rootView, letterIndexBar, letterView,
          recyclerView);
    }
    // Builds the error text from the resource name of the ID left in id after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
