// Local stand-in for the NetEase IM UI kit (no registry serves it): a system-message row: who, what, and accept/reject or its state.
package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/**
 * Unlike the kit's row, which inflates a layout with an avatar, this stub builds plain text views
 * in code.
 */
public class VerifyInfoViewHolder extends BaseContactViewHolder {
  public interface VerifyListener {
    void onAccept(ContactVerifyInfoBean bean);

    void onReject(ContactVerifyInfoBean bean);

    void onLongClick(ContactVerifyInfoBean bean, int pos);
  }

  private final TextView name;
  private final TextView content;
  private final TextView accept;
  private final TextView reject;
  private final TextView status;
  private VerifyListener listener;

  public VerifyInfoViewHolder(ViewGroup parent) {
    super(new LinearLayout(parent.getContext()));
    LinearLayout row = (LinearLayout) itemView;
    row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    name = new TextView(parent.getContext());
    content = new TextView(parent.getContext());
    accept = new TextView(parent.getContext());
    accept.setText("同意");
    reject = new TextView(parent.getContext());
    reject.setText("拒绝");
    status = new TextView(parent.getContext());
    row.addView(name);
    row.addView(content);
    row.addView(accept);
    row.addView(reject);
    row.addView(status);
  }

  public void setVerifyListener(VerifyListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBind(BaseContactBean bean, int position) {
    ContactVerifyInfoBean info = (ContactVerifyInfoBean) bean;
    UserInfo from = info.data.getFromUserInfo();
    name.setText(from != null ? from.getUserInfoName() : info.data.getFromAccount());
    content.setText(info.data.getContent());
    boolean open = info.data.getInfoStatus() == SystemMessageInfoStatus.Init;
    accept.setVisibility(open ? View.VISIBLE : View.GONE);
    reject.setVisibility(open ? View.VISIBLE : View.GONE);
    status.setVisibility(open ? View.GONE : View.VISIBLE);
    status.setText(info.data.getInfoStatus() == SystemMessageInfoStatus.Passed ? "已同意" : "已拒绝");
    accept.setOnClickListener(v -> {
      if (listener != null) {
        listener.onAccept(info);
      }
    });
    reject.setOnClickListener(v -> {
      if (listener != null) {
        listener.onReject(info);
      }
    });
    itemView.setOnLongClickListener(v -> {
      if (listener != null) {
        listener.onLongClick(info, position);
      }
      return true;
    });
  }
}
