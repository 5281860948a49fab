// Local stand-in for the NetEase IM UI kit (no registry serves it): looks an account up (Success with null data when there is none).
package com.netease.yunxin.kit.contactkit.ui.addfriend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class AddFriendViewModel extends ViewModel {
  private final MutableLiveData<FetchResult<UserInfo>> fetchResult = new MutableLiveData<>();

  public LiveData<FetchResult<UserInfo>> getFetchResult() {
    return fetchResult;
  }

  public void fetchUser(String account) {
    fetchResult.setValue(new FetchResult<>(LoadStatus.Loading));
    UserInfo user = LocalIm.exists(account) ? UserInfo.of(LocalIm.user(account)) : null;
    fetchResult.setValue(new FetchResult<>(LoadStatus.Success, user));
  }
}
