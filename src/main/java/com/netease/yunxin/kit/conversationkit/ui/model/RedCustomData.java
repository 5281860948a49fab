package com.netease.yunxin.kit.conversationkit.ui.model;

import java.math.BigDecimal;

/**
 * The attach JSON of a red-packet or transfer message, {"type":1003,"data":{...}}, as the chat
 * cards read it. Amounts travel in hundredths of a yuan.
 */
public class RedCustomData {
    private int type;
    private Data data;

    public int getType() {
        return type;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private long totalAmount;
        private int num;
        private String comment = "";
        private String type;
        private String userId;
        private String redid;
        private String time;

        /** In yuan, e.g. 1250 hundredths give 12.50. */
        public String getTotalAmount() {
            return BigDecimal.valueOf(totalAmount, 2).toPlainString();
        }

        public int getNum() {
            return num;
        }

        public String getComment() {
            return comment == null ? "" : comment;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getRedid() {
            return redid;
        }

        public String getTime() {
            return time;
        }
    }
}
