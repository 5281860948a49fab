/*
 * Pairs a UserInfoWithTeam with the boolean isSelector in one Serializable holder; both fields are
 * public and given by the constructor.
 */
package com.netease.yunxin.kit.teamkit.ui.bean;

import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;

import java.io.Serializable;

public class SelectedUserInfoWithTeam implements Serializable {

  public UserInfoWithTeam userInfoWithTeam;
  public boolean isSelector;

  public SelectedUserInfoWithTeam(UserInfoWithTeam userInfoWithTeam, boolean isSelector) {
    this.userInfoWithTeam = userInfoWithTeam;
    this.isSelector = isSelector;
  }
}
