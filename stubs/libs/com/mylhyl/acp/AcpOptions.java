// Stand-in for Acp's AcpOptions (com.mylhyl.acp): the permissions to ask for and the dialog shown when one is denied.
package com.mylhyl.acp;

import android.content.Context;

public class AcpOptions {
    String[] permissions = new String[0];
    /**
     * The dialog texts stay null unless set, while Acp's builder fills in default texts.
     */
    String deniedMessage;
    String deniedCloseBtn;
    String deniedSettingBtn;
    boolean showDeniedDialog;

    public static class Builder {
        private final AcpOptions mOptions = new AcpOptions();

        public Builder setPermissions(String... permissions) {
            mOptions.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            mOptions.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setDeniedCloseBtn(String deniedCloseBtn) {
            mOptions.deniedCloseBtn = deniedCloseBtn;
            return this;
        }

        public Builder setDeniedSettingBtn(String deniedSettingBtn) {
            mOptions.deniedSettingBtn = deniedSettingBtn;
            return this;
        }

        public Builder setShowDeniedDialog(boolean showDeniedDialog) {
            mOptions.showDeniedDialog = showDeniedDialog;
            return this;
        }

        public AcpOptions build(Context context) {
            return mOptions;
        }
    }
}
