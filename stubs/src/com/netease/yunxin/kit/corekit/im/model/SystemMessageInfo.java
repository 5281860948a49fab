// Local stand-in for the NetEase IM UI kit (no registry serves it): a system message: a friend request, a team application or invitation.
package com.netease.yunxin.kit.corekit.im.model;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;

/**
 * Unlike the kit, whose values come from the SDK's system message, this stub stamps time when
 * built and looks sender and team up in LocalIm per call.
 */
public class SystemMessageInfo implements Serializable {
  private final long id;
  private final SystemMessageInfoType infoType;
  private final String fromAccount;
  private final String toAccount;
  private final String targetId;
  private final String content;
  private SystemMessageInfoStatus infoStatus = SystemMessageInfoStatus.Init;
  public boolean unread = true;
  private final long time = System.currentTimeMillis();

  public SystemMessageInfo(long id, SystemMessageInfoType infoType, String fromAccount, String toAccount,
      String targetId, String content) {
    this.id = id;
    this.infoType = infoType;
    this.fromAccount = fromAccount;
    this.toAccount = toAccount;
    this.targetId = targetId;
    this.content = content;
  }

  public long getId() {
    return id;
  }

  public SystemMessageInfoType getInfoType() {
    return infoType;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public String getToAccount() {
    return toAccount;
  }

  public String getTargetId() {
    return targetId;
  }

  public String getContent() {
    return content;
  }

  public long getTime() {
    return time;
  }

  public SystemMessageInfoStatus getInfoStatus() {
    return infoStatus;
  }

  public void setInfoStatus(SystemMessageInfoStatus infoStatus) {
    this.infoStatus = infoStatus;
  }

  public Team getTargetTeam() {
    return LocalIm.teams.get(targetId);
  }

  public UserInfo getFromUserInfo() {
    return UserInfo.of(LocalIm.known(fromAccount));
  }
}
