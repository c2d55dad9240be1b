/*
 * Binds the dialog_player_voice_name layout to fields for its close text view, its radio group and
 * five radio buttons. An instance comes only from bind, which either of the inflate methods
 * reaches after inflating the layout. bind checks every view before calling the private
 * constructor, so a returned binding never holds a null field. The class keeps no other state.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

/**
 * The fields mirror DialogPlayerSpeedBinding one for one; only the layout resource inflated
 * differs.
 */
public final class DialogPlayerVoiceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioGroup rg;

  private DialogPlayerVoiceNameBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RadioButton rb5, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rg = rg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerVoiceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerVoiceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout_ attributes become real layout params, while false keeps
    // the inflater from attaching. The addView below attaches only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_player_voice_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerVoiceNameBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress so the code after the labeled block can name the
    // view that was not found.
    int id;
    // A break jumps past the constructor call to the error path. Lookups run in field order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = (TextView) rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = (RadioButton) rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = (RadioButton) rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = (RadioButton) rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = (RadioButton) rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = (RadioButton) rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      // This ID is read from com.taldaro.fundnews.R rather than this package's R. The lookup succeeds
      // only if that integer matches the RadioGroup's ID in the layout.
      id = com.taldaro.fundnews.R.id.rg;
      RadioGroup rg = (RadioGroup) rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a layout with a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogPlayerVoiceNameBinding((LinearLayout) rootView, closeTv, rb1, rb2, rb3, rb4,
          rb5, rg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message holds the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
