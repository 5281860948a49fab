/*
 * Lets the user tick contacts and sends a contact card as a P2P custom message to the first ticked
 * account. The card's name, account and avatar come from the intent extras. onCreate reads those
 * extras, then initView wires the confirm button and a selector listener that keeps the ticked set
 * in selectedListAdapter within maxSelectCount. initData reads the selection settings and observes
 * the contact list, which filterUser trims of the accounts named in "selector_filter".
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.example.baseui.util.StatusBarUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.contact.ContactViewModel;
import com.netease.yunxin.kit.contactkit.ui.databinding.AddGroupActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.interfaces.ContactActions;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.selector.SelectedListAdapter;
import com.netease.yunxin.kit.conversationkit.ui.model.CustomerSampleAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人
 */
public class SendCardActivity extends BaseActivity {

  /**
   * Declared default; this class falls back to 1 for maxSelectCount instead.
   */
  public static final int DEFAULT_MAX_SELECT_COUNT = 10;
  protected AddGroupActivityLayoutBinding binding;

  // 联系人数据
  private ContactViewModel viewModel;
  private ArrayList<String> filterUser;
  private SelectedListAdapter selectedListAdapter;

  /**
   * Upper bound on ticked contacts; initData sets it after initView, and the selector listener
   * reads it at tap time.
   */
  private int maxSelectCount = 1;
  private boolean enableReturnName;
  private String title = "";
  private String name = "";
  private String account = "";
  private String avatar = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddGroupActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
    // Extras are read before initTitle and initView, which use title.
    title = getIntent().getStringExtra("title");
    name = getIntent().getStringExtra("im_send_card_name");
    account = getIntent().getStringExtra("im_send_card_account");
    avatar = getIntent().getStringExtra("im_send_card_avatar");
    initTitle();
    initView();
    initData();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void initTitle() {
    StatusBarUtils.setStatusBarTranslucent(this, binding.inAddGroupTitle.clTitle);
    binding.inAddGroupTitle.tvTitle.setText(title);
    binding.inAddGroupTitle.ivSearch.setVisibility(View.GONE);
    binding.inAddGroupTitle.ivBack.setOnClickListener(v -> finish());
  }

  protected void initView() {
    // The constant-first comparison tolerates a missing "title" extra.
    if ("选择好友".equals(title)) {
      binding.tvCreateGroup.setText("确认");
    }
    binding.tvCreateGroup.setOnClickListener(
        v -> {
          sendMessageCard();
        });

    ContactActions actions = new ContactActions();

    // Listener id 1 reports selector toggles, with v as the new checked state. Example with
    // maxSelectCount 1: after ticking A, ticking B finds a count of 1 >= 1, so B is unticked and
    // its row refreshed; unticking A removes it and frees the slot.
    actions.addSelectorListener(
        1,
        (v, data) -> {
          if (v) {
            if (selectedListAdapter.getItemCount() >= maxSelectCount) {
              Toast.makeText(
                      SendCardActivity.this,
                      getString(R.string.contact_selector_max_count, String.valueOf(1)),
                      Toast.LENGTH_LONG)
                  .show();
              ((ContactFriendBean) data).setSelected(false);
              binding.contactListView.updateContactData(data);
            } else {
              selectedListAdapter.addFriend((ContactFriendBean) data);
            }
          } else {
            selectedListAdapter.removeFriend((ContactFriendBean) data);
          }
        });
    binding.contactListView.setContactAction(actions);

    LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    binding.rvSelected.setLayoutManager(layoutManager);
    selectedListAdapter = new SelectedListAdapter();
    // Tapping a chip clears that bean's selected flag and refreshes its row in the contact list.
    selectedListAdapter.setItemClickListener(
        item -> {
          item.setSelected(false);
          binding.contactListView.updateContactData(item);
        });

    binding.rvSelected.setAdapter(selectedListAdapter);
  }

  private void sendMessageCard() {
    // Does nothing when nothing is ticked; otherwise it sends to the first ticked account and
    // finishes without setting a result.
    if (!selectedListAdapter.getSelectedFriends().isEmpty()) {
      String selectedOneAccount = getSelectedAccount().get(0);

      CustomerSampleAttachment attachment = new CustomerSampleAttachment();
      attachment.setData(name, account, avatar);

      IMMessage imMessage =
          MessageBuilder.createCustomMessage(
              selectedOneAccount, SessionTypeEnum.P2P, "", attachment);

      ChatRepo.sendMessage(imMessage, false, null);
      finish();
    }
  }

