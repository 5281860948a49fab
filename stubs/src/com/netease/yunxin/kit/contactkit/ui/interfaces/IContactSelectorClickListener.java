// Local stand-in for the NetEase IM UI kit (no registry serves it): a contact selected or unselected.
package com.netease.yunxin.kit.contactkit.ui.interfaces;

import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;

public interface IContactSelectorClickListener {
  void onSelector(boolean selected, BaseContactBean data);
}
