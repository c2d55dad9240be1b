/*
 * Holds the views of the dialog_update_progress layout: a progress bar and two text views. The
 * inflate overloads inflate the layout and pass the root to bind. bind returns a binding only when
 * all three views are found, and throws otherwise. The class adds no logic beyond these lookups
 * and exposes the views as public final fields.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class DialogUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backgroundRunning;

  /**
   * Typed as ProgressBar; the view with this ID must be a ProgressBar or a subclass, or the cast
   * in bind fails.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  private DialogUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backgroundRunning, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.backgroundRunning = backgroundRunning;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching waits for the check below.
    View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any missing view: a break skips the constructor
    // call and falls to the exception.
    missingId: {
      id = R.id.background_running;
      TextView backgroundRunning = (TextView) rootView.findViewById(id);
      if (backgroundRunning == null) {
        break missingId;
      }

      // Searched only after background_running was found; each check gates the next.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogUpdateProgressBinding((LinearLayout) rootView, backgroundRunning,
          progressBar, tvProgress);
    }
    // The message ends with the resolved resource name of the missing view; an ID unknown to these
    // resources throws Resources.NotFoundException from getResourceName instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
