// Local stand-in for the NetEase IM UI kit (no registry serves it): the frame of a message row (sender's name, and a container the subclass
// fills in addContainer()); rows of plain messages show their text.
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class ChatBaseMessageViewHolder extends RecyclerView.ViewHolder {
  protected final ChatBaseMessageViewHolderBinding baseViewBinding;
  protected final ViewGroup parent;
  protected final int type;
  public ChatMessageBean currentMessage;
  private TextView text;

  public ChatBaseMessageViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
    super(binding.getRoot());
    this.baseViewBinding = binding;
    this.parent = binding.getRoot();
    this.type = viewType;
    addContainer();
  }

  public ViewGroup getContainer() {
    return baseViewBinding.messageContainer;
  }

  public void addContainer() {
    text = new TextView(parent.getContext());
    getContainer().addView(text);
  }

  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    currentMessage = message;
    UserInfo from = message.getMessageData().getFromUser();
    baseViewBinding.tvName.setText(from != null ? from.getUserInfoName() : "");
    if (text != null) {
      text.setText(message.getMessageData().getMessage().getContent());
    }
  }
}
