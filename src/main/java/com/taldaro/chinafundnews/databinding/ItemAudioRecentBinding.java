/*
 * Wraps the item_audio_recent layout, exposing its root LinearLayout and the PlayStateLayout under
 * the psl ID. inflate creates the tree and passes it to bind. bind either returns the filled
 * binding or throws a NullPointerException naming the missing ID.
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
import com.taldaro.chinafundnews.speech.widget.PlayStateLayout;

public final class ItemAudioRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayStateLayout psl;

  private ItemAudioRecentBinding(@NonNull LinearLayout rootView, @NonNull PlayStateLayout psl) {
    this.rootView = rootView;
    this.psl = psl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself. The optional addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRecentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error path below can report which view was absent.
      id = R.id.psl;
      PlayStateLayout psl = (PlayStateLayout) rootView.findViewById(id);
      if (psl == null) {
        break missingId;
      }

      return new ItemAudioRecentBinding((LinearLayout) rootView, psl);
    }
    // The exception message combines a fixed prefix with the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
