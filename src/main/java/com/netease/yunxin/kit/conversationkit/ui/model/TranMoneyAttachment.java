package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * The attachment of a money transfer message, type 1006; its data is kept as sent.
 */
public class TranMoneyAttachment extends CustomAttachment {
    private JSONObject data = new JSONObject();

    public TranMoneyAttachment() {
        super(1006);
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
