/*
 * Acts as a WeChat SDK callback handler in an activity that finishes as soon as it is created;
 * requests are ignored, and a type 19 response only reads its extra message into a local value.
 */
package com.example.dypreferred.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivityActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun onReq(req: BaseReq?) {

    }

     override fun onResp(resp: BaseResp) {
        when (resp.type) {
            // response to a mini program launch
            19 -> {
                // The cast assumes every type 19 response is a WXLaunchMiniProgram.Resp; any other
                // class would throw ClassCastException.
                val extmsg = (resp as WXLaunchMiniProgram.Resp).extMsg
            }
        }
    }
}
