// Local stand-in for the Alipay face-verification SDK's com.alipay.face.api.ZIMFacade (no registry
// serves it): the face check is a device and identity service, so verify answers "verified"
// (code 1000) on the main thread, unless a test has called setVerifyCode for the next verify
// (1001 = not verified); that code is used once.
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZIMFacade {
    public static final int VERIFIED = 1000;
    private static int verifyCode = VERIFIED;

    public static void setVerifyCode(int code) {
        verifyCode = code;
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"sdk\":\"stand-in\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = verifyCode;
        response.reason = verifyCode == VERIFIED ? "verified" : "not verified";
        verifyCode = VERIFIED;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
