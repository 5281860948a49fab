/*
 * Renders a red-packet chat message as an amount-and-status card. bindData parses the message's
 * JSON attach string into RedCustomData and returns early if it, its data or its red packet id is
 * missing. It then reads an int status keyed by the packet id plus the current account and picks
 * the label from it.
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

public class RedPackageLuckViewHolder extends ChatBaseMessageViewHolder {

    private static final String TAG = "ChatStickerViewHolder";
     private boolean isRob;
    private ItemChatRedPackageBinding binding;

    public RedPackageLuckViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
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
        if (attachment == null) {
            return;
        }

        RedCustomData redPackageAttachment = new Gson().fromJson( attachment,RedCustomData.class);
        LogUtils.d( "bindData RedPackageAttachment$" + attachment);
        if (redPackageAttachment==null){
            return;
        }
        if (redPackageAttachment.getData()==null){
            return;
        }
        if (redPackageAttachment.getData().getRedid()==null){
            return;
        }
        int redPackage = AppContext.getRedPackage( "" + redPackageAttachment.getData().getRedid() + IMKitClient.account());
        // The amount suffix is shared by every label, so a total of 5.00 gives 待领取 ￥5.00 before
        // any status check.
        String s = " ￥"+redPackageAttachment.getData().getTotalAmount();
        binding.tvRpContent.setText("待领取"+s);
        // Line breaks in the packet's comment are removed so it reads as one line.
        binding.tvRp.setText(redPackageAttachment.getData().getComment().replace("\n", ""));
        // Opacity is reset to 1 on every bind, so a holder that last showed a dimmed packet does
        // not stay faded.
        binding.getRoot().setAlpha(1f);
        binding.tvTimeRed.setText(redPackageAttachment.getData().getTime());
        // Codes 6101, 6102, 6104 and 6113 each replace the label prefix and dim the card to 0.6.
        // Because the checks are separate ifs, a code that matches none of them keeps the pending
        // label.
        if (redPackage==6101){//已领取
            binding.tvRpContent.setText("已领取"+s);
            binding.getRoot().setAlpha(0.6f);
        }
        if (redPackage==6102){//已抢光
            binding.tvRpContent.setText("已抢光"+s);
            binding.getRoot().setAlpha(0.6f);
        }

        if (redPackage==6104){//已过期
            binding.tvRpContent.setText("已过期"+s);
            binding.getRoot().setAlpha(0.6f);
        }
        if (redPackage==6113){//没有领取资格
            binding.tvRpContent.setText("没有领取资格"+s);
            binding.getRoot().setAlpha(0.6f);
        }
    }
}
