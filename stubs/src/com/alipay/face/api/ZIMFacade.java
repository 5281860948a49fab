// Local stand-in for the Alipay face-verification SDK's com.alipay.face.api.ZIMFacade (no registry
// serves it): the face check is a device and identity service, so verify answers "not verified"
// (code 1001) on the main thread, unless a test has called setVerifyCode for the next verify
// (1000 = verified); that code is used once.
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZIMFacade {
    public static final int NOT_VERIFIED = 1001;
    private static int verifyCode = NOT_VERIFIED;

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
        response.reason = verifyCode == 1000 ? "verified" : "not verified";
        verifyCode = NOT_VERIFIED;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
