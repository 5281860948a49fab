// Local stand-in for the NetEase IM UI kit (no registry serves it): a one-to-one chat, with the peer's user info.
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class ChatP2PViewModel extends ChatBaseViewModel {
  private final MutableLiveData<FetchResult<UserInfo>> p2pUserInfoLiveData = new MutableLiveData<>();

  public LiveData<FetchResult<UserInfo>> getP2pUserInfoLiveData() {
    return p2pUserInfoLiveData;
  }

  public void getP2pUserInfo(String account) {
    if (account == null || !LocalIm.exists(account)) {
      p2pUserInfoLiveData.setValue(new FetchResult<>(LoadStatus.Error));
      return;
    }
    p2pUserInfoLiveData.setValue(new FetchResult<>(LoadStatus.Success, UserInfo.of(LocalIm.user(account))));
  }
}
