// Local stand-in for the NetEase IM UI kit (no registry serves it): a row of the contact list.
package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.contactkit.ui.interfaces.ContactActions;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;

public abstract class BaseContactViewHolder extends RecyclerView.ViewHolder {
  protected ContactActions actions;
  protected boolean showSelector;

  public BaseContactViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  public void setActions(ContactActions actions, boolean showSelector) {
    this.actions = actions;
    this.showSelector = showSelector;
  }

  public abstract void onBind(BaseContactBean bean, int position);
}
