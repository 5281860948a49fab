package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * The attachment of a lucky red packet (shared out in a team) message, type 1005; its data is kept as sent.
 */
public class RedPackageLuckAttachment extends CustomAttachment {
    private JSONObject data = new JSONObject();

    public RedPackageLuckAttachment() {
        super(1005);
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
