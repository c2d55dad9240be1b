/*
 * Binds the audio layout, whose LinearLayout root holds one included sub-layout. inflate creates
 * the layout and hands it to bind, which finds the include's top view by id, wraps it in its own
 * LayoutAudioBinding and builds this binding around the root; a missing include throws, naming its
 * resource id.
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

public final class ActivityAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAudioBinding includeLayout;

  @NonNull
  public final LinearLayout rootLl;

  private ActivityAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAudioBinding includeLayout, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_layout;
      // Looked up as a plain View; the nested LayoutAudioBinding, not this binding, resolves the
      // children under it.
      View includeLayout = rootView.findViewById(id);
      if (includeLayout == null) {
        break missingId;
      }
      LayoutAudioBinding binding_includeLayout = LayoutAudioBinding.bind(includeLayout);

      // rootLl is the root view itself, so it needs no lookup or null check and is the same object
      // that getRoot returns.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new ActivityAudioBinding((LinearLayout) rootView, binding_includeLayout, rootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
