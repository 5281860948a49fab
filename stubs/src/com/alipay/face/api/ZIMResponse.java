// Local stand-in for the Alipay face-verification SDK's com.alipay.face.api.ZIMResponse (no registry
// serves it): the outcome of a verify call; code 1000 means the face check passed.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
    public String videoFilePath;
    public String faceDectectAttr;
}
