package com.netease.yunxin.kit.contactkit.ui.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nim.highavailable.LogUtils;
import com.netease.yunxin.kit.common.ui.dialog.ChoiceListener;
import com.netease.yunxin.kit.common.ui.dialog.CommonChoiceDialog;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.ILoadListener;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.activity.BaseListInActivity;
import com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean;
import com.netease.yunxin.kit.contactkit.ui.userinfo.AcceptUserInfoActivity;
import com.netease.yunxin.kit.contactkit.ui.view.ContactViewHolderFactory;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.VerifyInfoViewHolder;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoType;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VerifyGroupListActivity extends BaseListInActivity implements ILoadListener {

  private VerifyViewModel viewModel;
  private List<ContactVerifyInfoBean> verifyInfoBeans = new ArrayList<>();
  private ActivityResultLauncher<Intent> activityResultLauncher;

  @Override
  protected void initView() {
    initTitle("新入群管理", false);

    binding.contactListView.setViewHolderFactory(
        new ContactViewHolderFactory() {
          @Override
          protected BaseContactViewHolder getCustomViewHolder(ViewGroup parent, int viewType) {
            // Only view type 12 gets a VerifyInfoViewHolder with accept, reject and long-press
            // handlers; any other type returns null here.
            if (viewType == 12) {
              VerifyInfoViewHolder verifyInfoViewHolder = new VerifyInfoViewHolder(parent);
              verifyInfoViewHolder.setVerifyListener(
                  new VerifyInfoViewHolder.VerifyListener() {
                    @Override
                    public void onAccept(ContactVerifyInfoBean bean) {
                      List<Long> targetIds = new ArrayList<>();

                      // Collect the ids of every listed entry with the same sender and target as
                      // the tapped one, so one accept covers repeated requests; the tapped entry
                      // itself always matches, so the list is never empty.
                      for (int j = 0; j < verifyInfoBeans.size(); j++) {
                        if (Objects.equals(
                                verifyInfoBeans.get(j).data.getFromAccount(),
                                bean.data.getFromAccount())
                            && Objects.equals(
                                verifyInfoBeans.get(j).data.getTargetId(), bean.data.getTargetId()))
                          targetIds.add(verifyInfoBeans.get(j).data.getId());
                      }
                      LogUtils.d("initFetchVerifyData TAG", targetIds.toString());

                      Intent intent = new Intent();
                      intent.setClass(VerifyGroupListActivity.this, AcceptUserInfoActivity.class);
                      intent.putExtra("contact_accountId", bean.data.getFromAccount());
                      // The cast selects the Serializable overload of putExtra; the ArrayList
                      // built above is Serializable.
                      intent.putExtra("im_message_id", (Serializable) targetIds);
                      intent.putExtra("im_message", bean.data.getContent());
                      intent.putExtra("im_message_object", bean);

                      // The result comes back to the launcher set up in registerResult, which must
                      // be registered during initView before any click can launch it.
                      activityResultLauncher.launch(intent);
                    }

                    @Override
                    public void onReject(ContactVerifyInfoBean bean) {
                      viewModel.disagree(
                          bean,
                          new FetchCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                              // On success, record Declined in the view model and on the shown
                              // bean before redrawing, so the row shows the new status at once.
                              viewModel.setVerifyStatus(
                                  bean.data.getId(), SystemMessageInfoStatus.Declined);
                              bean.data.setInfoStatus(SystemMessageInfoStatus.Declined);
                              binding.contactListView.updateContactData(bean);
                            }

                            @Override
                            public void onFailed(int code) {
                              // False picks the "disagree failed" text for the entry's type.
                              toastResult(false, bean.data.getInfoType());
                            }

                            @Override
                            public void onException(Throwable exception) {
                              toastResult(false, bean.data.getInfoType());
                            }
                          });
                    }

                    @Override
                    public void onLongClick(ContactVerifyInfoBean bean, int pos) {
                      createDeleteDialog(bean, pos);
                    }
                  });

              return verifyInfoViewHolder;
            }

            return null;
          }
        });
    binding.contactListView.setLoadMoreListener(this);
    registerResult();
  }

  private void createDeleteDialog(ContactVerifyInfoBean bean, int pos) {
    CommonChoiceDialog dialog = new CommonChoiceDialog();
    dialog
        .setTitleStr("提示")
        .setContentStr("是否删除此条记录？")
        .setNegativeStr("取消")
        .setPositiveStr("确认")
        .setConfirmListener(
            new ChoiceListener() {
              @Override
              public void onPositive() {
                viewModel.removeNotify(bean.data.getId());
                binding.contactListView.removeContactData(bean);
                dialog.dismiss();
              }

              @Override
              public void onNegative() {
                dialog.dismiss();
              }
            })
        .show(getSupportFragmentManager());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The group unread count is cleared each time the screen becomes visible again, not just on
    // first open.
    viewModel.resetUnreadCountGroup();
    updateView();
  }

  private void registerResult() {
    activityResultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
              @Override
              public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                  if (result.getData() != null) {
                    // Both an OK result and a non-null data intent are needed to close this list;
                    // a cancel or an OK without data keeps it open.
                    finish();
                  }
                }
              }
            });
  }

  @Override
  protected void initData() {
    viewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
    viewModel
        .getFetchResult()
        .observe(
            this,
            verifyResult -> {
              if (verifyResult.getLoadStatus() == LoadStatus.Success) {
                LogUtils.d("initFetchVerifyData", "" + verifyResult.getData());

                // drop undefined and friend requests, only team notifications are listed here
                if (verifyResult != null
                    && verifyResult.getData() != null
                    && verifyResult.getData().size() > 0) {
                  // Filtering removes items in place from the fetched list, so the view and
                  // verifyInfoBeans below both see only the kept entries.
                  Iterator<ContactVerifyInfoBean> it = verifyResult.getData().iterator();
                  while (it.hasNext()) {
                    ContactVerifyInfoBean verifyInfoBean = it.next();
                    if (verifyInfoBean.data.getInfoType() == SystemMessageInfoType.Undefined
                        || verifyInfoBean.data.getInfoType() == SystemMessageInfoType.AddFriend) {
                      it.remove();
                    }
                  }
                }

                binding.contactListView.addContactData(verifyResult.getData());
                // Each successful page is appended to the stored list, which onAccept searches.
                if (verifyResult.getData() != null) {
                  verifyInfoBeans.addAll(verifyResult.getData());
                }
              } else if (verifyResult.getLoadStatus() == LoadStatus.Finish) {
                if (verifyResult.getType() == FetchResult.FetchType.Remove) {
                  binding.contactListView.removeContactData(verifyResult.getData());
                } else if (verifyResult.getType() == FetchResult.FetchType.Add) {
                  // New notifications are inserted at the front, and the unread count is cleared
                  // because the user is already looking at them.
                  addNotifyData(verifyResult.getData());
                  viewModel.resetUnreadCountGroup();
                }
              }
              // The empty or loaded state is refreshed after every emission, whatever its status
              // or type.
              updateView();
            });
    // False asks for the first page; loadMore passes true to continue from where that page ended.
    viewModel.fetchVerifyList(false);
  }

  private void toastResult(boolean agree, SystemMessageInfoType type) {
    String msg = null;
    if (type == SystemMessageInfoType.AddFriend) {
      msg =
          agree
              ? getResources().getString(R.string.agree_add_friend_fail)
              : getResources().getString(R.string.disagree_add_friend_fail);
    } else if (type == SystemMessageInfoType.ApplyJoinTeam) {
      msg =
          agree
              ? getResources().getString(R.string.agree_apply_join_team_fail)
              : getResources().getString(R.string.disagree_apply_join_team_fail);
    } else if (type == SystemMessageInfoType.TeamInvite) {
      msg =
          agree
              ? getResources().getString(R.string.agree_invite_team_fail)
              : getResources().getString(R.string.disagree_invite_team_fail);
    }

    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  private void addNotifyData(List<ContactVerifyInfoBean> notifyList) {
    // A null or empty list changes nothing.
    if (notifyList == null || notifyList.size() < 1) {
      return;
    }
    binding.contactListView.addForwardContactData(notifyList);
    verifyInfoBeans.addAll(0, notifyList);
  }

  @Override
  public boolean hasMore() {
    // Paging stops when the view model reports no more pages.
    return viewModel.hasMore();
  }

  @Override
  public void loadMore(Object o) {
    viewModel.fetchVerifyList(true);
  }
}
