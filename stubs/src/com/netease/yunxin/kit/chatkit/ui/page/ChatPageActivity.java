// Local stand-in for the NetEase IM UI kit (no registry serves it): its chat page, for a
// one-to-one chat ("chat_account_id") or a team chat ("chat_account", the Team). Messages show in
// a ChatMessageListView; the input bar sends text, and its buttons open the pages registered for
// red packets, transfers, cards and team info (path_send_red_package, path_send_tran_money,
// path_send_card, path_send_luck_red_package, path_send_exclusive_red_package after a member is
// picked, path_select_single, path_team_setting).
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.chatkit.ui.bean.RedPackageUserInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel;
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatP2PViewModel;
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatTeamViewModel;
import com.netease.yunxin.kit.chatkit.ui.view.input.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.activity.TeamMemberListActivity;

public class ChatPageActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Team team = (Team) getIntent().getSerializableExtra("chat_account");
    String sessionId = team != null ? team.getId() : getIntent().getStringExtra("chat_account_id");
    SessionTypeEnum type = team != null ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
    if (sessionId == null) {
      finish();
      return;
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(this);
    title.setText(team != null ? team.getName() : LocalIm.user(sessionId).getName());
    ChatMessageListView list = new ChatMessageListView(this, null);
    MessageBottomLayout input = new MessageBottomLayout(this, null);
    root.addView(title);
    root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    root.addView(input);
    setContentView(root);

    Class<? extends ChatBaseViewModel> modelClass =
        type == SessionTypeEnum.Team ? ChatTeamViewModel.class : ChatP2PViewModel.class;
    ChatBaseViewModel model = new ViewModelProvider(this).get(modelClass);
    model.init(sessionId, type);
    model.getMessageLiveData().observe(this, list::setMessages);
    model.initFetch(null);
    input.setOnSend(text -> ChatRepo.sendMessage(MessageBuilder.createTextMessage(sessionId, type, text), false, null));
    if (type == SessionTypeEnum.P2P) {
      input.addAction("红包", v -> XKitRouter.withKey("path_send_red_package").withContext(this)
          .withParam("path_send_red_package", sessionId).navigate());
      input.addAction("转账", v -> XKitRouter.withKey("path_send_tran_money").withContext(this)
          .withParam("path_send_tran_money", sessionId).navigate());
      NimUserInfo me = LocalIm.user(LocalIm.account);
      input.addAction("名片", v -> XKitRouter.withKey("path_send_card").withContext(this).withParam("title", "选择好友")
          .withParam("im_send_card_name", me.getName()).withParam("im_send_card_account", me.getAccount())
          .withParam("im_send_card_avatar", me.getAvatar()).navigate());
    } else {
      ActivityResultLauncher<Intent> pickMember = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> {
        String account = r.getData() == null ? null : r.getData().getStringExtra("team_member");
        if (r.getResultCode() == RESULT_OK && account != null) {
          NimUserInfo user = LocalIm.user(account);
          XKitRouter.withKey("path_send_exclusive_red_package").withContext(this).withParam("path_send_exclusive_red_package",
              new RedPackageUserInfo(sessionId, account, user.getName(), user.getAvatar())).navigate();
        }
      });
      input.addAction("拼手气红包", v -> XKitRouter.withKey("path_send_luck_red_package").withContext(this)
          .withParam("path_send_luck_red_package", sessionId).navigate());
      input.addAction("专属红包", v -> pickMember.launch(new Intent(this, TeamMemberListActivity.class)
          .putExtra("team_info", team).putExtra("team_pick", true)));
      input.addAction("名片", v -> XKitRouter.withKey("path_select_single").withContext(this)
          .withParam("im_send_select_single_title", "发送名片").withParam("CARD_IS_SEND", false)
          .withParam("im_send_session_id", sessionId).withParam("im_send_name", team.getName())
          .withParam("im_send_card_account", LocalIm.account).navigate());
      input.addAction("群", v -> XKitRouter.withKey("path_team_setting").withContext(this)
          .withParam("team_teamId", sessionId).navigate());
    }
  }
}
