// Local stand-in for the NetEase IM UI kit (no registry serves it): the current account's system messages (friend requests, team applications and
// invitations), newest first; resetUnreadCountGroup is the app's addition (marks the team ones read).
package com.netease.yunxin.kit.contactkit.ui.verify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoType;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

public class VerifyViewModel extends ViewModel {
  private final MutableLiveData<FetchResult<List<ContactVerifyInfoBean>>> fetchResult = new MutableLiveData<>();

  public LiveData<FetchResult<List<ContactVerifyInfoBean>>> getFetchResult() {
    return fetchResult;
  }

  public void fetchVerifyList(boolean loadMore) {
    if (loadMore) {
      return;
    }
    List<ContactVerifyInfoBean> list = new ArrayList<>();
    for (int i = LocalIm.systemMessages.size() - 1; i >= 0; i--) {
      SystemMessageInfo info = LocalIm.systemMessages.get(i);
      if (info.getToAccount().equals(LocalIm.account)) {
        list.add(new ContactVerifyInfoBean(info));
      }
    }
    fetchResult.setValue(new FetchResult<>(LoadStatus.Success, list));
  }

  public boolean hasMore() {
    return false;
  }

  public void agree(ContactVerifyInfoBean bean, FetchCallback<Void> callback) {
    SystemMessageInfo info = bean.data;
    if (info.getInfoType() == SystemMessageInfoType.AddFriend) {
      LocalIm.makeFriends(info.getToAccount(), info.getFromAccount());
    } else if (info.getInfoType() == SystemMessageInfoType.ApplyJoinTeam) {
      if (info.getTargetTeam() == null) {
        callback.onFailed(803);
        return;
      }
      LocalIm.members(info.getTargetId()).putIfAbsent(info.getFromAccount(),
          new TeamMember(info.getTargetId(), info.getFromAccount(), TeamMemberType.Normal));
    } else if (info.getInfoType() == SystemMessageInfoType.TeamInvite) {
      if (info.getTargetTeam() == null) {
        callback.onFailed(803);
        return;
      }
      LocalIm.members(info.getTargetId()).putIfAbsent(info.getToAccount(),
          new TeamMember(info.getTargetId(), info.getToAccount(), TeamMemberType.Normal));
    }
    setVerifyStatus(info.getId(), SystemMessageInfoStatus.Passed);
    callback.onSuccess(null);
  }

  public void disagree(ContactVerifyInfoBean bean, FetchCallback<Void> callback) {
    setVerifyStatus(bean.data.getId(), SystemMessageInfoStatus.Declined);
    callback.onSuccess(null);
  }

  public void setVerifyStatus(long id, SystemMessageInfoStatus status) {
    for (SystemMessageInfo info : LocalIm.systemMessages) {
      if (info.getId() == id) {
        info.setInfoStatus(status);
      }
    }
  }

  public void removeNotify(long id) {
    LocalIm.systemMessages.removeIf(info -> info.getId() == id);
  }

  public void resetUnreadCountGroup() {
    for (SystemMessageInfo info : LocalIm.systemMessages) {
      if (info.getToAccount().equals(LocalIm.account) && info.getInfoType() != SystemMessageInfoType.AddFriend) {
        info.unread = false;
      }
    }
  }
}
