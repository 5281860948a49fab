/*
 * Holds app-wide compile-time constants: layout and navigation-action resource ids for the
 * shopping screens, string keys for passing and caching data between screens, toast prompt texts,
 * payment type and channel tags, and integer codes for group settings. Every member is a const
 * val, so each use is copied into the calling code at compile time rather than read from this
 * object at run time.
 */
package com.example.dypreferred.common

import com.example.dypreferred.R

object MainConstants {

    /**
     * shopping
     */
    const val CART_FRAGMENT = R.layout.fragment_shopping_cart
    /**
     * The *_FRAGMENT values are R.layout ids, while the TO_* values below are R.id action ids, so
     * the two groups cannot be swapped for each other.
     */
    const val HOMW_FRAGMENT = R.layout.fragment_shopping_mall
    const val MINE_FRAGMENT = R.layout.fragment_shopping_mine
    const val CLASSIFY_FRAGMENT = R.layout.fragment_shopping_classify
    const val MEMBER_FRAGMENT = R.layout.fragment_shopping_member
    const val TO_MEMBER_FRAGMENT = R.id.action_navigation_shoppingMall_to_shoppingMemberFragment
    const val TO_MINE_FRAGMENT = R.id.action_navigation_shoppingMall_to_shoppingMineFragment
    const val TO_CLASSIFY_FRAGMENT = R.id.action_navigation_shoppingMall_to_shoppingClassifyFragment
    const val TO_CART_FRAGMENT = R.id.action_navigation_shoppingMall_to_shoppingCartFragment
    /**
     * classify
     */
    const val CLASSIFY_PRODUCT_ID = "id"
    const val CLASSIFY_COSMETICS = "美容彩妆"
    const val CLASSIFY_WASHING = "个人洗护"
    const val CLASSIFY_BRAND = "品牌墙"

    /**
     * login
     */
    const val password_login_type = 0
    /**
     * Together with password_login_type above, these give three distinct login modes: 0 for
     * password, 1 for verification code and 2 for registering, so each value must stay unique.
     */
    const val verify_login_type = 1
    const val register_type = 2
    const val TOKEN_KEY = "token_key" //缓存用户个人的token
    const val RESULT_USERINFO = "result_user_info" //返回用户修改后的个人信息
    const val CHANGE_INFO = "user_info_change" //修改个人信息
    const val MY_USER = "my_user"
    const val WY_USER = "wy_user" //用户的网易云信帐号、同IM帐号
    const val RC_TOKEN = "rc_token" //融云
    const val IM_APP_KEY = "YOUR_IM_APP_KEY"
    const val COMMON_ADDRESS_KEY = "common_address_key"
    const val KEY_CHANGE_NICK = "key_change_nick" //修改昵称的key
    const val KEY_ADD_ADDRESS = "key_add_address" //添加地址
    const val COMMON_ADDRESS_KEY_FINISH = "common_address_key_finish" //地址finish
    /**
     * Keys are matched by their string value, not their constant name, so whatever reads this key
     * must use the same "BAST" text.
     */
    const val GOOD_DETAIL = "BAST"
    const val KEY_ADD_MANAGER_ADDRESS = "key_add_manager_address"
    const val APAY_URL: String = "https://mobile.alipay.com/index.htm?cid=wap_dc"
    /**
     * Promt
     */

    const val TOAST_TIP_PHONE = "请输入手机号"
    const val TOAST_TIP_AGREEMENT = "请确认已阅读并同意服务协议和隐私政策"
    const val TOAST_TIP_PASSWORD = "请输入密码"
    const val TOAST_TIP_CONFIRM_PHONE = "请输入正确的手机号"

    /**
     * huifubao
     */
    const val PAY_FROM_HUIFUBAO = "huifubao"
    const val PAY_CHANNEL_HUIFUBAO = "fast_bank"


    /**
     * 每日一平品
     */
    const val MALL_DAY_PER_FIRST = "firstList"//第一张最新的组合
    const val MALL_DAY_PER_COMBINATION = "combinationList"//第二张最热的组合
    const val TICKET_DETAIL = "goods_detail_data"
    const val APPRAISE_GOOD = "goods"
    const val PAY_TYPE_HUI_FU_TIAN_XIA_WX = "PAY_TYPE_WX"               //汇付天下微信
    const val PAY_TYPE_HUI_FU_TIAN_XIA_ALIPAY = "PAY_TYPE_ALIPAY"         //汇付天下支付宝
    const val PAY_TYPE_BANK_HUI_FU_BAO = "PAY_TYPE_BANK"             //汇富宝
    const val HOME = "select_fragment"
    const val SELECTED_ACTIVITY = "selectedActivity"
    /**
     * Each group of team settings reuses the codes 0 and 1, so a code has meaning only together
     * with its setting; for example, 0 means no verification for TEAM_MAGREE but manager
     * permission for TEAM_INVITEMODE.
     */
    const val TEAM_MAGREE_NOAUTH = 0//不用验证
    const val TEAM_MAGREE_NEEDAUTH = 1//需要验证
    const val TEAM_JOINMODE_NOAUTH = 0//允许任何人申请加入群
    /**
     * Join-mode codes do not follow strictness: 0 lets anyone apply, 1 needs manager verification
     * and 2 lets nobody join, so comparing them with < or > gives wrong results.
     */
    const val TEAM_JOINMODE_NO = 2//不允许任何人加入群
    const val TEAM_JOINMODE_MANAGER = 1//需要组长、管理员验证
    const val TEAM_INVITEMODE_MANAGER = 0//管理权限
    const val TEAM_INVITEMODE_ALL = 1//所有人
    const val TEAM_UPCUSTOMMODE_ALL = 1//所有人
    const val TEAM_UPTINFOMODE_ALL = 1//所有人
    const val TEAM_UPCUSTOMMODE_MANAGER = 0//管理权限
    const val TEAM_BE_INVITEMODE_NEEDAUTH = 0//需要管理员的验证
    const val TEAM_BE_INVITEMODE_NOAUTH = 1//不用管理员的验证
    const val TEAM_UPTINFOMODE_MANAGER = 0//管理权限
    /**
     * This is a count of 200 people, not a mode code like the values above.
     */
    const val TEAM_TEAMMEMBERLIMIT = 200//拉人限制
}
