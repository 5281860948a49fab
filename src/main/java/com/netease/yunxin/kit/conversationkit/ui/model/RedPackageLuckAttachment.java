package com.netease.yunxin.kit.conversationkit.ui.model;

/**
 * The attachment of a lucky red packet (shared out in a team) message, type 1005.
 */
public class RedPackageLuckAttachment extends MoneyAttachment {
    public RedPackageLuckAttachment() {
        super(1005);
    }
}
