// Local stand-in for the NetEase IM UI kit (no registry serves it): a tap on a contact.
package com.netease.yunxin.kit.contactkit.ui.interfaces;

import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;

public interface IContactClickListener {
  void onClick(int position, BaseContactBean data);
}
