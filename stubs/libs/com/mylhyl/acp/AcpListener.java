// Stand-in for Acp's AcpListener (com.mylhyl.acp): told whether the requested permissions were granted.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
