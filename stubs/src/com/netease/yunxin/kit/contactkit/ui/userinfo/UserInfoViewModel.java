// Local stand-in for the NetEase IM UI kit (no registry serves it): a user's page: info, alias, black list, friendship; addOneFriend is the
// app's addition (agree or add directly makes friends, otherwise a friend request is sent).
package com.netease.yunxin.kit.contactkit.ui.userinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.model.ContactUserInfoBean;
import com.netease.yunxin.kit.corekit.im.model.FriendVerifyType;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.Collections;
import java.util.List;

public class UserInfoViewModel extends ViewModel {
  private final MutableLiveData<FetchResult<ContactUserInfoBean>> fetchResult = new MutableLiveData<>();
  private final MutableLiveData<FetchResult<List<UserInfo>>> userInfoLiveData = new MutableLiveData<>();

  public LiveData<FetchResult<ContactUserInfoBean>> getFetchResult() {
    return fetchResult;
  }

  public LiveData<FetchResult<List<UserInfo>>> getUserInfoLiveData() {
    return userInfoLiveData;
  }

  public void fetchData(String account) {
    if (account == null) {
      return;
    }
    ContactUserInfoBean bean = new ContactUserInfoBean(UserInfo.of(LocalIm.user(account)));
    bean.friendInfo = ContactRepo.getFriend(account);
    bean.isFriend = bean.friendInfo != null;
    bean.isBlack = LocalIm.account != null && LocalIm.blacksOf(LocalIm.account).contains(account);
    fetchResult.setValue(new FetchResult<>(LoadStatus.Success, bean));
  }

  public void updateAlias(String account, String alias) {
    if (ContactRepo.isFriend(account)) {
      LocalIm.friendsOf(LocalIm.account).put(account, alias == null ? "" : alias);
    }
    userInfoLiveData.setValue(new FetchResult<>(LoadStatus.Finish,
        Collections.singletonList(UserInfo.of(LocalIm.user(account)))));
  }

  public void addBlack(String account) {
    LocalIm.blacksOf(LocalIm.account).add(account);
  }

  public void removeBlack(String account) {
    LocalIm.blacksOf(LocalIm.account).remove(account);
  }

  public void deleteFriend(String account) {
    LocalIm.friendsOf(LocalIm.account).remove(account);
    LocalIm.friendsOf(account).remove(LocalIm.account);
  }

  public void addOneFriend(String account, FriendVerifyType type, String message,
      FetchCallback<Void> callback, RequestCallback<Void> requestCallback) {
    if (LocalIm.account == null || !LocalIm.exists(account)) {
      callback.onFailed(404);
      return;
    }
    if (type == FriendVerifyType.VerifyRequest) {
      LocalIm.friendRequest(LocalIm.account, account, message);
    } else {
      LocalIm.makeFriends(LocalIm.account, account);
    }
    callback.onSuccess(null);
  }
}
