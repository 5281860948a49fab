// Local stand-in for the NetEase IM UI kit (no registry serves it): the friend requests sent to the current account, newest first.
// 同意 opens the page registered for accepting one (/mine/path_accept_user_info_page), 拒绝 declines it.
package com.netease.yunxin.kit.contactkit.ui.verify;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;
import com.netease.yunxin.kit.contactkit.ui.view.ContactViewHolderFactory;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.VerifyInfoViewHolder;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoType;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.List;

public class VerifyListActivity extends BaseActivity {
  private VerifyViewModel viewModel;
  private ContactListView list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(this);
    title.setText("好友申请");
    list = new ContactListView(this, null);
    root.addView(title);
    root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setContentView(root);
    viewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
    list.setViewHolderFactory(new ContactViewHolderFactory() {
      @Override
      protected BaseContactViewHolder getCustomViewHolder(ViewGroup parent, int viewType) {
        VerifyInfoViewHolder holder = new VerifyInfoViewHolder(parent);
        holder.setVerifyListener(new VerifyInfoViewHolder.VerifyListener() {
          @Override
          public void onAccept(ContactVerifyInfoBean bean) {
            XKitRouter.withKey("/mine/path_accept_user_info_page").withContext(VerifyListActivity.this)
                .withParam("contact_accountId", bean.data.getFromAccount()).withParam("im_message", bean.data.getContent())
                .withParam("im_message_object", bean).navigate();
          }

          @Override
          public void onReject(ContactVerifyInfoBean bean) {
            viewModel.disagree(bean, new FetchCallback<Void>() {
              @Override
              public void onSuccess(Void param) {
                bean.data.setInfoStatus(SystemMessageInfoStatus.Declined);
                list.updateContactData(bean);
              }

              @Override
              public void onFailed(int code) {
              }

              @Override
              public void onException(Throwable exception) {
              }
            });
          }

          @Override
          public void onLongClick(ContactVerifyInfoBean bean, int pos) {
          }
        });
        return holder;
      }
    });
    viewModel.getFetchResult().observe(this, result -> {
      List<ContactVerifyInfoBean> requests = new ArrayList<>();
      for (ContactVerifyInfoBean bean : result.getData()) {
        if (bean.data.getInfoType() == SystemMessageInfoType.AddFriend) {
          requests.add(bean);
        }
      }
      list.clearContactData();
      list.addContactData(requests);
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    viewModel.fetchVerifyList(false);
  }
}
