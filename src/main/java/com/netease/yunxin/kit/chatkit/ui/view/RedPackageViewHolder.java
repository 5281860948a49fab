/*
 * Renders a red-packet chat message as an amount-and-status card. bindData parses the message's
 * JSON attach string into RedCustomData with a Gson kept in a field and stops when the data or red
 * packet id is missing. It then derives the card label and opacity from an int status keyed by the
 * packet id followed by the current account.
 */
package com.netease.yunxin.kit.chatkit.ui.view;

import android.view.LayoutInflater;

import com.example.baseui.base.AppContext;
import com.example.baseui.util.util.LogUtils;
import com.google.gson.Gson;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ItemChatRedPackageBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.model.RedCustomData;
import com.netease.yunxin.kit.corekit.im.IMKitClient;

public class RedPackageViewHolder extends ChatBaseMessageViewHolder {

    private static final String TAG = "ChatStickerViewHolder";
    private ItemChatRedPackageBinding binding;
    private Gson gson;
     private boolean isRob;

    public RedPackageViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void addContainer() {
        binding = ItemChatRedPackageBinding.inflate(LayoutInflater.from(parent.getContext()),
                getContainer(),
                true);
    }

    @Override
    public void bindData(ChatMessageBean currentMessage,ChatMessageBean lastDataMessage) {
        super.bindData(currentMessage,lastDataMessage);
        this.currentMessage = currentMessage;
        String attachment = currentMessage.getMessageData().getMessage().getAttachStr();
        if (attachment == null){
            return;
        }
        gson=new Gson();
      RedCustomData redPackageAttachment = gson.fromJson( attachment,RedCustomData.class);
        LogUtils.d( "bindData RedPackageAttachment$attachment "+attachment);
        if (redPackageAttachment==null){
            return;
        }
        if (redPackageAttachment.getData()==null){
            return;
        }
        if (redPackageAttachment.getData().getRedid()==null){
            return;
        }
        LogUtils.d( "bindData RedPackageAttachment$"+redPackageAttachment);
        // For packet id 7 and account amy, the lookup key is 7amy.
        int redPackage = AppContext.getRedPackage(""+redPackageAttachment.getData().getRedid() + IMKitClient.account());
        String s = " ￥"+redPackageAttachment.getData().getTotalAmount();
        // Pending text and full opacity are set first, so a holder bound again loses any dimmed
        // state from its previous message.
        binding.tvRpContent.setText("待领取"+s);
        binding.tvRp.setText(redPackageAttachment.getData().getComment().replace("\n", ""));
        binding.getRoot().setAlpha(1f);
        binding.tvTimeRed.setText(redPackageAttachment.getData().getTime());
        // Under 6101 the label depends on who sent the message: a receiver sees 已领取, while the
        // sender, whose account equals the current one, sees 已被领取. The card is dimmed in both
        // cases.
        if (redPackage==6101){
            if (!currentMessage.getMessageData().getFromUser().getAccount().equals(IMKitClient.account())){
                binding.tvRpContent.setText("已领取"+s);
            }else {
                binding.tvRpContent.setText("已被领取"+s);
            }
            binding.getRoot().setAlpha(0.6f);
        }
        // 6102 and 6104 overwrite the label with 已领取 or 已过期 and dim the card to 0.6, and other
        // codes keep the pending label.
        if (redPackage==6102){//已领取
            binding.tvRpContent.setText("已领取"+s);
            binding.getRoot().setAlpha(0.6f);
        }

        if (redPackage==6104){//已过期
            binding.tvRpContent.setText("已过期"+s);
            binding.getRoot().setAlpha(0.6f);
        }


    }

}
