// Stand-in for JPush's CmdMessage (cn.jpush.android.api): a command result with its extra data.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
