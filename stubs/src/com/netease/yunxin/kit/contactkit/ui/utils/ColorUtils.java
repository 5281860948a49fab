// Local stand-in for the NetEase IM UI kit (no registry serves it): an avatar's colour, picked from the account.
package com.netease.yunxin.kit.contactkit.ui.utils;

public class ColorUtils {
  private static final int[] COLORS = {0xFF60CFA7, 0xFF53C3F3, 0xFF537FF4, 0xFF854FE2, 0xFFBE65D9};

  public static int avatarColor(String account) {
    return COLORS[Math.abs(account == null ? 0 : account.hashCode()) % COLORS.length];
  }
}
