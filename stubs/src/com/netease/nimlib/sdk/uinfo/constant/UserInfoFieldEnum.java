// Local stand-in for the NetEase IM SDK (no registry serves it): the user-info fields that can be updated.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
  Name, AVATAR, SIGNATURE, GENDER, EMAIL, BIRTHDAY, MOBILE, EXTEND
}
