// Local stand-in for the NetEase IM UI kit (no registry serves it): the base of custom attachments, stored as {"type":N,"data":{...}}.
package com.netease.yunxin.kit.corekit.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {
  protected final int type;

  public CustomAttachment(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public void fromJson(JSONObject data) {
    if (data != null) {
      parseData(data);
    }
  }

  @Override
  public String toJson(boolean send) {
    JSONObject json = new JSONObject();
    try {
      json.put("type", type);
      json.put("data", packData());
    } catch (JSONException e) {
      return null;
    }
    return json.toString();
  }

  public String getContent() {
    return "";
  }

  protected abstract void parseData(JSONObject data);

  protected abstract JSONObject packData();
}
