package bean.reuslt;

import java.util.List;

/**
 * 订单列表项. Java, because TicketActivity calls its getters by name (get_status().get_type(),
 * getOrderId(), getPayPrice()).
 */
public class ResultOrderList {
    private List<Valid> cartInfo;
    private String createTime;
    private String orderId;
    private double payPrice;
    private int totalNum;
    private Status _status;

    public List<Valid> getCartInfo() {
        return cartInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public Status get_status() {
        return _status;
    }

    /** _type "0" unpaid, "1" to ship, "2" to receive, else to review; _msg is its text. */
    public static class Status {
        private String _type;
        private String _msg;

        public String get_type() {
            return _type;
        }

        public String get_msg() {
            return _msg;
        }
    }
}
