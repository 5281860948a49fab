// Local stand-in for the NetEase IM UI kit (no registry serves it): makes the contact list's rows; custom view types first.
package com.netease.yunxin.kit.contactkit.ui.view;

import android.view.ViewGroup;

import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.FriendViewHolder;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.VerifyInfoViewHolder;

public class ContactViewHolderFactory {
  public BaseContactViewHolder createViewHolder(ViewGroup parent, int viewType) {
    BaseContactViewHolder holder = getCustomViewHolder(parent, viewType);
    if (holder != null) {
      return holder;
    }
    return viewType == 12 ? new VerifyInfoViewHolder(parent) : new FriendViewHolder(parent);
  }

  protected BaseContactViewHolder getCustomViewHolder(ViewGroup parent, int viewType) {
    return null;
  }
}
