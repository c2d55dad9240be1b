/*
 * Wraps the fragment_attention_head layout: a LinearLayout root with two ConstraintLayout
 * sections, two RecyclerViews, two ImageViews and two TextViews. Both inflate methods inflate the
 * layout and pass the root to bind. bind resolves all eight views in a fixed order and builds the
 * binding only if each is found. Its IDs come from two R classes, so every integer must match the
 * layout's IDs for the lookups to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentAttentionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * personBody and yhhBody are held as ConstraintLayout; bind casts to that type, so the views
   * with these IDs must be ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout personBody;

  @NonNull
  public final RecyclerView rvLoginYhh;

  @NonNull
  public final RecyclerView rvPerson;

  /**
   * Although the names start with tv, tvMorePerson and tvMoreYhh are ImageViews, and bind casts
   * them as such; only tvPerson and tvYhh are TextViews.
   */
  @NonNull
  public final ImageView tvMorePerson;

  @NonNull
  public final ImageView tvMoreYhh;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvYhh;

  @NonNull
  public final ConstraintLayout yhhBody;

  private FragmentAttentionHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout personBody, @NonNull RecyclerView rvLoginYhh,
      @NonNull RecyclerView rvPerson, @NonNull ImageView tvMorePerson,
      @NonNull ImageView tvMoreYhh, @NonNull TextView tvPerson, @NonNull TextView tvYhh,
      @NonNull ConstraintLayout yhhBody) {
    this.rootView = rootView;
    this.personBody = personBody;
    this.rvLoginYhh = rvLoginYhh;
    this.rvPerson = rvPerson;
    this.tvMorePerson = tvMorePerson;
    this.tvMoreYhh = tvMoreYhh;
    this.tvPerson = tvPerson;
    this.tvYhh = tvYhh;
    this.yhhBody = yhhBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; getRoot() must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so attaching depends only on attachToParent below, and that path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attention_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionHeadBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so that, after any break, the error can name the first view not
    // found.
    int id;
    missingId: {
      // This and the other IDs written as com.taldaro.fundnews.R come from that class, while
      // tv_person and tv_yhh use this package's R. findViewById matches only the integer, so each
      // must equal the ID in the layout.
      id = com.taldaro.fundnews.R.id.person_body;
      ConstraintLayout personBody = (ConstraintLayout) rootView.findViewById(id);
      if (personBody == null) {
        break missingId;
      }

      // A mismatched integer gives the same result as a missing view: findViewById returns null
      // and the break reports this ID.
      id = com.taldaro.fundnews.R.id.rv_login_yhh;
      RecyclerView rvLoginYhh = (RecyclerView) rootView.findViewById(id);
      if (rvLoginYhh == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.rv_person;
      RecyclerView rvPerson = (RecyclerView) rootView.findViewById(id);
      if (rvPerson == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_more_person;
      ImageView tvMorePerson = (ImageView) rootView.findViewById(id);
      if (tvMorePerson == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_more_yhh;
      ImageView tvMoreYhh = (ImageView) rootView.findViewById(id);
      if (tvMoreYhh == null) {
        break missingId;
      }

      // From here the IDs switch to this package's R; a failure at this step reports tv_person.
      id = R.id.tv_person;
      TextView tvPerson = (TextView) rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_yhh;
      TextView tvYhh = (TextView) rootView.findViewById(id);
      if (tvYhh == null) {
        break missingId;
      }

      // Checked last, so if several views are absent the message names the first in order,
      // starting from person_body.
      id = com.taldaro.fundnews.R.id.yhh_body;
      ConstraintLayout yhhBody = (ConstraintLayout) rootView.findViewById(id);
      if (yhhBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAttentionHeadBinding((LinearLayout) rootView, personBody, rvLoginYhh,
          rvPerson, tvMorePerson, tvMoreYhh, tvPerson, tvYhh, yhhBody);
    }
    // getResourceName resolves whichever R class supplied the ID, as long as these resources
    // contain it; otherwise it throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
