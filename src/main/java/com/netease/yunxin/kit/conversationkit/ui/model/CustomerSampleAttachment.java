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
        // getString throws on a missing key, so that field and the ones read after it keep their
        // previous values, and the error is dropped.
        try {
            name = data.getString("cardName");
            account = data.getString("cardAccount");
            avatar = data.getString("cardAvatar");
        } catch (Exception e) {
        }
    }

    @Override
    protected JSONObject packData() {
        // A null field is stored as no key, so parseData of this data stops at that key.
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
