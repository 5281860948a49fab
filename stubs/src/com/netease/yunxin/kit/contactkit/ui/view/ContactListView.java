// Local stand-in for the NetEase IM UI kit (no registry serves it): the contact list: friends, with a selector, or system messages.
package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.contactkit.ui.ILoadListener;
import com.netease.yunxin.kit.contactkit.ui.interfaces.ContactActions;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends FrameLayout {
  private final List<BaseContactBean> data = new ArrayList<>();
  private ContactViewHolderFactory factory = new ContactViewHolderFactory();
  private ContactActions actions;
  private ILoadListener loadListener;
  private boolean showSelector = true;
  private final RecyclerView.Adapter<BaseContactViewHolder> adapter =
      new RecyclerView.Adapter<BaseContactViewHolder>() {
        @NonNull
        @Override
        public BaseContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          return factory.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseContactViewHolder holder, int position) {
          holder.setActions(actions, showSelector);
          holder.onBind(data.get(position), position);
          if (position == data.size() - 1 && loadListener != null && loadListener.hasMore()) {
            loadListener.loadMore(data.get(position));
          }
        }

        @Override
        public int getItemViewType(int position) {
          return data.get(position).viewType;
        }

        @Override
        public int getItemCount() {
          return data.size();
        }
      };

  public ContactListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    RecyclerView list = new RecyclerView(context);
    list.setLayoutManager(new LinearLayoutManager(context));
    list.setAdapter(adapter);
    addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setViewHolderFactory(ContactViewHolderFactory factory) {
    this.factory = factory;
  }

  public void setLoadMoreListener(ILoadListener listener) {
    this.loadListener = listener;
  }

  public void setContactAction(ContactActions actions) {
    this.actions = actions;
    adapter.notifyDataSetChanged();
  }

  public void showSelector(boolean show) {
    this.showSelector = show;
    adapter.notifyDataSetChanged();
  }

  public int getItemCount() {
    return data.size();
  }

  public void onFriendDataSourceChanged(List<ContactFriendBean> friends) {
    data.clear();
    if (friends != null) {
      data.addAll(friends);
    }
    adapter.notifyDataSetChanged();
  }

  public void addContactData(List<? extends BaseContactBean> list) {
    if (list != null) {
      data.addAll(list);
    }
    adapter.notifyDataSetChanged();
  }

  public void addForwardContactData(List<? extends BaseContactBean> list) {
    if (list != null) {
      data.addAll(0, list);
    }
    adapter.notifyDataSetChanged();
  }

  public void updateContactData(BaseContactBean bean) {
    for (int i = 0; i < data.size(); i++) {
      if (same(data.get(i), bean)) {
        data.set(i, bean);
      }
    }
    adapter.notifyDataSetChanged();
  }

  public void removeContactData(BaseContactBean bean) {
    for (int i = data.size() - 1; i >= 0; i--) {
      if (same(data.get(i), bean)) {
        data.remove(i);
      }
    }
    adapter.notifyDataSetChanged();
  }

  public void removeContactData(List<? extends BaseContactBean> list) {
    if (list != null) {
      for (BaseContactBean bean : list) {
        removeContactData(bean);
      }
    }
  }

  public void clearContactData() {
    data.clear();
    adapter.notifyDataSetChanged();
  }

  private static boolean same(BaseContactBean a, BaseContactBean b) {
    if (a == b) {
      return true;
    }
    if (a instanceof ContactFriendBean && b instanceof ContactFriendBean) {
      return ((ContactFriendBean) a).data.getAccount().equals(((ContactFriendBean) b).data.getAccount());
    }
    if (a instanceof com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean
        && b instanceof com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean) {
      return ((com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean) a).data.getId()
          == ((com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean) b).data.getId();
    }
    return false;
  }
}
