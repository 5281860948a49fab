package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * The attachment of a exclusive red packet (for one team member) message, type 1004; its data is kept as sent.
 */
public class RedPackageExclusiveAttachment extends CustomAttachment {
    private JSONObject data = new JSONObject();

    public RedPackageExclusiveAttachment() {
        super(1004);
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
