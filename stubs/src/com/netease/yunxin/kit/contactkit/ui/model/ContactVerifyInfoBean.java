// Local stand-in for the NetEase IM UI kit (no registry serves it): a system message in the contact list (view type 12).
package com.netease.yunxin.kit.contactkit.ui.model;

import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo;

public class ContactVerifyInfoBean extends BaseContactBean {
  public SystemMessageInfo data;

  public ContactVerifyInfoBean(SystemMessageInfo data) {
    this.data = data;
    this.viewType = 12;
  }
}
