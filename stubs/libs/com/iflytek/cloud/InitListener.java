// Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud): told the engine's init result code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
