/*
 * Renders a red-packet chat message whose label names a user. bindData parses the message's JSON
 * attach string into RedCustomData and stops early when that, its data or its red packet id is
 * absent. It then resolves a display name and reads an int status keyed by the packet id joined
 * with the current account. The card first gets pending text and full opacity, and known status
 * codes replace the label and dim it.
 */
package com.netease.yunxin.kit.chatkit.ui.view;

import android.view.LayoutInflater;

import com.example.baseui.base.AppContext;
import com.example.baseui.util.util.LogUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ItemChatRedPackageExclusiveBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.conversationkit.ui.model.RedCustomData;
import com.netease.yunxin.kit.corekit.im.IMKitClient;

public class RedPackageExclusiveViewHolder extends ChatBaseMessageViewHolder {

    private static final String TAG = "ChatStickerViewHolder";
    private ItemChatRedPackageExclusiveBinding binding;
     private boolean isRob;

    public RedPackageExclusiveViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void addContainer() {
        binding = ItemChatRedPackageExclusiveBinding.inflate(LayoutInflater.from(parent.getContext()),
                getContainer(),
                true);
    }

    @Override
    public void bindData(ChatMessageBean currentMessage,ChatMessageBean lastDataMessage) {
        super.bindData(currentMessage,lastDataMessage);
        this.currentMessage = currentMessage;
        String attachment = currentMessage.getMessageData().getMessage().getAttachStr();
        if (attachment == null) {
            return;
        }
        // Gson yields null for an empty attach string, which the next check catches, while
        // malformed JSON throws instead.
        RedCustomData redPackageAttachment = new Gson().fromJson( attachment,RedCustomData.class);
        LogUtils.d( "bindData RedPackageAttachment$" + attachment);
        if (redPackageAttachment == null) {
            return;
        }
        if (redPackageAttachment.getData()==null){
            return;
        }
        if (redPackageAttachment.getData().getRedid()==null){
            return;
        }
        // The name starts empty, so a failed user-info lookup, whose exception is swallowed, still
        // leaves a label such as 待领取 on its own.
        String name = "";
        try {
            name = NIMClient.getService(UserService.class).getUserInfo(redPackageAttachment.getData().getUserId()).getName();
        }catch (Exception e){}
        // A non-empty friend alias for the packet's user id takes precedence over the profile
        // name.
        if (ContactRepo.isFriend(String.valueOf(redPackageAttachment.getData().getUserId()))&&!ContactRepo.getFriend(String.valueOf(redPackageAttachment.getData().getUserId())).getAlias().isEmpty()){
            name = ContactRepo.getFriend(String.valueOf(redPackageAttachment.getData().getUserId())).getAlias();
        }
        // The packet id is followed directly by the logged-in account, so id 88 and account bob
        // give the key 88bob, and each user gets a separate status for the same packet.
        int redPackage = AppContext.getRedPackage( ""+redPackageAttachment.getData().getRedid() + IMKitClient.account());
        // Defaults are written before the status checks so a holder bound again after a dimmed
        // packet returns to pending text and full opacity.
        binding.tvRpContent.setText(name+"待领取");
        binding.tvRp.setText(redPackageAttachment.getData().getComment().replace("\n", ""));
        binding.tvMoneyTip.setText("￥"+redPackageAttachment.getData().getTotalAmount());
        binding.getRoot().setAlpha(1f);
        binding.tvTimeRed.setText(redPackageAttachment.getData().getTime());
        // Codes 6101 and 6102 show the name with 已领取, and 6104 shows 已过期. Each of these dims the
        // card to 0.6, and any other code keeps the pending label.
        if (redPackage==6101){
            if (!currentMessage.getMessageData().getFromUser().getAccount().equals(IMKitClient.account())){
                binding.tvRpContent.setText(name+"已领取");
            }else {
                binding.tvRpContent.setText(name+"已领取");
            }
            binding.getRoot().setAlpha(0.6f);
        }
        if (redPackage==6102){//已领取
            binding.tvRpContent.setText(name+"已领取");
            binding.getRoot().setAlpha(0.6f);
        }
        if (redPackage==6104){//已过期
            binding.tvRpContent.setText(name+"已过期");
            binding.getRoot().setAlpha(0.6f);
        }


    }

}
