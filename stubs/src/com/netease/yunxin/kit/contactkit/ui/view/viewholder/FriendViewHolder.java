// Local stand-in for the NetEase IM UI kit (no registry serves it): a friend row: a check box when selecting, the name.
package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yunxin.kit.contactkit.ui.interfaces.IContactClickListener;
import com.netease.yunxin.kit.contactkit.ui.interfaces.IContactSelectorClickListener;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;

/**
 * Unlike the kit's row, which inflates a layout with an avatar, this stub builds only a check box
 * and a name in code.
 */
public class FriendViewHolder extends BaseContactViewHolder {
  private final CheckBox check;
  private final TextView name;

  public FriendViewHolder(ViewGroup parent) {
    super(new LinearLayout(parent.getContext()));
    LinearLayout row = (LinearLayout) itemView;
    row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    check = new CheckBox(parent.getContext());
    check.setClickable(false);
    name = new TextView(parent.getContext());
    row.addView(check);
    row.addView(name);
  }

  @Override
  public void onBind(BaseContactBean bean, int position) {
    ContactFriendBean friend = (ContactFriendBean) bean;
    name.setText(friend.data.getName());
    check.setVisibility(showSelector ? android.view.View.VISIBLE : android.view.View.GONE);
    check.setChecked(friend.isSelected());
    itemView.setOnClickListener(v -> {
      if (showSelector) {
        friend.setSelected(!friend.isSelected());
        check.setChecked(friend.isSelected());
        IContactSelectorClickListener l = actions == null ? null : actions.selectorListeners.get(bean.viewType);
        if (l != null) {
          l.onSelector(friend.isSelected(), friend);
        }
      } else {
        IContactClickListener l = actions == null ? null : actions.contactListeners.get(bean.viewType);
        if (l != null) {
          l.onClick(position, friend);
        }
      }
    });
  }
}
