package com.netease.yunxin.kit.conversationkit.ui.model;

/**
 * The attachment of a exclusive red packet (for one team member) message, type 1004.
 */
public class RedPackageExclusiveAttachment extends MoneyAttachment {
    public RedPackageExclusiveAttachment() {
        super(1004);
    }
}
