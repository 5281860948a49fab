// Local stand-in for the NetEase IM UI kit (no registry serves it): a custom attachment that carries a preview text.
package com.netease.yunxin.kit.corekit.im.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

public class AttachmentContent extends CustomAttachment {
  private String content = "";

  public AttachmentContent(int type) {
    super(type);
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  protected void parseData(JSONObject data) {
    content = data.optString("content");
  }

  @Override
  protected JSONObject packData() {
    JSONObject data = new JSONObject();
    try {
      data.put("content", content);
    } catch (Exception e) {
    }
    return data;
  }
}
