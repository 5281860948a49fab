// Local stand-in for the NetEase IM UI kit (no registry serves it): the message list. Custom attachments are shown by the view holder
// registered for their type (registerCustomViewHolder); other messages as text. A tap on a message goes to the item click listener.
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class ChatMessageListView extends RecyclerView {
  private static final Map<Integer, Class<? extends ChatBaseMessageViewHolder>> HOLDERS = new HashMap<>();
  private static BiConsumer<android.view.View, ChatMessageBean> itemClick;
  private final List<ChatMessageBean> messages = new ArrayList<>();

  public static void registerCustomViewHolder(int type, Class<? extends ChatBaseMessageViewHolder> holder) {
    HOLDERS.put(type, holder);
  }

  public static void setItemClickListener(BiConsumer<android.view.View, ChatMessageBean> listener) {
    itemClick = listener;
  }

  public ChatMessageListView(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context));
    setAdapter(new Adapter<ChatBaseMessageViewHolder>() {
      @NonNull
      @Override
      public ChatBaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatBaseMessageViewHolderBinding binding =
            ChatBaseMessageViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Class<? extends ChatBaseMessageViewHolder> holder = HOLDERS.get(viewType);
        if (holder != null) {
          try {
            return holder.getConstructor(ChatBaseMessageViewHolderBinding.class, int.class)
                .newInstance(binding, viewType);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
          }
        }
        return new ChatBaseMessageViewHolder(binding, viewType);
      }

      @Override
      public void onBindViewHolder(@NonNull ChatBaseMessageViewHolder holder, int position) {
        ChatMessageBean message = messages.get(position);
        holder.bindData(message, position > 0 ? messages.get(position - 1) : null);
        holder.itemView.setOnClickListener(v -> {
          if (itemClick != null) {
            itemClick.accept(v, message);
          }
        });
      }

      @Override
      public int getItemViewType(int position) {
        IMMessage m = messages.get(position).getMessageData().getMessage();
        return m.getAttachment() instanceof CustomAttachment ? ((CustomAttachment) m.getAttachment()).getType() : 0;
      }

      @Override
      public int getItemCount() {
        return messages.size();
      }
    });
  }

  public void setMessages(List<ChatMessageBean> list) {
    messages.clear();
    if (list != null) {
      messages.addAll(list);
    }
    getAdapter().notifyDataSetChanged();
    if (!messages.isEmpty()) {
      scrollToPosition(messages.size() - 1);
    }
  }

  public int getMessageCount() {
    return messages.size();
  }
}
