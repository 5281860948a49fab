package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * The attachment of a one-to-one red packet message, type 1003; its data is kept as sent.
 */
public class RedPackageAttachment extends CustomAttachment {
    private JSONObject data = new JSONObject();

    public RedPackageAttachment() {
        super(1003);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
