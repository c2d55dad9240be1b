/*
 * Holds typed references to the album detail page's CoordinatorLayout root, ten views and one
 * nested binding for the included header. bind looks the ids up in a fixed order and turns the
 * include into an AlbumListHeadBinding as soon as it is found. It builds the instance through the
 * private constructor only after every lookup succeeds. The first missing id ends the block and is
 * reported in a NullPointerException. Both inflate overloads inflate the layout detached and then
 * call bind.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldaro.chinafundnews.R;

/**
 * Binds R.layout.activity_album_detail, a CoordinatorLayout root holding the album header in an
 * AppBarLayout (with the included album_list_head), the list, the collapsed title row and the
 * back-to-top button.
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView headIv;

  /**
   * A nested binding made from the view found under R.id.include_layout; the header's children are
   * reached through it.
   */
  @NonNull
  public final AlbumListHeadBinding includeLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by title_head_iv, an id different from head_iv, so titleHeadIv and headIv are always
   * two distinct views; the same holds for titleNameTv and nameTv.
   */
  @NonNull
  public final ImageView titleHeadIv;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final ImageView topIv;

  /**
   * Private; bind is its only caller and passes every reference non-null.
   */
  private ActivityAlbumDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView countTv, @NonNull TextView descTv,
      @NonNull ImageView headIv, @NonNull AlbumListHeadBinding includeLayout,
      @NonNull TextView nameTv, @NonNull RecyclerView recyclerView, @NonNull ImageView titleHeadIv,
      @NonNull LinearLayout titleLl, @NonNull TextView titleNameTv, @NonNull ImageView topIv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.countTv = countTv;
    this.descTv = descTv;
    this.headIv = headIv;
    this.includeLayout = includeLayout;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.titleHeadIv = titleHeadIv;
    this.titleLl = titleLl;
    this.titleNameTv = titleNameTv;
    this.topIv = topIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflater returns this layout's root rather than
    // the parent. Attaching happens on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so when several views are missing, the earliest one's id is
   * the one reported.
   */
  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The include is looked up as a plain View and passed to AlbumListHeadBinding.bind, which
      // resolves the included children itself.
      View includeLayout = rootView.findViewById(id);
      if (includeLayout == null) {
        break missingId;
      }
      // Converted right after its lookup and before name_tv is searched, so anything
      // AlbumListHeadBinding.bind throws surfaces ahead of any later missing id.
      AlbumListHeadBinding binding_includeLayout = AlbumListHeadBinding.bind(includeLayout);

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_head_iv;
      ImageView titleHeadIv = rootView.findViewById(id);
      if (titleHeadIv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = rootView.findViewById(id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = rootView.findViewById(id);
      if (topIv == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view. The root must be a CoordinatorLayout,
      // or the cast throws ClassCastException.
      return new ActivityAlbumDetailBinding((CoordinatorLayout) rootView, appBarLayout, countTv,
          descTv, headIv, binding_includeLayout, nameTv, recyclerView, titleHeadIv, titleLl,
          titleNameTv, topIv);
    }
    // id still holds the value assigned just before the failed lookup, for example R.id.top_iv
    // when only the back-to-top button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
