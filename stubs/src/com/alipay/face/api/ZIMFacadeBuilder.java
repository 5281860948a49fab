// Local stand-in for the Alipay face-verification SDK's com.alipay.face.api.ZIMFacadeBuilder (no
// registry serves it): hands out the stand-in ZIMFacade.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
