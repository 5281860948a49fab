package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * The attachment of a money message (red packets, transfer) of the given type; its data is kept as sent.
 */
public abstract class MoneyAttachment extends CustomAttachment {
    private JSONObject data = new JSONObject();

    protected MoneyAttachment(int type) {
        super(type);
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
