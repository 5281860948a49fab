/*
 * Declares the client side of the app's REST backend for accounts, shopping and orders, payments,
 * bank cards, identity checks, red packets and group chat as a Retrofit interface, so Retrofit
 * builds the implementation at runtime. Every method carries one HTTP annotation with a path
 * relative to the base URL the Retrofit instance is built with. Each call returns an RxJava
 * Observable of BaseResponse around the typed payload. Parameter annotations decide where values
 * travel: @Body objects go through the converter into the request body, @Query values are appended
 * to the URL, @Path values fill the path template and @Part supplies a multipart section. Many
 * names are overloaded, so the argument list a caller picks decides which endpoint is hit or how
 * the reply is parsed.
 */
package api;

import bean.LoginPassword;
import bean.RegisterData;
import bean.reuslt.CategoryListData;
import bean.reuslt.LoginData;
import bean.reuslt.ResultAddressDetail;
import bean.reuslt.ResultApay;
import bean.reuslt.ResultApplayBindBank;
import bean.reuslt.ResultArticleList;
import bean.reuslt.ResultAuthTwo;
import bean.reuslt.ResultBank;
import bean.reuslt.ResultBankParam;
import bean.reuslt.ResultCartAdd;
import bean.reuslt.ResultCartList;
import bean.reuslt.ResultCategoryVip;
import bean.reuslt.ResultCityList;
import bean.reuslt.ResultCoupons;
import bean.reuslt.ResultCouponsOrder;
import bean.reuslt.ResultCouponsUser;
import bean.reuslt.ResultCustomerInfo;
import bean.reuslt.ResultGetCode;
import bean.reuslt.ResultHuiPay;
import bean.reuslt.ResultIndex;
import bean.reuslt.ResultInt;
import bean.reuslt.ResultNotifyList;
import bean.reuslt.ResultOrderComputed;
import bean.reuslt.ResultOrderConfirm;
import bean.reuslt.ResultOrderCreate;
import bean.reuslt.ResultOrderData;
import bean.reuslt.ResultOrderDetail;
import bean.reuslt.ResultOrderExpress;
import bean.reuslt.ResultOrderList;
import bean.reuslt.ResultOrderPay;
import bean.reuslt.ResultOrderProduction;
import bean.reuslt.ResultProductDetail;
import bean.reuslt.ResultProducts;
import bean.reuslt.ResultRechargeParam;
import bean.reuslt.ResultRedInfoList;
import bean.reuslt.ResultRedPack;
import bean.reuslt.ResultRedPackage;
import bean.reuslt.ResultRedPackageLimit;
import bean.reuslt.ResultRedPacketInfo;
import bean.reuslt.ResultRedRecord;
import bean.reuslt.ResultReply;
import bean.reuslt.ResultReplyConfig;
import bean.reuslt.ResultSignIntegral;
import bean.reuslt.ResultSignList;
import bean.reuslt.ResultSignUser;
import bean.reuslt.ResultStringToken;
import bean.reuslt.ResultTranList;
import bean.reuslt.ResultTranMoney;
import bean.reuslt.ResultTransferInfo;
import bean.reuslt.ResultTransferReceive;
import bean.reuslt.ResultUpLoad;
import bean.reuslt.ResultUserBalance;
import bean.reuslt.ResultUserBill;
import bean.reuslt.ResultVersion;
import bean.reuslt.SendOderCreate;
import bean.reuslt.UserBill;
import bean.send.SendAddAdministrators;
import bean.send.SendAddUserBlock;
import bean.send.SendAddressDefaultSet;
import bean.send.SendAddressEdit;
import bean.send.SendApplayBindBanks;
import bean.send.SendBankPay;
import bean.send.SendCartAdd;
import bean.send.SendCartDel;
import bean.send.SendCartNum;
import bean.send.SendCashOut;
import bean.send.SendCashTest;
import bean.send.SendCheckAuth;
import bean.send.SendCollectAdd;
import bean.send.SendCollectDel;
import bean.send.SendCollectDelId;
import bean.send.SendCouponReceive;
import bean.send.SendCreateGroup;
import bean.send.SendCustomMsg;
import bean.send.SendDelAccount;
import bean.send.SendDelAdministrators;
import bean.send.SendDelBank;
import bean.send.SendDelGroup;
import bean.send.SendFeedBackAdd;
import bean.send.SendGetUserBlocks;
import bean.send.SendId;
import bean.send.SendJoinGroup;
import bean.send.SendKickGroup;
import bean.send.SendLeaveGroup;
import bean.send.SendMobile;
import bean.send.SendOrderComment;
import bean.send.SendOrderConfirm;
import bean.send.SendOrderDel;
import bean.send.SendOrderDetail;
import bean.send.SendOrderPay;
import bean.send.SendOrderProduct;
import bean.send.SendPaypasswordReset;
import bean.send.SendRedPackage;
import bean.send.SendRefundVerify;
import bean.send.SendRegisterReset;
import bean.send.SendRmUserBlocks;
import bean.send.SendRmUserblacks;
import bean.send.SendTranMoney;
import bean.send.SendTranferList;
import bean.send.SendTransferManager;
import bean.send.SendUserEdit;
import bean.send.SendVerify;
import bean.send.SendadapayPay;

