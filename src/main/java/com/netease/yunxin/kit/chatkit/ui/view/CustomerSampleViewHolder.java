/*
 * Shows a contact-card chat message by reading the message's CustomerSampleAttachment and filling
 * an inflated card with its avatar, name and account ID. addContainer creates the card binding
 * that bindData later writes to, so binding must be set before any bind.
 */
package com.netease.yunxin.kit.chatkit.ui.view;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ItemChatCustomerSampleBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.model.CustomerSampleAttachment;

public class CustomerSampleViewHolder extends ChatBaseMessageViewHolder {

    private static final String TAG = "ChatStickerViewHolder";
    private ItemChatCustomerSampleBinding binding;

    public CustomerSampleViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);

    }

    @Override
    public void addContainer() {
        binding = ItemChatCustomerSampleBinding.inflate(LayoutInflater.from(parent.getContext()),
                getContainer(),
                true);
    }

    @Override
    public void bindData(ChatMessageBean currentMessage, ChatMessageBean lastDataMessage) {
        super.bindData(currentMessage, lastDataMessage);
        this.currentMessage = currentMessage;
        // The attachment is cast without a type check, so only messages carrying a
        // CustomerSampleAttachment may reach this holder. A null attachment returns early and
        // leaves the card showing whatever it was last given.
        CustomerSampleAttachment attachment = (CustomerSampleAttachment) currentMessage.getMessageData().getMessage().getAttachment();
        if (attachment == null) {
            return;
        }
        Glide.with(parent.getContext()).load(attachment.getAvatar()).into(binding.rivHeader);
        binding.tvName.setText(attachment.getName());
        // The account is shown after an ID: prefix, so account abc becomes ID:abc.
        binding.tvId.setText("ID:"+attachment.getAccount());
    }

}
