package com.netease.yunxin.kit.teamkit.ui.bean;

import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;

import java.io.Serializable;

/**
 * A cell of the member grid: a member ("data"), or the add / remove button ("add", "reduce") with
 * no member.
 */
public class ManagerUserInfoWithTeam implements Serializable {

  public UserInfoWithTeam userInfoWithTeam;
  public String isAddReduce;

  public ManagerUserInfoWithTeam(UserInfoWithTeam userInfoWithTeam, String isAddReduce) {
    this.userInfoWithTeam = userInfoWithTeam;
    this.isAddReduce = isAddReduce;
  }
}
