/*
 * Renders team members as tappable rows that either grant and revoke team manager rights (manager
 * mode) or report taps to a caller (the other mode, chosen by the constructor's isManager flag).
 * onBindViewHolder resets each recycled row, picks a display name, applies the mode's base
 * styling, then restyles by the row's isSelector flag. In manager mode a tap on a non-owner row
 * goes through selectManager to addManager or removeManager, which call the backend and, on the
 * code 200 result, update isSelector and notify ItemOnClickListener. addDataList keeps a backup of
 * the full list, which filter narrows into dataSource and addManager counts to enforce the manager
 * limit.
 */
package com.netease.yunxin.kit.teamkit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import bean.send.SendAddAdministrators;
import bean.send.SendDelAdministrators;

import com.example.baseui.R;
import com.example.baseui.retrofit.MyObserver;
import com.example.baseui.retrofit.NetworkHelper;
import com.example.baseui.util.FilterUtils;
import com.example.baseui.util.util.LogUtils;
import com.example.baseui.util.util.RxHelper;
import com.example.baseui.util.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.teamkit.ui.bean.SelectedUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberManagerMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The item type pairs a member with an isSelector flag, which in manager mode means the member
 * currently holds manager rights.
 */
public class TeamMemberManagerAdapter
    extends TeamCommonAdapter<SelectedUserInfoWithTeam, TeamMemberManagerMyListItemBinding> {

  private ItemOnClickListener mItemOnClickListener;

  private ItemOnClickAccountListener mItemOnClickAccountListener;
  private boolean showGroupIdentify = false;
  private int mPosition = 0;
  private boolean isManager = true;
  /**
   * Single-element buffer shared by all rows: it is cleared and refilled with the tapped account
   * on every tap before being serialized.
   */
  private List<String> accounts = new ArrayList<>();

  /**
   * Full unfiltered list from the last addDataList call; filter reads from it, and addManager
   * counts selected members in it, so it must be set before any row is tapped.
   */
  private List<SelectedUserInfoWithTeam> backupTotalData;
  private Gson gson  = new Gson();
  private final TeamTypeEnum teamTypeEnum;

  /**
   * isManager fixes the mode for the adapter's lifetime: true styles rows as manager toggles,
   * false forwards taps to ItemOnClickAccountListener.
   */
  public TeamMemberManagerAdapter(
      Context context,
      TeamTypeEnum teamType,
      Class<TeamMemberManagerMyListItemBinding> teamMemberMyListItemBindingClass,
      Boolean isManager) {
    super(context, teamMemberMyListItemBindingClass);
    this.teamTypeEnum = teamType;
    this.isManager = isManager;
  }

  public void setItemOnClickListener(ItemOnClickListener itemOnClickAccountListener) {
    this.mItemOnClickListener = itemOnClickAccountListener;
  }

  public void setmItemOnClickAccountListener(
      ItemOnClickAccountListener itemOnClickAccountListener) {
    this.mItemOnClickAccountListener = itemOnClickAccountListener;
  }

  public void setGroupIdentify(boolean showGroupIdentify) {
    this.showGroupIdentify = showGroupIdentify;
  }

  @Override
  public void onBindViewHolder(
      TeamMemberManagerMyListItemBinding binding,
      int position,
      SelectedUserInfoWithTeam data,
      int viewType) {
    // Rows are recycled, so visibility is reset here before the mode and selection branches hide
    // what they do not need.
    binding.tvIdentify.setVisibility(View.VISIBLE);
    binding.tvUserName.setVisibility(View.VISIBLE);
    binding.cavUserIcon.setVisibility(View.VISIBLE);
    binding.ivAdd.setVisibility(View.GONE);

    // Uses the friend alias when the member is a friend with a non-empty alias, otherwise the
    // profile name.
    String chatName = data.userInfoWithTeam.getUserInfo().getName();
    if (ContactRepo.isFriend(data.userInfoWithTeam.getUserInfo().getAccount())) {
      if (!ContactRepo.getFriend(data.userInfoWithTeam.getUserInfo().getAccount()).getAlias().isEmpty()) {
        chatName =
                ContactRepo.getFriend(data.userInfoWithTeam.getUserInfo().getAccount()).getAlias();
      }
    }
    binding.tvUserName.setText(chatName);
    binding.clUser.setBackground(null);
    // Base styling per mode; the isSelector block below then overrides background, text colour and
    // label visibility.
    if (isManager){
      initManager(binding,data);
    }else {
      initProhibit(binding,data);
    }

    UserInfo userInfo = data.userInfoWithTeam.getUserInfo();
    if (userInfo != null) {
        // Selected rows get a green frame and teal text in manager mode, or a red frame, red text
        // and a hidden label otherwise.
        if (data.isSelector){
          binding.clUser.setBackground(isManager ? context.getDrawable(R.drawable.shape_im_bound_green_4) : context.getDrawable(R.drawable.shape_im_bound_red_4));
          binding.tvUserName.setTextColor(isManager ? context.getColor(R.color.teal_text_color) : context.getColor(R.color.red_text));
          binding.tvIdentify.setVisibility(isManager ? View.VISIBLE : View.GONE);
        }else {
          // Unselected rows hide the label unless it currently reads as the owner label, so the
          // owner keeps its tag.
          if (!binding.tvIdentify.getText().toString().equals("群主")) {
            binding.tvIdentify.setVisibility(View.GONE);
          }
          binding.clUser.setBackground(null);
          binding.tvUserName.setTextColor(context.getColor(R.color.black33));
        }
      binding.cavUserIcon.setData(
              userInfo.getAvatar(),
              data.userInfoWithTeam.getName(),
              ColorUtils.avatarColor(userInfo.getAccount()));

      View.OnClickListener onClickListener = v -> {
        // Taps on the team owner do nothing in either mode.
        if (data.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner) {
          return;
        }
        if(isManager){
          selectManager(binding,data,userInfo,v,position, userInfo.getAccount());
        }else {
          // In the other mode the tap is only reported, together with the current isSelector
          // value, and the flag is not changed here.
          mItemOnClickAccountListener.onClick(v, position, userInfo.getAccount(),data.isSelector);
        }
      };
      binding.clUser.setOnClickListener(onClickListener);
    }
  }

  /**
   * Only called when isManager is false, so both ternaries take their second branch: no frame and
   * the default dark text colour.
   */
  private void initProhibit(TeamMemberManagerMyListItemBinding binding, SelectedUserInfoWithTeam data) {
    binding.tvIdentify.setVisibility(View.GONE);
    binding.clUser.setBackground(isManager ? context.getDrawable(R.drawable.shape_im_bound_green_4) : null);
    binding.tvUserName.setTextColor(isManager ? context.getColor(R.color.teal_text_color) : context.getColor(R.color.black33));
  }
  /**
   * Shows the owner label only for an Advanced team when showGroupIdentify is false; managers get
   * their label plus green framing, and everyone else has the label hidden.
   */
  private void initManager(TeamMemberManagerMyListItemBinding binding, SelectedUserInfoWithTeam data) {
    if (!showGroupIdentify
            && data.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner
            && this.teamTypeEnum == TeamTypeEnum.Advanced) {
      // 高级群群主显示"群主"标识
      SetTeamUiKt.teamOwnerText(binding.tvIdentify, this.context);
    } else if (data.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager) {
      // 管理员显示"管理员"标识
      SetTeamUiKt.teamManagerText(binding.tvIdentify, this.context);
      binding.clUser.setBackground(context.getDrawable(R.drawable.shape_im_bound_green_4));
      binding.tvUserName.setTextColor(context.getColor(R.color.teal_text_color));
    }else {
      binding.tvIdentify.setVisibility(View.GONE);
    }
  }

  /**
   * A selected row is demoted and an unselected row is promoted; either way the shared accounts
   * buffer holds just this member's account.
   */
  private void selectManager(TeamMemberManagerMyListItemBinding binding, SelectedUserInfoWithTeam data, UserInfo userInfo, View v, int position, String account) {
    if(data.isSelector){
      accounts.clear();
      accounts.add(userInfo.getAccount());
      removeManager(data, v, position, accounts, account,binding);
    }else {
      accounts.clear();
      accounts.add(userInfo.getAccount());
      addManager(data, v, position, accounts, account, binding);
    }
  }

  /**
   * Clears selection on both the model and the bound row so the row looks demoted before any
   * rebind.
   */
  private void setManagerNo(TeamMemberManagerMyListItemBinding binding, SelectedUserInfoWithTeam data){
    data.isSelector = false;
    binding.clUser.setBackground(null);
    binding.tvUserName.setTextColor(context.getColor(R.color.black33));
  }
  /**
   * Counts selected members across the whole backup list, not just the filtered rows, so the limit
   * holds while a search is active.
   */
  private void addManager(SelectedUserInfoWithTeam data,View v, int position, List<String> accounts,String account,TeamMemberManagerMyListItemBinding binding) {
    int managerCount = 0;
    for (int i = 0; i < backupTotalData.size(); i++) {
      if (backupTotalData.get(i).isSelector){
        LogUtils.d("");
        managerCount++;
      }
    }
    // With 15 members already selected the request is refused and the message shows 15; with 14
    // the call proceeds and can make a 15th.
    if (managerCount >= 15) {
      ToastUtil.shortToast("最多设置" + managerCount + "个管理员");
      return;
    }
    LogUtils.d("managerCount" + managerCount);
    // The backend receives the accounts as a JSON array string, for example ["abc"] for one
    // account.
    String accountSend = gson.toJson(accounts);
    SendAddAdministrators sendCallForm = new SendAddAdministrators(data.userInfoWithTeam.getTeamInfo().getTid(), accountSend,"");
    NetworkHelper.getDefault().add_administrators(sendCallForm)
            .compose(RxHelper.observableIO2Main(this.context))
            .subscribe(new MyObserver<JsonNull>(this.context,false) {
              @Override
              public void onSuccess(JsonNull jsonNull) {
              }

              // the server reports success with code 200 through onFailure
              @Override
              public void onFailure(int code, String message) {
                if (code == 200){
                  data.isSelector = true;
                  // The index is looked up again because the list may have been filtered or
                  // refreshed since binding; if the item is gone, current is -1, no row is
                  // refreshed, and -1 is still passed to the listener.
                  int current = dataSource.indexOf(data);
                  if (current >= 0) {
                    notifyItemChanged(current);
                  }
                  mItemOnClickListener.onClick(v, current, account,true);
                } else {
                  Toast.makeText(TeamMemberManagerAdapter.this.context, message, Toast.LENGTH_SHORT)
                          .show();
                }
              }
            });
  }
  /**
   * Unlike addManager, this reports the position captured at bind time and restyles the bound row
   * directly instead of notifying the adapter.
   */
  private void removeManager(SelectedUserInfoWithTeam data,View v, int position, List<String> accounts,String account,TeamMemberManagerMyListItemBinding binding) {
    String accountSend = gson.toJson(accounts);
    SendDelAdministrators sendDelAdministrators = new SendDelAdministrators(data.userInfoWithTeam.getTeamInfo().getTid(), accountSend,"");
    NetworkHelper.getDefault().del_administrators(sendDelAdministrators)
            .compose(RxHelper.observableIO2Main(this.context))
            .subscribe(new MyObserver<JsonNull>(this.context,false) {
              @Override
              public void onSuccess(JsonNull jsonNull) {
                LogUtils.d("prohibitRedPackage"+jsonNull);
              }

              @Override
              public void onFailure(int code, String message) {
                if (code == 200){
                  // The owner label is left visible while any other label is hidden.
                  if (!binding.tvIdentify.getText().toString().equals("群主")) {
                    binding.tvIdentify.setVisibility(View.GONE);
                  }
                  mItemOnClickListener.onClick(v, position, account,false);
                  // The listener is told first, then the model flag is cleared and the row
                  // restyled.
                  setManagerNo(binding,data);
                } else {
                  Toast.makeText(TeamMemberManagerAdapter.this.context, message, Toast.LENGTH_SHORT)
                          .show();
                }
              }
            });
  }

  /**
   * Promotes the accounts in the shared buffer through the NIM TeamService and reports success to
   * ItemOnClickListener with isAdd true; failures show a fixed toast and exceptions are ignored.
   */
  private void addManagerOld(
      SelectedUserInfoWithTeam data, View v, int position, String account) {
    NIMClient.getService(TeamService.class)
        .addManagers(data.userInfoWithTeam.getTeamInfo().getTid(), accounts)
        .setCallback(
            new RequestCallback<List<TeamMember>>() {
              @Override
              public void onSuccess(List<TeamMember> teamMemberList) {
                mItemOnClickListener.onClick(v, position, account,true);
              }

              @Override
              public void onFailed(int code) {
                Toast.makeText(context, "添加管理员失败", Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onException(Throwable exception) {

              }
            });
  }

  /**
   * Counterpart of addManagerOld for demotion, reporting isAdd false on success.
   */
  private void removeManagerOld(
          SelectedUserInfoWithTeam data, View v, int position, String account) {
    NIMClient.getService(TeamService.class)
            .removeManagers(data.userInfoWithTeam.getTeamInfo().getTid(), accounts)
            .setCallback(
                    new RequestCallback<List<TeamMember>>() {
                      @Override
                      public void onSuccess(List<TeamMember> teamMemberList) {
                        mItemOnClickListener.onClick(v, position, account,false);
                      }

                      @Override
                      public void onFailed(int code) {
                        Toast.makeText(context, "撤销群管理员失败", Toast.LENGTH_SHORT).show();
                      }

                      @Override
                      public void onException(Throwable exception) {

                      }
                    });
  }
  /**
   * The backup is replaced by a copy of the latest batch whether or not isRefresh is set.
   */
  @Override
  public void addDataList(List<SelectedUserInfoWithTeam> data, boolean isRefresh) {
    super.addDataList(data, isRefresh);
    backupTotalData = new ArrayList<>(data);
  }

  /**
   * Empty input restores the full list; otherwise keeps members whose name or account contains the
   * input and orders them by search point.
   */
  public void filter(CharSequence input) {
    if (TextUtils.isEmpty(input)) {
      updateDataAndNotify(backupTotalData);
      return;
    }
    List<SelectedUserInfoWithTeam> data =
        FilterUtils.filter(
            backupTotalData,
            it -> {
              // Name matches score their name length and account matches their account length plus
              // 100, so a name match such as "Ann" (3) sorts ahead of an account match such as
              // "u123" (104).
              if (it.userInfoWithTeam.getName().contains(input)) {
                it.userInfoWithTeam.setSearchPoint(it.userInfoWithTeam.getName().length());
                return true;
              } else if (it.userInfoWithTeam.getTeamInfo().getAccount().contains(input)) {
                it.userInfoWithTeam.setSearchPoint(
                    it.userInfoWithTeam.getTeamInfo().getAccount().length() + 100);
                return true;
              } else {
                return false;
              }
            });
    // Ascending by search point, with nulls placed last.
    Collections.sort(
        data,
        (o1, o2) -> {
          if (o1 == o2) {
            return 0;
          } else if (o1 == null) {
            return 1;
          } else if (o2 == null) {
            return -1;
          }
          return o1.userInfoWithTeam.getSearchPoint() - o2.userInfoWithTeam.getSearchPoint();
        });
    updateDataAndNotify(data);
  }

  /**
   * Flips the flag of the item at position in the visible list and rebinds only that row.
   */
  public void isSelector(int position){
    dataSource.get(position).isSelector =  !dataSource.get(position).isSelector ;
    notifyItemChanged(position);
  }

  /**
   * Replaces the visible list wholesale, so positions from earlier binds no longer line up with
   * it.
   */
  private void updateDataAndNotify(List<SelectedUserInfoWithTeam> data) {
    dataSource.clear();
    dataSource.addAll(data);
    notifyDataSetChanged();
  }

  /**
   * isAdd is true after a member is promoted and false after one is demoted.
   */
  public interface ItemOnClickListener {
    void onClick(View view, int position, String userAccount,boolean isAdd);
  }
  /**
   * isSelector is the row's flag at the moment of the tap.
   */
  public interface ItemOnClickAccountListener {
    void onClick(View view, int position, String userAccount,boolean isSelector);
  }
}
