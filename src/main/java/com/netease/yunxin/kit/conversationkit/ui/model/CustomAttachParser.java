package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * Turns the attach JSON of custom messages, {"type":N,"data":{...}}, into their attachments:
 * 1002 contact card, 1003 red packet, 1004 exclusive red packet, 1005 lucky red packet, 1006
 * transfer. Other types and unreadable text give null.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            CustomAttachment attachment;
            switch (json.getInt("type")) {
                case 1002:
                    attachment = new CustomerSampleAttachment();
                    break;
                case 1003:
                    attachment = new RedPackageAttachment();
                    break;
                case 1004:
                    attachment = new RedPackageExclusiveAttachment();
                    break;
                case 1005:
                    attachment = new RedPackageLuckAttachment();
                    break;
                case 1006:
                    attachment = new TranMoneyAttachment();
                    break;
                default:
                    return null;
            }
            attachment.fromJson(json.optJSONObject("data"));
            return attachment;
        } catch (Exception e) {
            return null;
        }
    }
}
