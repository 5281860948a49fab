// Local stand-in for the Alipay face-verification SDK's com.alipay.face.api.ZIMCallback (no registry
// serves it): receives the verify outcome.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
