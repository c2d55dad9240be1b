/*
 * Wraps a person_item layout whose root view is itself a TextImageView, which the binding exposes
 * both as the root and as tivPerson. Either call inflate, which builds the layout and passes it to
 * bind, or call bind on a view that already exists; bind looks up no children and only casts the
 * root.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.TextImageView;

public final class PersonItemBinding implements ViewBinding {
  @NonNull
  private final TextImageView rootView;

  @NonNull
  public final TextImageView tivPerson;

  private PersonItemBinding(@NonNull TextImageView rootView, @NonNull TextImageView tivPerson) {
    this.rootView = rootView;
    this.tivPerson = tivPerson;
  }

  @Override
  @NonNull
  public TextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type, so the layout's root must stay a
    // TextImageView.
    TextImageView tivPerson = (TextImageView) rootView;

    return new PersonItemBinding((TextImageView) rootView, tivPerson);
  }
}
