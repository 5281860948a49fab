/*
 * Lists contacts and either returns the chosen accounts to the caller or sends a contact card
 * message, depending on the title passed in the intent. onCreate runs initData first, which reads
 * the extras, derives the session type and registers observers on the contact and search view
 * models. initView then wires the confirm button, contact taps, the search box and the
 * selected-list adapter. Tapping a contact fills either the recipient or the card fields,
 * depending on isSend, and opens a dialog whose positive button sends the card. Both observers
 * rebuild the list and mark entries that match the adapter's selection; searchHandler posts
 * queries and is cleared in onDestroy.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.ex.im.MyImUtilKt;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.dialog.ChoiceListener;
import com.netease.yunxin.kit.common.ui.dialog.CommonChoiceDialog;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.contact.ContactViewModel;
import com.netease.yunxin.kit.contactkit.ui.databinding.AddGroupActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.interfaces.ContactActions;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.selector.SelectedListAdapter;
import com.netease.yunxin.kit.contactkit.ui.selector.viewmodel.SearchFriendViewModel;
import com.netease.yunxin.kit.conversationkit.ui.model.CustomerSampleAttachment;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.searchkit.model.FriendSearchInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 选择联系人
 */
public class SelectSingleActivity extends BaseActivity {

  /**
   * Fallback for maxSelectCount when the intent has no "contact_maxCount" extra.
   */
  public static final int DEFAULT_MAX_SELECT_COUNT = 10;
  protected AddGroupActivityLayoutBinding binding;

  // 联系人数据
  private ContactViewModel viewModel;
  private SearchFriendViewModel searchViewModel;
  private ArrayList<String> filterUser;
  private SelectedListAdapter selectedListAdapter;

