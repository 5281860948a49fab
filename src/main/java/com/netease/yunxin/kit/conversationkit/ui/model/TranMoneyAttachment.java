package com.netease.yunxin.kit.conversationkit.ui.model;

/**
 * The attachment of a money transfer message, type 1006.
 */
public class TranMoneyAttachment extends MoneyAttachment {
    public TranMoneyAttachment() {
        super(1006);
    }
}
