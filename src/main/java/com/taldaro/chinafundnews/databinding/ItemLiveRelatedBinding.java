/*
 * Binds the item_live_related layout, whose root is a ConstraintLayout, to typed references for a
 * related-live item. inflate loads the layout and hands its root to bind. bind resolves play_iv,
 * riv, rl and tvTitle by id and throws, naming the first one that is absent. The root field and
 * getRoot return the same view object.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taldaro.chinafundnews.R;

public final class ItemLiveRelatedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final RoundedImageView riv;

    @NonNull
    public final RelativeLayout rl;

    /**
     * root is not looked up by id. bind fills it with the root view itself, so it always refers to
     * the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvTitle;

    private ItemLiveRelatedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playIv,
            @NonNull RoundedImageView riv, @NonNull RelativeLayout rl,
            @NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.playIv = playIv;
        this.riv = riv;
        this.rl = rl;
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the returned root has no parent yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveRelatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that bind gets the layout root. If attachToParent is
        // true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_live_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveRelatedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.play_iv;
            ImageView playIv = rootView.findViewById(id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.riv;
            RoundedImageView riv = rootView.findViewById(id);
            if (riv == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = rootView.findViewById(id);
            if (rl == null) {
                break missingId;
            }

            // The root is taken by a cast, not by findViewById, so it can never trigger the
            // missing-view path. A root that is not a ConstraintLayout fails with
            // ClassCastException at this line.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemLiveRelatedBinding((ConstraintLayout) rootView, playIv, riv, rl, root,
                    tvTitle);
        }
        // id holds the lookup that failed. For example, a missing riv leaves id equal to R.id.riv,
        // and the exception message names riv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
