// Stand-in for Acp (com.mylhyl.acp): asks for the permissions not yet held through the platform request (from
// a headless fragment of the calling activity) and reports granted or denied to the listener; on denial it can
// offer the app's settings page.
package com.mylhyl.acp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        // This gives a new instance on every call, while Acp's getInstance keeps one shared
        // instance.
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (mContext instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mOptions = options;
            fragment.mListener = listener;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "acp_request").commitNowAllowingStateLoss();
            fragment.requestPermissions(missing.toArray(new String[0]), 1);
        } else {
            // A context that is not a FragmentActivity gets each missing permission reported as
            // denied with no prompt, while Acp itself starts its own activity to ask.
            listener.onDenied(missing);
        }
    }

    /** Receives the platform's answer for the activity and hands it to the listener. */
    public static class RequestFragment extends Fragment {
        AcpOptions mOptions;
        AcpListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            FragmentActivity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mListener == null) return;
            if (denied.isEmpty()) {
                mListener.onGranted();
                return;
            }
            mListener.onDenied(denied);
            if (mOptions.showDeniedDialog && activity != null) {
                final Context context = activity;
                new AlertDialog.Builder(context)
                        .setMessage(mOptions.deniedMessage)
                        .setNegativeButton(mOptions.deniedCloseBtn, null)
                        .setPositiveButton(mOptions.deniedSettingBtn, (dialog, which) -> context.startActivity(
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + context.getPackageName()))))
                        .show();
            }
        }
    }
}
