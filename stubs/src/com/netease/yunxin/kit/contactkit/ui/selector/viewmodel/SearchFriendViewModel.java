// Local stand-in for the NetEase IM UI kit (no registry serves it): searches the friends by name, alias or account.
package com.netease.yunxin.kit.contactkit.ui.selector.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.searchkit.model.FriendSearchInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendViewModel extends ViewModel {
  private final MutableLiveData<FetchResult<List<FriendSearchInfo>>> queryLiveData = new MutableLiveData<>();

  public LiveData<FetchResult<List<FriendSearchInfo>>> getQueryLiveData() {
    return queryLiveData;
  }

  public void query(String text) {
    List<FriendSearchInfo> found = new ArrayList<>();
    for (FriendInfo f : ContactRepo.getFriendList()) {
      if (f.getAccount().contains(text) || f.getName().contains(text)) {
        found.add(new FriendSearchInfo(f));
      }
    }
    queryLiveData.setValue(new FetchResult<>(LoadStatus.Success, found));
  }
}
