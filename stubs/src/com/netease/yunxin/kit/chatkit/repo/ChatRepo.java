// Local stand-in for the NetEase IM UI kit (no registry serves it): sends messages and reads team members.
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

public class ChatRepo {
  public static void sendMessage(IMMessage message, boolean resend, FetchCallback<Void> callback) {
    // The resend flag is ignored here, while the kit passes it on to the SDK's sendMessage.
    LocalIm.send(message).setCallback(new RequestCallback<Void>() {
      @Override
      public void onSuccess(Void param) {
        if (callback != null) {
          callback.onSuccess(null);
        }
      }

      @Override
      public void onFailed(int code) {
        if (callback != null) {
          callback.onFailed(code);
        }
      }

      @Override
      public void onException(Throwable exception) {
        if (callback != null) {
          callback.onException(exception);
        }
      }
    });
  }

  public static TeamMember getTeamMember(String teamId, String account) {
    return LocalIm.member(teamId, account);
  }
}
