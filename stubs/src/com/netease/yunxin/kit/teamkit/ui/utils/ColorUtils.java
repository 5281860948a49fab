// Local stand-in for the NetEase IM UI kit (no registry serves it): an avatar's colour, picked from the account.
package com.netease.yunxin.kit.teamkit.ui.utils;

public class ColorUtils {
  public static int avatarColor(String account) {
    return com.netease.yunxin.kit.contactkit.ui.utils.ColorUtils.avatarColor(account);
  }
}
