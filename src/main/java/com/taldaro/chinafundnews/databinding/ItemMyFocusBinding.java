/*
 * Binds the item_my_focus layout, rooted in a FrameLayout, to typed references for a
 * followed-entry row: a content container, a head image, a focus image and a name. inflate loads
 * the layout and passes the root to bind. bind resolves those four ids in order and either builds
 * the holder or throws, naming the first id not found.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemMyFocusBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final ImageView focusIv;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final TextView nameTv;

    /**
     * Called only from bind once all four lookups have returned non-null views.
     */
    private ItemMyFocusBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLl,
            @NonNull ImageView focusIv, @NonNull ImageView headIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.focusIv = focusIv;
        this.headIv = headIv;
        this.nameTv = nameTv;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyFocusBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyFocusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false so the inflated root, not the parent, reaches bind. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_my_focus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFocusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path below
        // while id keeps the failed id.
        missingId: {
            id = R.id.content_ll;
            LinearLayout contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.focus_iv;
            ImageView focusIv = rootView.findViewById(id);
            if (focusIv == null) {
                break missingId;
            }

            id = R.id.head_iv;
            ImageView headIv = rootView.findViewById(id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast needs the layout root to be a FrameLayout; any other type throws
            // ClassCastException.
            return new ItemMyFocusBinding((FrameLayout) rootView, contentLl, focusIv, headIv,
                    nameTv);
        }
        // Example: if head_iv is absent, content_ll and focus_iv resolve, id is left at
        // R.id.head_iv, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
