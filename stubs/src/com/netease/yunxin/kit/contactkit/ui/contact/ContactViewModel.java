// Local stand-in for the NetEase IM UI kit (no registry serves it): the friend list.
package com.netease.yunxin.kit.contactkit.ui.contact;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactViewModel extends ViewModel {
  private final MutableLiveData<FetchResult<List<ContactFriendBean>>> contactLiveData = new MutableLiveData<>();

  public LiveData<FetchResult<List<ContactFriendBean>>> getContactLiveData() {
    return contactLiveData;
  }

  public void fetchContactList() {
    List<ContactFriendBean> list = new ArrayList<>();
    for (FriendInfo f : ContactRepo.getFriendList()) {
      list.add(new ContactFriendBean(f));
    }
    contactLiveData.setValue(new FetchResult<>(LoadStatus.Success, list));
  }
}
