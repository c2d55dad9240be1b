/*
 * Wraps the item_audio_list layout, whose only bound child is a PlayStateLayout2 found under the
 * psl2 ID. inflate creates the tree and hands it to bind. bind returns a binding that holds the
 * root LinearLayout and that child, or throws an exception naming the missing ID.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.speech.widget.PlayStateLayout2;

public final class ItemAudioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayStateLayout2 psl2;

  private ItemAudioListBinding(@NonNull LinearLayout rootView, @NonNull PlayStateLayout2 psl2) {
    this.rootView = rootView;
    this.psl2 = psl2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens on the next line, and
    // only when requested.
    View root = inflater.inflate(R.layout.item_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.psl2;
      // The cast requires the view under psl2 to be a PlayStateLayout2 or a subclass.
      PlayStateLayout2 psl2 = (PlayStateLayout2) rootView.findViewById(id);
      if (psl2 == null) {
        break missingId;
      }

      // Reached only when psl2 was found. A break skips this return and falls through to the
      // exception.
      return new ItemAudioListBinding((LinearLayout) rootView, psl2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