  private int maxSelectCount = DEFAULT_MAX_SELECT_COUNT;
  private boolean enableReturnName;
  private String title = "";
  /**
   * Card content; initData replaces these with intent extras, which are null when absent, and
   * initCardData may overwrite them with a tapped contact.
   */
  private String name = "";
  private String account = "";
  private String avatar = "";
  /**
   * Recipient of the card message, set from "im_send_session_id" or, when isSend is true, from the
   * tapped contact.
   */
  private String sessionId;
  /**
   * When true, a tapped contact becomes the recipient; otherwise it becomes the card's subject.
   */
  private Boolean isSend;
  private Boolean isTeam;
  private String sendName = ""; // 发送名片的名称
  /**
   * Team when isTeam is true, otherwise P2P; used as the card message's session type.
   */
  private SessionTypeEnum sessionTypeEnum;
  /**
   * Posts search queries on the main thread; onDestroy removes pending posts.
   */
  private Handler searchHandler;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddGroupActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
    // initData must run before initView because it creates searchViewModel, which initView's
    // TextWatcher calls, and reads title, which initView compares. LiveData delivers only once the
    // activity is started, and by then initView has created selectedListAdapter, which the
    // observers use.
    initData();
    searchHandler = new Handler();
    initTitle();
    initView();
  }

  private void initTitle() {
    StatusBarUtils.setStatusBarTranslucent(this, binding.inAddGroupTitle.clTitle);
    binding.inAddGroupTitle.tvTitle.setText(title);
    binding.inAddGroupTitle.ivSearch.setVisibility(View.GONE);
    binding.inAddGroupTitle.ivBack.setOnClickListener(v -> finish());
  }

  protected void initView() {
    // The label changes to confirm only for the card title resource or the contact-picker title;
    // other titles keep the layout's text.
    if (title.equals(getString(R.string.send_card_title)) || title.equals("选择联系人")) {
      binding.tvCreateGroup.setText("确认");
    }
    initSearch();
    // "发起群聊" and "选择联系人" return the selection through selectMember; any other title sends the card
    // at once with the current fields.
    binding.tvCreateGroup.setOnClickListener(
        v -> {
          if (title.equals("发起群聊")) {
            selectMember();
          } else if (title.equals("选择联系人")) {
            selectMember();
          } else {
            sendMessageCard();
          }
        });

    ContactActions actions = new ContactActions();

    // Listener id 1 is a plain tap on a contact: the tapped friend goes to initCardData, then a
    // dialog confirms the send.
    actions.addContactListener(
        1,
        (v, data) -> {
          initCardData(((ContactFriendBean) data).data);
          sendCardDialog();
        });
    binding.contactListView.showSelector(false);
    binding.contactListView.setContactAction(actions);

    LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    // INVISIBLE hides the selected strip but keeps its space in the layout.
    binding.rvSelected.setVisibility(View.INVISIBLE);
    binding.rvSelected.setLayoutManager(layoutManager);
    selectedListAdapter = new SelectedListAdapter();
    // Tapping a chip clears its selected flag and pushes the bean back into the contact list so
    // its row redraws.
    selectedListAdapter.setItemClickListener(
        item -> {
          item.setSelected(false);
          binding.contactListView.updateContactData(item);
        });

    binding.rvSelected.setAdapter(selectedListAdapter);
  }

  /** 初始化发送名片的数据 */
  private void initCardData(FriendInfo friendInfo) {
    // Example: with isSend true, tapping X makes X the recipient and shows X's name in the dialog,
    // while the card still describes the intent's contact. With isSend false, X becomes the card's
    // subject and the recipient stays the intent's session id.
    if (isSend) {
      sessionId = friendInfo.getAccount();
      sendName = friendInfo.getName();
    } else {
      name = friendInfo.getName();
      avatar = friendInfo.getAvatar();
      account = friendInfo.getAccount();
    }
  }

  /** 发送名片的弹窗 */
  private void sendCardDialog() {
    CommonChoiceDialog dialog = new CommonChoiceDialog();
    // sendName changes only when isSend is true; otherwise it is still the "im_send_name" extra.
    dialog
        .setTitleStr("发送名片给")
        .setContentStr(sendName)
        .setNegativeStr("取消")
        .setPositiveStr("发送")
        .setConfirmListener(
            new ChoiceListener() {
              @Override
              public void onPositive() {
                // Positive sends and finishes the activity; negative only dismisses the dialog and
                // leaves the screen open.
                sendMessageCard();
              }

              @Override
              public void onNegative() {
                dialog.dismiss();
              }
            })
        .show(getSupportFragmentManager());
  }

  /** 搜索 */
  private void initSearch() {
    binding.ivClear.setOnClickListener(v -> binding.etSearch.setText(null));
    binding.etSearch.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Clearing the text refetches the full contact list, which the contact observer then
            // redraws.
            if (TextUtils.isEmpty(String.valueOf(s))) {
              binding.ivClear.setVisibility(View.GONE);
              viewModel.fetchContactList();
            } else {
              // A zero delay still defers the query to a later main-thread message instead of
              // running it inline; results come back through the search observer set up in
              // initData.
              searchHandler.postDelayed(
                  () -> {
                    searchViewModel.query(String.valueOf(s));
                  },
                  0);
              binding.ivClear.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  private void sendMessageCard() {

    // The attachment carries the shared contact's name, account and avatar; the message goes to
    // sessionId with the session type derived from isTeam.
    CustomerSampleAttachment attachment = new CustomerSampleAttachment();
    attachment.setData(name, account, avatar);

    IMMessage message =
        MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, "", attachment);
    MyImUtilKt.messageAck(message);

    // The callback is null and the activity finishes right away, so this class handles no send
    // result.
    ChatRepo.sendMessage(message, false, null);
    finish();
  }

  private void selectMember() {
    // An empty selection shows a toast and leaves the screen open with no result set.
    if (getSelectedAccount().size() < 1) {
      Toast.makeText(
              getApplicationContext(),
              getString(com.netease.yunxin.kit.contactkit.ui.R.string.select_empty_tips),
              Toast.LENGTH_LONG)
          .show();
      return;
    }

    Intent intent = new Intent();
    // The result carries the "selected_friends" accounts and, when enableReturnName is set,
    // getSelectedName's list, which may be shorter because it skips friends without user info.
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
        getIntent().getIntExtra("contact_maxCount", DEFAULT_MAX_SELECT_COUNT);
    enableReturnName =
        getIntent()
            .getBooleanExtra("contact_select_friends_name_enable", false);
    name = getIntent().getStringExtra("im_send_card_name");
    sendName = getIntent().getStringExtra("im_send_name");
    account = getIntent().getStringExtra("im_send_card_account");
    avatar = getIntent().getStringExtra("im_send_card_avatar");
    title = getIntent().getStringExtra("im_send_select_single_title");
    sessionId = getIntent().getStringExtra("im_send_session_id");
    // Both flags default to true, so a bare intent means a team session, and a tapped contact
    // becomes the recipient.
    isTeam = getIntent().getBooleanExtra("SESSION_TYPE_IS_TEAM", true);
    isSend = getIntent().getBooleanExtra("CARD_IS_SEND", true);
    if (isTeam) {
      sessionTypeEnum = SessionTypeEnum.Team;
    } else {
      sessionTypeEnum = SessionTypeEnum.P2P;
    }

    viewModel
        .getContactLiveData()
        .observe(
            this,
            result -> {
              // Only Success updates the list; other load statuses are ignored.
              if (result.getLoadStatus() == LoadStatus.Success) {
                List<ContactFriendBean> contactList = filterUser(result.getData());
                List<ContactFriendBean> newContactList = new ArrayList<>();
                // When there are selections, each contact matching a selected account is removed
                // and re-added as a new selected bean, which moves it to the end: [A, B, C] with B
                // selected becomes [A, C, B(selected)].
                if (selectedListAdapter.getSelectedFriends().isEmpty()) {
                  binding.contactListView.onFriendDataSourceChanged(contactList);
                } else {
                  LinkedList<ContactFriendBean> selectedData =
                      selectedListAdapter.getSelectedFriends();
                  for (ContactFriendBean friendBean : contactList) {
                    newContactList.add(friendBean);
                  }
                  for (ContactFriendBean friendBean : contactList) {
                    for (ContactFriendBean selectedBean : selectedData) {
                      if (friendBean.data.getAccount().equals(selectedBean.data.getAccount())) {
                        newContactList.remove(friendBean);
                        newContactList.add(new ContactFriendBean(friendBean.data, true));
                      }
                    }
                  }
                  binding.contactListView.onFriendDataSourceChanged(newContactList);
                }
                // The empty check uses the filtered list, so a list holding only the card's own
                // contact counts as empty.
                boolean isEmpty = contactList == null || contactList.size() < 1;
                showEmptyView(isEmpty);
              }
            });
    viewModel.fetchContactList();

    searchViewModel = new ViewModelProvider(this).get(SearchFriendViewModel.class);
    searchViewModel
        .getQueryLiveData()
        .observe(
            this,
            result -> {
              if (result.getLoadStatus() == LoadStatus.Success) {
                // A non-empty query with no hits clears the list; a non-null empty result then
                // also goes through the block below and pushes an empty list.
                if ((result.getData() == null || result.getData().size() < 1)
                    && !TextUtils.isEmpty(String.valueOf(binding.etSearch.getEditableText()))) {
                  List<FriendSearchInfo> searchData = new ArrayList<>();
                  // 未搜索到内容时清空列表
                  binding.contactListView.clearContactData();
                }
                if (result.getData() != null) {
                  List<FriendSearchInfo> searchData = result.getData();

                  LinkedList<ContactFriendBean> selectedData =
                      selectedListAdapter.getSelectedFriends();
                  // Each hit starts unselected, and a selected copy is appended for each hit whose
                  // account matches a selected bean; filterUser then drops the card's own account
                  // before display.
                  List<ContactFriendBean> newContactList = new ArrayList<>();
                  for (FriendSearchInfo friendSearchInfo : searchData) {
                    newContactList.add(
                        new ContactFriendBean(friendSearchInfo.getFriendInfo(), false));
                  }
                  for (FriendSearchInfo friendBean : searchData) {
                    for (ContactFriendBean selectedBean : selectedData) {
                      if (friendBean
                          .getFriendInfo()
                          .getAccount()
                          .equals(selectedBean.data.getAccount())) {
                        newContactList.remove(selectedBean);
                        newContactList.add(
                            new ContactFriendBean(friendBean.getFriendInfo(), true));
                      }
                    }
                  }
                  List<ContactFriendBean> filterList = filterUser(newContactList);
                  binding.contactListView.onFriendDataSourceChanged(filterList);
                }
              }
            });
  }

  private void showEmptyView(boolean isEmpty) {
    // The confirm button is hidden in both branches.
    if (isEmpty) {
      binding.emptyLayout.setVisibility(View.VISIBLE);
      binding.contactListView.setVisibility(View.GONE);
      binding.tvCreateGroup.setVisibility(View.GONE);
    } else {
      binding.contactListView.setVisibility(View.VISIBLE);
      binding.emptyLayout.setVisibility(View.GONE);
      binding.tvCreateGroup.setVisibility(View.GONE);
    }
  }

  private List<ContactFriendBean> filterUser(List<ContactFriendBean> friends) {
    // Iterates the original list and removes from a copy, dropping every contact whose account
    // equals the card's account field: with account "u2", [u1, u2, u3] becomes [u1, u3].
    List<ContactFriendBean> list = new ArrayList<>(friends);
    for (ContactFriendBean friendBean : friends) {
      if (account.equals(friendBean.data.getAccount())) {
        list.remove(friendBean);
      }
    }
    return list;
  }

  /**
   * Accounts of the adapter's selected friends, in the adapter's order.
   */
  private ArrayList<String> getSelectedAccount() {
    ArrayList<String> list = new ArrayList<>();
    for (ContactFriendBean bean : selectedListAdapter.getSelectedFriends()) {
      list.add(bean.data.getAccount());
    }
    return list;
  }

  /**
   * Uses the user-info name and falls back to the account when the name is empty; friends with
   * null user info are skipped.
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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (searchHandler != null) {
      // Drops any queued search query so it cannot run after destruction.
      searchHandler.removeCallbacksAndMessages(null);
    }
  }
}