  private void createGroup() {
    // Shows a toast on an empty selection; otherwise it returns the "selected_friends" accounts,
    // plus names when enabled, with RESULT_OK.
    if (getSelectedAccount().size() < 1) {
      Toast.makeText(
              getApplicationContext(),
              getString(R.string.select_empty_tips),
              Toast.LENGTH_LONG)
          .show();
      return;
    }

    Intent intent = new Intent();
    if (!selectedListAdapter.getSelectedFriends().isEmpty()) {
      intent.putExtra("selected_friends", getSelectedAccount());
      if (enableReturnName) {
        intent.putExtra("contact_select_friends_name", getSelectedName());
      }
    }
    setResult(RESULT_OK, intent);
    finish();
  }

  protected void initData() {
    filterUser = getIntent().getStringArrayListExtra("selector_filter");
    maxSelectCount =
        getIntent().getIntExtra("contact_maxCount", 1);
    enableReturnName =
        getIntent()
            .getBooleanExtra("contact_select_friends_name_enable", false);

    viewModel
        .getContactLiveData()
        .observe(
            this,
            result -> {
              // Only Success refreshes; the list is filtered before display, and the empty view
              // follows the filtered size.
              if (result.getLoadStatus() == LoadStatus.Success) {
                List<ContactFriendBean> contactList = filterUser(result.getData());
                binding.contactListView.onFriendDataSourceChanged(contactList);
                boolean isEmpty = contactList == null || contactList.size() < 1;
                showEmptyView(isEmpty);
              }
            });

    viewModel.fetchContactList();
  }

  /**
   * Swaps the empty layout and the contact list; the confirm button is left as it is.
   */
  private void showEmptyView(boolean isEmpty) {
    if (isEmpty) {
      binding.emptyLayout.setVisibility(View.VISIBLE);
      binding.contactListView.setVisibility(View.GONE);
    } else {
      binding.contactListView.setVisibility(View.VISIBLE);
      binding.emptyLayout.setVisibility(View.GONE);
    }
  }

  private List<ContactFriendBean> filterUser(List<ContactFriendBean> friends) {
    // With no filter, the input list itself is returned; otherwise a copy minus the filtered
    // accounts, so filter [u2] turns [u1, u2, u3] into [u1, u3].
    if (filterUser == null || filterUser.isEmpty()) {
      return friends;
    }

    List<ContactFriendBean> list = new ArrayList<>(friends);
    for (ContactFriendBean friendBean : friends) {
      if (filterUser.contains(friendBean.data.getAccount())) {
        list.remove(friendBean);
      }
    }
    return list;
  }

  private ArrayList<String> getSelectedAccount() {
    ArrayList<String> list = new ArrayList<>();
    for (ContactFriendBean bean : selectedListAdapter.getSelectedFriends()) {
      list.add(bean.data.getAccount());
    }
    return list;
  }

  /**
   * Needs at least one ticked friend, because list.get(0) throws IndexOutOfBoundsException on an
   * empty list.
   */
  private String getSelectedOneAccount() {
    ArrayList<String> list = new ArrayList<>();
    for (ContactFriendBean bean : selectedListAdapter.getSelectedFriends()) {
      list.add(bean.data.getAccount());
    }
    return list.get(0);
  }

  /**
   * Falls back to the account when the name is empty and skips friends without user info, so this
   * list can be shorter than getSelectedAccount's.
   */
  private ArrayList<String> getSelectedName() {
    ArrayList<String> list = new ArrayList<>();
    for (ContactFriendBean bean : selectedListAdapter.getSelectedFriends()) {
      if (bean.data.getUserInfo() == null) {
        continue;
      }
      String name = bean.data.getUserInfo().getName();
      if (TextUtils.isEmpty(name)) {
        name = bean.data.getAccount();
      }

      list.add(name);
    }
    return list;
  }

  /**
   * Returns the first collected name, so at least one ticked friend must have user info or get(0)
   * throws.
   */
  private String getSelectedOneName() {
    ArrayList<String> list = new ArrayList<>();
    for (ContactFriendBean bean : selectedListAdapter.getSelectedFriends()) {
      if (bean.data.getUserInfo() == null) {
        continue;
      }
      String name = bean.data.getUserInfo().getName();
      if (TextUtils.isEmpty(name)) {
        name = bean.data.getAccount();
      }

      list.add(name);
    }
    return list.get(0);
  }

  /**
   * Takes the avatar from user info, falling back to the friend's own avatar when empty; it needs
   * a ticked friend with user info, like getSelectedOneName.
   */
  private String getSelectedOneHead() {
    ArrayList<String> list = new ArrayList<>();
    for (ContactFriendBean bean : selectedListAdapter.getSelectedFriends()) {
      if (bean.data.getUserInfo() == null) {
        continue;
      }
      String head = bean.data.getUserInfo().getAvatar();
      if (TextUtils.isEmpty(head)) {
        head = bean.data.getAvatar();
      }

      list.add(head);
    }
    return list.get(0);
  }
}
