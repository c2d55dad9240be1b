/*
 * Handles WeChat SDK callbacks: a successful authorization response posts its code on the
 * "wx_code" event channel and closes the screen, while other responses and all requests go to the
 * inherited handler.
 */
package com.taldaro.fundnews.wxapi

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // This cast relies on the COMMAND_SENDAUTH check above.
            val sendAuth = resp as SendAuth.Resp
            if (sendAuth.errCode == BaseResp.ErrCode.ERR_OK) {
                LiveEventBus
                    .get<Any>("wx_code")
                    .post(sendAuth.code)

            }
            // The activity finishes whether or not authorization succeeded, so failed attempts
            // post nothing but still close.
            finish()
        } else {
            super.onResp(resp)
        }
    }

    override fun onReq(req: BaseReq) {
        super.onReq(req)
    }
}