import com.example.baseui.base.BaseResponse;
import com.example.dypreferred.bean.reuslt.ResultUserInfo;
import com.example.dypreferred.bean.reuslt.ResultWyUser;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiUrl {
    //资料模块网络请求
    @POST("api/register/verify")
    Observable<BaseResponse<String>> sendVerify(@Body SendVerify verify);

    //register
    @POST("api/register")
    Observable<BaseResponse<String>> register(@Body RegisterData registerData);

    //reset
    @POST("api/register/reset")
    Observable<BaseResponse<Boolean>> registerReset(@Body SendRegisterReset registerReset);

    //登陆模块网络请求
    @POST("api/login")
    Observable<BaseResponse<LoginData>> loginPassword(@Body LoginPassword login);

    //手机登陆
    @POST("api/login/mobile")
    Observable<BaseResponse<LoginData>> loginMobile(@Body SendMobile mobile);

    //推出登陆
    @POST("api/auth/logout")
    Observable<BaseResponse<String>> logout();

    //上传文件
    @Multipart
    @POST("api/api/upload")
    Observable<BaseResponse<ResultUpLoad>> upload(@Part MultipartBody.Part imge);


    //个人信息
    @GET("api/userinfo")
    Observable<BaseResponse<ResultUserInfo>> userinfo();


    //收货地址列表
    // /api/address/list
    @GET("api/address/list")
    Observable<BaseResponse<List<ResultAddressDetail>>> addressList(@Query("limit") Integer limit, @Query("page") Integer page);

    //收货地址更改
    @POST("api/address/edit")
    Observable<BaseResponse<ResultAddressDetail>> addressEdit(@Body SendAddressEdit sendAddressEdit);

    //设置首选收货
    @POST("api/address/default/set")
    Observable<BaseResponse<Boolean>> addressDefaultSet(@Body SendAddressDefaultSet sendAddress);

    //收货地址删除
    @POST("api/address/del")
    Observable<BaseResponse<JsonNull>> addressDel(@Body SendAddressDefaultSet sendAddress);

    //获取地址详情
    @GET("api/address/detail/{id}")
    Observable<BaseResponse<ResultAddressDetail>> addressDetail(@Path("id")String id);


    //修改用户信息
    @POST("api/user/edit")
    Observable<BaseResponse<JsonNull>> userEdit(@Body SendUserEdit userEdit);

    //反馈提交
    @POST("api/user/feedback_add")
    Observable<BaseResponse<String>> feedback_add(@Body SendFeedBackAdd add);

    //获取产品列表
    @GET("api/products")
    Observable<BaseResponse<List<ResultProducts>>> products(@Query("isIntegral") int isIntegral, @Query("keyword") String keyword, @Query("limit") int limit, @Query("news") String news, @Query("page") int page, @Query("priceOrder") String priceOrder, @Query("salesOrder") String salesOrder, @Query("sid") String sid, @Query("type") String type, @Query("isVip") String isVip);


    /**
     * Takes no parameters and reads a list of ResultCategoryVip. It sits beside products(), whose
     * isVip query string is the matching filter on the product side.
     */
    @GET("api/category/vip")
    Observable<BaseResponse<List<ResultCategoryVip>>> categoryVip();


    //计算订单
    //  /api/order/computed/{key}
    @POST("api/order/computed/{key}")
    Observable<BaseResponse<ResultOrderComputed>> orderComputed(@Path("key") String key, @Body SendOrderComment list);


    //创建订单
    //  /api/order/create/{key}
    @POST("api/order/create/{key}")
    Observable<BaseResponse<ResultOrderCreate>> orderCreate(@Path("key") String key, @Body SendOderCreate sendOderCreate);

    //删除订单
    @POST("api/order/del/{key}")
    Observable<BaseResponse<Boolean>> orderDel(@Path("key") String key, @Body SendOderCreate orderCreate);

    //获取订单详情
    // /api/order/detail
    @GET("api/order/detail")
    Observable<BaseResponse<ResultOrderDetail>> orderDetail(@Query("key") String key);


    //申请退款原因
    @GET("api/order/refund/reason")
    Observable<BaseResponse<Boolean>> orderRefundReason();


    //  /api/order/list
    @GET("api/order/list")
    Observable<BaseResponse<List<ResultOrderList>>> orderList(@Query("type") int type);

    /**
     * Overload of orderList that adds paging to the same endpoint. The one-argument version sends
     * only type, so the server decides the page size. For example, orderList(1, 10, 2) requests
     * api/order/list?type=1&limit=10&page=2.
     */
    @GET("api/order/list")
    Observable<BaseResponse<List<ResultOrderList>>> orderList(@Query("type") int type, @Query("limit") int limit, @Query("page") int page);

    //获取物流信息
    @POST("api/order/express")
    Observable<BaseResponse<ResultOrderExpress>> orderExpress(@Body SendOrderDetail sendOrderDetail);

    //确认收货
    @POST("api/order/take")
    Observable<BaseResponse<Boolean>> orderTake(@Body SendOrderDel sendOrderDetail);

    //支付
    //  /api/order/pay

    @POST("api/order/pay")
    Observable<BaseResponse<ResultOrderPay>> orderPay(@Body SendOrderPay sendOrderDetail);


    //调用订单确认是否能提交
    //  /api/order/confirm
    @POST("api/order/confirm")
    Observable<BaseResponse<ResultOrderConfirm>> orderConfirm(@Body SendOrderConfirm sendOrderDetail);


    /**
     * GET with no parameters whose payload is parsed as ResultSignIntegral rather than an order
     * type. A caller must read it through that bean's fields.
     */
    @GET("api/order/data")
    Observable<BaseResponse<ResultSignIntegral>> orderData();

    /**
     * Shares the name orderPay with the method above but posts to api/order/product and parses
     * ResultOrderProduction. Java overload resolution on the body type picks the endpoint: a
     * SendOrderPay argument goes to api/order/pay and a SendOrderProduct argument comes here.
     */
    @POST("api/order/product")
    Observable<BaseResponse<ResultOrderProduction>> orderPay(@Body SendOrderProduct sendOrderDetail);

    //退款重申

    @POST("api/order/refund/verify")
    Observable<BaseResponse<Boolean>> orderRefundVerify(@Body SendRefundVerify sendOrderProduct);

    //取消订单
    @POST("api/order/cancel")
    Observable<BaseResponse<Boolean>> orderCancel(@Body SendId sendOrderProduct);

    //订单评价
    //  /api/order/comment
    @POST("api/order/comment")
    Observable<BaseResponse<Boolean>> orderComment(@Body SendOrderComment sendOrderComment);

    //  /api/order/comments
    @POST("api/order/comments")
    Observable<BaseResponse<Boolean>> orderComments(@Body List<SendOrderComment> sendOrderComments);

    //获取购物车列表
    //  /api/cart/list
    @GET("api/cart/list")
    Observable<BaseResponse<ResultCartList>> cartList();

    //首页
    //  /api/index
    @GET("api/index")
    Observable<BaseResponse<ResultIndex>> index();


    //获取分类
    @GET("api/category")
    Observable<BaseResponse<List<CategoryListData>>> category();


    //获取产品信息
    //  /api/product/detail
    @GET("api/product/detail")
    Observable<BaseResponse<ResultProductDetail>> productDetail(@Query("id") int id);

    //产品海报
    //  /api/product/poster
    @GET("api/product/poster")
    Observable<BaseResponse<String>> productPoster(@Query("id") int id);

    //签到积分
    @GET("api/sign/integral")
    Observable<BaseResponse<Boolean>> signIntegral();

    //获取签到用户列表
    //  /api/sign/user
    @GET("api/sign/user")
    Observable<BaseResponse<ResultSignUser>> signUser(@Query("limit") Integer limit, @Query("page") Integer page);


    //签到列表
    //  /api/sign/list
    @GET("api/sign/list")
    Observable<BaseResponse<List<ResultSignList>>> signList(@Query("limit") Integer limit, @Query("page") Integer page);

    //用户账户余额
    //  /api/user/balance
    @GET("api/user/balance")
    Observable<BaseResponse<ResultUserBalance>> userBalance();

    //用户账单
    //  /api/user/bill
    @GET("api/user/bill")
    Observable<BaseResponse<List<ResultUserBill>>> userBill(@Query("type") String type);

    /**
     * Overload of userBill that hits the same endpoint but has the converter build UserBill
     * elements instead of ResultUserBill. For example, userBill("1") yields List<ResultUserBill>,
     * while userBill("1", 10, 1) adds limit and page and yields List<UserBill>. Callers must use
     * the bean type of the overload they picked.
     */
    @GET("api/user/bill")
    Observable<BaseResponse<List<UserBill>>> userBill(@Query("type") String type, @Query("limit") int limit, @Query("page") int page);


    //热门商品
    //  /api/product/hot
    @GET("api/product/hot")
    Observable<BaseResponse<List<ResultProducts>>> productHot(@Query("isIntegral") int isIntegral, @Query("keyword") String keyword, @Query("limit") int limit, @Query("news") String news, @Query("page") int page, @Query("priceOrder") String priceOrder, @Query("salesOrder") String salesOrder, @Query("sid") String sid, @Query("type") String type);

    //获取商品评论
    //  /api/reply/config
    @GET("api/reply/config")
    Observable<BaseResponse<ResultReplyConfig>> replyConfig(@Query("id") int id);

    //  /api/reply/list
    @GET("api/reply/list")
    Observable<BaseResponse<List<ResultReply>>> replyList(@Query("id") int id, @Query("limit") int limit, @Query("page") int page, @Query("type") int type);


    //  /api/coupons/order
    @GET("api/coupons/order")
    Observable<BaseResponse<List<ResultCouponsOrder>>> couponsOrder(@Query("cartIds") String cartIds);

    /**
     * The int type is substituted into the path, so type 2 requests api/coupons/user/pc/2 with
     * limit and page as query values. The payload stays an untyped JsonObject, so callers read its
     * fields by name.
     */
    @GET("api/coupons/user/pc/{type}")
    Observable<BaseResponse<JsonObject>> couponsPc(@Path("type") int type, @Query("limit") int limit, @Query("page") int page);

    /**
     * Same pattern as couponsPc, but on the path without the pc segment, and the payload is parsed
     * into a typed list of ResultCouponsUser.
     */
    @GET("api/coupons/user/{type}")
    Observable<BaseResponse<List<ResultCouponsUser>>> couponsUser(@Path("type") int type, @Query("limit") int limit, @Query("page") int page);

    //获取用户收藏列表
    //  /api/collect/user
    @GET("api/collect/user")
    Observable<BaseResponse<List<ResultOrderData>>> collectUser(@Query("limit") Integer limit, @Query("page") Integer page, @Query("type") String type);

    //  /api/collect/add
    //添加收藏
    @POST("api/collect/add")
    Observable<BaseResponse<Boolean>> collectAdd(@Body SendCollectAdd sendCollectAdd);

    //删除收藏
    @POST("api/collect/dels")
    Observable<BaseResponse<Boolean>> collectDel(@Body SendCollectDel sendCollectAdd);

    //删除足迹
    @HTTP(method = "DELETE", path = "api/collect/delFoot", hasBody = true)
    Observable<BaseResponse<JsonNull>> collectDelFoot(@Body SendCartDel cartDel);

    //  /api/cart/del
    @POST("api/cart/del")
    Observable<BaseResponse<Boolean>> cartDel(@Body SendCartDel cartDel);

    // /api/cart/count
    @GET("api/cart/count")
    Observable<BaseResponse<ResultInt>> cartCount();

    //  /api/cart/add
    @POST("api/cart/add")
    Observable<BaseResponse<ResultCartAdd>> cartAdd(@Body SendCartAdd sendCartAdd);

    //  /api/cart/num
    @POST("api/cart/num")
    Observable<BaseResponse<Boolean>> cartNum(@Body SendCartNum num);

    /**
     * Second collectDel overload that posts to the same api/collect/dels path as the
     * SendCollectDel version. Only the JSON shape of the body differs, and the compile-time
     * argument type chooses which shape is sent.
     */
    @POST("api/collect/dels")
    Observable<BaseResponse<Boolean>> collectDel(@Body SendCollectDelId sendCollectAdd);


    //获取验证码
    @GET("api/get_code")
    Observable<BaseResponse<ResultGetCode>> get_code();


    /**
     * GET with no parameters that returns ResultRechargeParam. Its fields are what a caller has on
     * hand before building the SendadapayPay body for adapayPay below.
     */
    @GET("api/recharge/param")
    Observable<BaseResponse<ResultRechargeParam>> rechargeParam();

    /**
     * Posts the recharge request to api/recharge/pay even though the method is named adapayPay.
     * The reply is parsed as ResultApay.
     */
    @POST("api/recharge/pay")
    Observable<BaseResponse<ResultApay>> adapayPay(@Body SendadapayPay sendapayPay);

    /**
     * Sends SendApplayBindBanks to start a card binding and returns ResultApplayBindBank.
     * confirm_bind_banks below takes the same body type, so one bean class serves both steps.
     */
    @POST("api/adapay/applay_bind_banks")
    Observable<BaseResponse<ResultApplayBindBank>> applay_bind_banks(@Body SendApplayBindBanks sendapayPay);

    @POST("api/adapay/create_member")
    Observable<BaseResponse<JsonNull>> create_member();

    /**
     * Second step of the card binding, using the same body class as applay_bind_banks. The reply
     * is kept as a raw JsonObject instead of a typed bean.
     */
    @POST("api/adapay/confirm_bind_banks")
    Observable<BaseResponse<JsonObject>> confirm_bind_banks(@Body SendApplayBindBanks sendapayPay);

    /**
     * GET with no parameters that returns a list of ResultBank. The same bean type is also the
     * payload of authFour.
     */
    @GET("api/adapay/bank_list")
    Observable<BaseResponse<List<ResultBank>>> bank_list();

    /**
     * One of two del_bank overloads. This one takes a String and sends it as the bankCode query
     * value to api/del_bank with GET. The other takes SendDelBank and posts to a different path,
     * so the argument type alone picks the endpoint.
     */
    @GET("api/del_bank")
    Observable<BaseResponse<JsonNull>> del_bank(@Query("bankCode") String bankCode);

    /**
     * SendDelBank overload of del_bank that posts to api/adapay/del_settle_account. del_bankOld
     * takes the same body class but posts it to api/huifubao/delAccount, so one object can be sent
     * to either service.
     */
    @POST("api/adapay/del_settle_account")
    Observable<BaseResponse<JsonNull>> del_bank(@Body SendDelBank account);

    /**
     * Posts SendCashTest to the adapay appaly_extract path and returns the data as a plain String.
     * appaly_extract further down posts a different body class to the huifubao path of the same
     * name.
     */
    @POST("api/adapay/appaly_extract")
    Observable<BaseResponse<String>> cash_test(@Body SendCashTest cashTest);

    //绑定银行卡
    @GET("api/bind/bankcard")
    Observable<BaseResponse<String>> bankcard(@Query("accountNo") String accountNo, @Query("bankPreMobile") String bankPreMobile);

    //城市列表
    @GET("api/city_list")
    Observable<BaseResponse<List<ResultCityList>>> city_list();


    //汇付宝
    @GET("api/huifubao/bindcard")
    Observable<BaseResponse<String>> binding_card(@Query("identifyNum") String identifyNum,@Query("userName") String userName,@Query("accountNo") String accountNo,@Query("bankPreMobile") String bankPreMobile,@Query("province") String province,@Query("city") String city);

    /**
     * Uses GET, so verifyCode and hyTokenId travel in the URL query string rather than a body. A
     * null argument is left out of the query by Retrofit.
     */
    @GET("api/huifubao/confirm/pay")
    Observable<BaseResponse<JsonNull>> huifubaoConfirmPay(@Query("verifyCode") String verifyCode,@Query("hyTokenId") String hyTokenId);

    /**
     * Posts SendBankPay to start a payment and returns ResultHuiPay. huifubaoConfirmPay above
     * takes a verification code and a token id as query values, which is the confirming request on
     * the same huifubao prefix.
     */
    @POST("api/huifubao/applay/pay")
    Observable<BaseResponse<ResultHuiPay>> huifubaoPay(@Body SendBankPay account);
    /**
     * Withdrawal request on the huifubao prefix; the body is SendCashOut and the reply data is a
     * String.
     */
    @POST("api/huifubao/appaly_extract")
    Observable<BaseResponse<String>> appaly_extract(@Body SendCashOut cashTest);


    /**
     * The SendCheckAuth body is serialized by the converter, and the reply data is taken as a
     * plain String.
     */
    @POST("api/aliyun/check_auth") //身份阿里云验证
    Observable<BaseResponse<String>> check_auth(@Body SendCheckAuth check_auth);

    /**
     * The query key comes from the annotation, not the Java name: the parameter userName is sent
     * as carId. For example, query_auth_result("t", "x", "y") requests
     * ?verificationToken=t&carId=x&name=y.
     */
    @GET("api/aliyun/query_auth_result")//获取认证结果
    Observable<BaseResponse<JsonNull>> query_auth_result(@Query("verificationToken") String verificationToken, @Query("carId") String userName, @Query("name") String name);


    //四要素验证
//      /api/auth/four
    @GET("api/auth/four")
    Observable<BaseResponse<ResultBank>> authFour(@Query("identifyNum") String identifyNum, @Query("userName") String userName, @Query("accountNo") String accountNo, @Query("bankPreMobile") String bankPreMobile);


//     /api/check_pay_pwd
    @GET("api/check_pay_pwd")
    Observable<BaseResponse<JsonNull>> check_pay_pwd(@Query("paymentPassword") String paymentPassword);

    /**
     * GET with no parameters on api/extract/bank that returns ResultBankParam.
     */
    @GET("api/extract/bank")
    Observable<BaseResponse<ResultBankParam>> bankParam();

    /*
      删除银行卡
     */
    @POST("api/huifubao/delAccount")
    Observable<BaseResponse<JsonNull>> del_bankOld(@Body SendDelBank sendDelBank);

    /*
     修改交易密码
     */
    @GET("api/set/pay_password")
    Observable<BaseResponse<Boolean>> setPay_password(@Query("paymentPassword") String paymentPassword);

    /*
     重置交易密码
     */
    @POST("api/paypassword/reset")
    Observable<BaseResponse<Boolean>> paypasswordReset(@Body SendPaypasswordReset paypasswordReset);

    /*注销账号*/
    @POST("api/auth/delAccount")
    Observable<BaseResponse<String>> delAccount();

    @POST("api/auth/delAccount")
    Observable<BaseResponse<String>> delAccount(@Body SendDelAccount data);

    //文章列表/api/article/list
    @GET("api/article/list")
    Observable<BaseResponse<List<ResultArticleList>>> articleList(@Query("limit") int limit, @Query("page") int page);

    /**
     * No-argument overload of articleList that sends neither limit nor page. Paging falls to
     * whatever the endpoint does without them, whereas the two-int version controls it.
     */
    @GET("api/article/list")
    Observable<BaseResponse<List<ResultArticleList>>> articleList();

    /**
     * The int id is substituted into the path, so id 7 requests api/article/details/7. The payload
     * is still declared as a list of ResultArticleList, not a single item.
     */
    @GET("api/article/details/{id}")
    Observable<BaseResponse<List<ResultArticleList>>> articleDetail(@Path("id")int id);

    //公告列表
    //  /api/notice/list
    @GET("api/notice/list")
    Observable<BaseResponse<List<ResultNotifyList>>> noticeList(@Query("type") int type);

    /**
     * Paged overload of noticeList. Leaving out limit and page, as the one-argument form does,
     * sends only type.
     */
    @GET("api/notice/list")
    Observable<BaseResponse<List<ResultNotifyList>>> noticeList(@Query("type") int type, @Query("limit") int limit, @Query("page") int page);

    /*
     三要素验证
     */
    @GET("api/auth/three")
    Observable<BaseResponse<Boolean>> authThree(@Query("c") String c, @Query("mobile") String mobile, @Query("userName") String userName);

    /**
     * GET that puts the ID number and user name in the query string and parses the reply as
     * ResultAuthTwo. authThree and authFour follow the same pattern with more fields.
     */
    @GET("api/auth/two")
    Observable<BaseResponse<ResultAuthTwo>> authTwo(@Query("identifyNum") String identifyNum,@Query("userName") String userName);

    //版本信息检测
    @GET("api/version")
    Observable<BaseResponse<ResultVersion>> version(@Query("type") String type, @Query("versionName") String versionName);

    //组合查询
    @GET("api/search/keyword")
    Observable<BaseResponse<List<ResultProducts>>> searchKeyword(@Query("keyword") String keyword);

    /**
     * GET with no parameters whose reply is kept as a raw JsonObject, so callers pull fields out
     * by key name.
     */
    @GET("api/user/create_good_num")
    Observable<BaseResponse<JsonObject>> create_good_num();

    /**
     * Sends the candidate goodNum as a query value and returns a raw JsonObject, like
     * create_good_num above.
     */
    @GET("api/user/check_goodNum")
    Observable<BaseResponse<JsonObject>> check_goodNum(@Query("goodNum") String goodNum);

    //首页List
    //  /api/groom/list/
    @GET("api/groom/list/")
    Observable<BaseResponse<Object>> groomList(@Query("type") int type);

    //优惠券列表
    //  /api/coupons
    @GET("api/coupons")
    Observable<BaseResponse<List<ResultCoupons>>> coupons(@Query("productId") int productId, @Query("limit") int limit, @Query("page") int page, @Query("type") int type);


    //领取优惠券
    @POST("api/coupon/receive")
    Observable<BaseResponse<JsonObject>> couponReceive(@Body SendCouponReceive id);
    /**
     * POST without a body that returns ResultWyUser. refresh_token further down returns the same
     * type by GET.
     */
    @POST("api/wyim/create_wyuser")
    Observable<BaseResponse<ResultWyUser>> create_wyuser();

    //*******************************云信**************************************
    //  /api/wyim/get_customer_info
    @GET("api/wyim/get_customer_info")
    Observable<BaseResponse<ResultCustomerInfo>> get_customer_info(@Query("phone") String phone);

    /**
     * No-argument overload of get_customer_info. It sends no phone query value, while the other
     * overload adds phone to the same endpoint; both parse ResultCustomerInfo.
     */
    @GET("api/wyim/get_customer_info")
    Observable<BaseResponse<ResultCustomerInfo>> get_customer_info();

    //发送红包
    //  /api/wyim/send_red_packet_msg
    @POST("api/wyim/send_red_packet_msg")
    Observable<BaseResponse<ResultRedPack>> send_red_packet_msg(@Body SendCustomMsg id);

    //拆红包
    //  /api/red/unpack
    @GET("api/red/unpack")
    Observable<BaseResponse<Object>> redUnpack(@Query("redid") String redid);

    //抢红包
    //  /api/rob/red_package
    @GET("api/rob/red_package")
    Observable<BaseResponse<JsonNull>> robRed_package(@Query("redid") String redid, @Query("type") int type);

    //    // /api/redPacket/get_info
    @GET("api/redPacket/get_info")
    Observable<BaseResponse<ResultRedPacketInfo>> getInfo(@Query("redid") String redid, @Query("groupId") String groupId, @Query("type") String type);

    //    // 查看发红包的人
    //  /api/redPacket/info
    @GET("api/redPacket/info")
    Observable<BaseResponse<ResultRedPacketInfo>> redPacket_info(@Query("redid") String redid);

    //    // 查看发红包的人的红包信息
    //  /api/get/records
    @GET("api/get/records")
    Observable<BaseResponse<List<ResultRedRecord>>> redPacket_record_get(@Query("redid") String redid, @Query("groupId") String groupId, @Query("type") String type);

    //    // 获取我发出的红包记录
    //  /api/get/my/records
    @GET("api/get/my/records")
    Observable<BaseResponse<List<ResultRedRecord>>> redPacket_record_my(@Query("payTime") String payTime, @Query("type") String type);

    //    // 登录云信账号
    //  /api/wyim/refresh_token
    @GET("api/wyim/refresh_token")
    Observable<BaseResponse<ResultWyUser>> refresh_token();

    //发红包
//    /api/send/red_package
    @POST("api/send/red_package")
    Observable<BaseResponse<ResultRedPackage>> sendRed_package(@Body SendRedPackage sendRedPackage);

    //    // 神券转账给管理人员
//    :/api/transfer_account
    @POST("api/transfer_account")
    Observable<BaseResponse<ResultTranMoney>> transfer_account(@Body SendTranMoney sendTranMoney);

    //  /api/transfer_info
    @GET("api/transfer_info")
    Observable<BaseResponse<ResultTransferInfo>> transfer_info(@Query("orderId") String orderId);

    //    // 管理人员领取神券
//    :/api/transfer_receive
    @GET("api/transfer_receive")
    Observable<BaseResponse<ResultTransferReceive>> transfer_receive(@Query("orderId") String orderId);

    //    // 神券转增记录
//    :/api/transfer_list
    @POST("api/transfer_list")
    Observable<BaseResponse<List<ResultTranList>>> transfer_list(@Body SendTranferList sendTranMoney);

    //    // 群最大红包发放量
//    /api/red_package/limit
    @GET("api/red_package/limit")
    Observable<BaseResponse<ResultRedPackageLimit>> red_packageLimit();

    //    // 获取红包记录
//    /api/redPacket_record
    @GET("api/redPacket_record")
    Observable<BaseResponse<List<ResultRedRecord>>> redPacket_record(@QueryMap Map<String, String> redid);

    //    // 获取我发的红包记录
//    :/api/redPacket_info_list
    @GET("api/redPacket_info_list")
    Observable<BaseResponse<List<ResultRedInfoList>>> redPacket_info_list(@Query("payTime") String payTime);

    //    // 获取我收到的红包记录
//    /api/redPacket/record
    @GET("api/redPacket/record")
    Observable<BaseResponse<List<ResultRedRecord>>> redPacket_record(@Query("uid") String uid, @Query("redid") String redid, @Query("payTime") String payTime);

    //    // 查看群维护人
//    /api/user/user_list
    @GET("api/user/user_list")
    Observable<BaseResponse<JsonObject>> user_list();

    //................自定义消息
    @GET("api/receive/red/whites")
    Observable<BaseResponse<Object>> redUnpack(@Query("redid") String redid, @Query("type") int type, @Query("whiteList") String whiteList);

    /**
     * Third redUnpack overload, chosen by arity: (String) goes to api/red/unpack, (String, int,
     * String) to api/receive/red/whites, and these four arguments to api/receive/red/forbiddens.
     * All three return an untyped Object payload, so callers must inspect it at runtime.
     */
    @GET("api/receive/red/forbiddens")
    Observable<BaseResponse<Object>> redUnpack(@Query("redid") String redid, @Query("type") int type, @Query("groupId") String groupId, @Query("sendUid") String sendUid);

//    云信业务 : 新增群管理员
    @POST("api/wy/add_administrators")
    Observable<BaseResponse<JsonNull>> add_administrators(@Body SendAddAdministrators sendTranMoney);

    //    云信业务 : 删除群管理员
    @POST("api/wy/del_administrators")
    Observable<BaseResponse<JsonNull>> del_administrators(@Body SendDelAdministrators sendTranMoney);

    //    云信业务 : 创建群
    @POST("api/wy/create_group")
    Observable<BaseResponse<Object>> create_group(@Body SendCreateGroup sendTranMoney);

    //    云信业务 : 解散群
    @POST("api/wy/del_group")
    Observable<BaseResponse<JsonNull>> del_group(@Body SendDelGroup sendTranMoney);

    //    云信业务 : 踢出群
    @POST("api/wy/kick_group")
    Observable<BaseResponse<JsonNull>> kick_group(@Body SendKickGroup sendTranMoney);

    //    云信业务 : 离开群
    @POST("api/wy/leave_group")
    Observable<BaseResponse<JsonNull>> leave_group(@Body SendLeaveGroup sendTranMoney);

    //    云信业务 : 加入群
    @POST("api/wy/join_group")
    Observable<BaseResponse<JsonNull>> join_group(@Body SendJoinGroup sendTranMoney);

    //    云信业务 : 转让群
    @POST("api/wy/transfer_manager")
    Observable<BaseResponse<JsonNull>> transfer_manager(@Body SendTransferManager sendTranMoney);

    //................自定义消息

    //    添加黑名单
    //    /api/rc/add_userblacks
    @POST("api/rc/add_userblacks")
    Observable<BaseResponse<JsonObject>> add_userblacks();

    //    获取融云黑名单列表
    //    /api/rc/get_blacks
    @POST("api/rc/get_blacks")
    Observable<BaseResponse<JsonObject>> get_blacks();

    //    获取被限制登录列表
    //    /api/rc/get_user_Blocks
    @POST("api/rc/get_user_Blocks")
    Observable<BaseResponse<JsonObject>> get_user_Blocks(@Body SendGetUserBlocks getUserBlocks);

    //    获取token
    //    /api/rc/get_token
    @POST("api/rc/get_token")
    Observable<BaseResponse<ResultStringToken>> get_token();

    //    移除黑名单用户
    //    /api/rc/rm_userblacks
    @POST("api/rc/rm_userblacks")
    Observable<BaseResponse<JsonObject>> rm_userblacks(@Body SendRmUserblacks getUserBlocks);

    //    封禁用户登录
    //    /api/rc/add_user_block
    @POST("api/rc/add_user_block")
    Observable<BaseResponse<JsonObject>> add_user_block(@Body SendAddUserBlock addUserBlock);

    //    取消封禁用户登录
    //    /api/rc/rm_user_blocks
    @POST("api/rc/rm_user_blocks")
    Observable<BaseResponse<JsonObject>> rm_user_blocks(@Body SendRmUserBlocks addUserBlock);

    //    刷新用户信息
    //    /api/rc/update_user_info
    @POST("api/rc/update_user_info")
    Observable<BaseResponse<JsonObject>> update_user_info();


/*红包云信接口  */

    //去掉退出该群的红包 /api/redpacket/set_blacks
    @POST("api/redpacket/set_blacks")
    Observable<BaseResponse<JsonNull>> set_blacks(@Body String cancel);

    //获取某个群的红包黑名单 /api/redpacket/get_blacks
    @GET("api/redpacket/get_blacks")
    Observable<BaseResponse<String>> get_blacks(@Query("groupId") String groupId);
}
