package com.netease.yunxin.kit.conversationkit.ui.model;

/**
 * The attachment of a one-to-one red packet message, type 1003.
 */
public class RedPackageAttachment extends MoneyAttachment {
    public RedPackageAttachment() {
        super(1003);
    }
}
