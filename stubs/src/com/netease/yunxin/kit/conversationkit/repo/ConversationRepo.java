// Local stand-in for the NetEase IM UI kit (no registry serves it): the current account's conversations and unread count.
package com.netease.yunxin.kit.conversationkit.repo;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the kit, which queries the IM SDK, this stub rescans LocalIm's in-memory messages on each
 * call; a message counts as unread while its uuid is missing from LocalIm.read.
 */
public class ConversationRepo {
  public static int getMsgUnreadCount() {
    int count = 0;
    for (IMMessage m : LocalIm.messages) {
      if (LocalIm.isFor(m, LocalIm.account) && !LocalIm.account.equals(m.getFromAccount())
          && !LocalIm.read.contains(m.getUuid())) {
        count++;
      }
    }
    return count;
  }

  /** Newest first. */
  public static List<ConversationInfo> getSessionList() {
    Map<String, IMMessage> last = new LinkedHashMap<>();
    Map<String, Integer> unread = new LinkedHashMap<>();
    String me = LocalIm.account;
    for (IMMessage m : LocalIm.messages) {
      if (!LocalIm.isFor(m, me)) {
        continue;
      }
      String contact = m.getSessionType() == SessionTypeEnum.Team || !me.equals(m.getSessionId())
          ? m.getSessionId() : m.getFromAccount();
      String key = m.getSessionType() + "/" + contact;
      last.remove(key);
      last.put(key, m);
      if (!me.equals(m.getFromAccount()) && !LocalIm.read.contains(m.getUuid())) {
        unread.merge(key, 1, Integer::sum);
      }
    }
    List<ConversationInfo> out = new ArrayList<>();
    for (Map.Entry<String, IMMessage> e : last.entrySet()) {
      out.add(0, new ConversationInfo(e.getKey().substring(e.getKey().indexOf('/') + 1), e.getValue(),
          unread.getOrDefault(e.getKey(), 0)));
    }
    return out;
  }
}
