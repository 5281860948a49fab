package bean.reuslt;

/**
 * 客服信息. Java, because ShoppingMineNewFragment calls getUid() by name.
 */
public class ResultCustomerInfo {
    private long uid;

    public long getUid() {
        return uid;
    }
}
