package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * name card attachment
 */
public class CustomerSampleAttachment extends CustomAttachment {
    private String name;
    private String avatar;
    private String account;

    /**
     * 1002 is the type code this attachment passes to CustomAttachment.
     */
    public CustomerSampleAttachment() {
        super(1002);
    }


    @Override
    protected void parseData(JSONObject data) {
        // optString gives null for a missing key, so the other fields are still read.
        try {
            name = data.optString("cardName", null);
            account = data.optString("cardAccount", null);
            avatar = data.optString("cardAvatar", null);
        } catch (Exception e) {
        }
    }

    @Override
    protected JSONObject packData() {
        // A null field is stored as no key, so parseData of this data reads it back as null.
        JSONObject data = new JSONObject();
        try {
            data.put("cardName", name);
            data.put("cardAccount", account);
            data.put("cardAvatar", avatar);
        } catch (Exception e) {
        }
        return data;
    }

    public void setData(String name, String account, String avatar) {
        this.name = name;
        this.account = account;
        this.avatar = avatar;
    }

    @Override
    public String getContent() {
        return super.getContent();
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
