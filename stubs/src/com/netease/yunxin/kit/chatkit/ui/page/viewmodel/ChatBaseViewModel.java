// Local stand-in for the NetEase IM UI kit (no registry serves it): a session's messages, kept current as messages arrive.
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ChatBaseViewModel extends ViewModel {
  protected String sessionId;
  protected SessionTypeEnum sessionType;
  private final MutableLiveData<List<ChatMessageBean>> messageLiveData = new MutableLiveData<>();
  private final Consumer<IMMessage> receiver = m -> {
    if (sessionId != null && m.getSessionType() == sessionType
        && LocalIm.session(LocalIm.account == null ? "" : LocalIm.account, sessionId, sessionType).contains(m)) {
      initFetch(null);
    }
  };

  public void init(String sessionId, SessionTypeEnum sessionType) {
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    if (!LocalIm.receivers.contains(receiver)) {
      LocalIm.receivers.add(receiver);
    }
  }

  public LiveData<List<ChatMessageBean>> getMessageLiveData() {
    return messageLiveData;
  }

  /**
   * The anchor is ignored and the whole session is reloaded each time, whereas the kit loads
   * history relative to the anchor message.
   */
  public void initFetch(IMMessage anchor) {
    if (sessionId == null || LocalIm.account == null) {
      return;
    }
    List<ChatMessageBean> list = new ArrayList<>();
    for (IMMessage m : LocalIm.session(LocalIm.account, sessionId, sessionType)) {
      list.add(new ChatMessageBean(new IMMessageInfo(m)));
      LocalIm.read.add(m.getUuid());
    }
    messageLiveData.postValue(list);
  }

  @Override
  protected void onCleared() {
    LocalIm.receivers.remove(receiver);
  }
}
