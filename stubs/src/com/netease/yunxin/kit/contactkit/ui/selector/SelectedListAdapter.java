// Local stand-in for the NetEase IM UI kit (no registry serves it): the row of selected friends above a selector; a tap unselects.
package com.netease.yunxin.kit.contactkit.ui.selector;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;

import java.util.LinkedList;

public class SelectedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface ItemClickListener {
    void onClick(ContactFriendBean item);
  }

  private final LinkedList<ContactFriendBean> selected = new LinkedList<>();
  private ItemClickListener itemClickListener;

  public void setItemClickListener(ItemClickListener listener) {
    this.itemClickListener = listener;
  }

  public void addFriend(ContactFriendBean friend) {
    selected.add(friend);
    notifyDataSetChanged();
  }

  public void removeFriend(ContactFriendBean friend) {
    selected.removeIf(f -> f.data.getAccount().equals(friend.data.getAccount()));
    notifyDataSetChanged();
  }

  public LinkedList<ContactFriendBean> getSelectedFriends() {
    return selected;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ContactFriendBean friend = selected.get(position);
    ((TextView) holder.itemView).setText(friend.data.getName());
    holder.itemView.setOnClickListener(v -> {
      removeFriend(friend);
      if (itemClickListener != null) {
        itemClickListener.onClick(friend);
      }
    });
  }

  @Override
  public int getItemCount() {
    return selected.size();
  }
}
