/*
 * Binds the item_my_focus_header layout, a LinearLayout holding a more_tv text view, to a typed
 * holder. inflate loads the layout, and bind checks its single child.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemMyFocusHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView moreTv;

    private ItemMyFocusHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView moreTv) {
        this.rootView = rootView;
        this.moreTv = moreTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyFocusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyFocusHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind gets the layout root. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_my_focus_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFocusHeaderBinding bind(@NonNull View rootView) {
        // With only one view to check, no labeled block is needed, because the failing id is
        // already known when the null test fails.
        int id = R.id.more_tv;
        TextView moreTv = rootView.findViewById(id);
        if (moreTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes a LinearLayout root; anything else throws ClassCastException.
        return new ItemMyFocusHeaderBinding((LinearLayout) rootView, moreTv);
    }
}
