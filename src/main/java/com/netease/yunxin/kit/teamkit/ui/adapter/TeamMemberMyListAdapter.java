/*
 * Lists team members followed by optional add and remove buttons, chosen per item by its
 * isAddReduce string. Items with a member show avatar, name and a role label, and taps on the
 * avatar or name go to onClickAccount; items without one show an add or reduce icon whose tap goes
 * to onClick with isAdd true or false. addDataList keeps a backup of everything loaded so filter
 * can narrow dataSource and restore it when the search is cleared.
 */
package com.netease.yunxin.kit.teamkit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.baseui.R;
import com.example.baseui.listener.multiclick.OnMultiClickListener;
import com.example.baseui.util.FilterUtils;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.teamkit.ui.bean.ManagerUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamMemberMyListAdapter
    extends TeamCommonAdapter<ManagerUserInfoWithTeam, TeamMemberMyListItemBinding> {

  private ItemOnClickListener mItemOnClickListener;
  private boolean showGroupIdentify = false;
  private List<ManagerUserInfoWithTeam> backupTotalData;
  private final TeamTypeEnum teamTypeEnum;
  private Boolean isAdd;
  private Boolean isReduce;

  /**
   * With this constructor isAdd and isReduce stay null.
   */
  public TeamMemberMyListAdapter(
      Context context,
      TeamTypeEnum teamType,
      Class<TeamMemberMyListItemBinding> teamMemberMyListItemBindingClass) {
    super(context, teamMemberMyListItemBindingClass);
    this.teamTypeEnum = teamType;
  }
  public TeamMemberMyListAdapter(
          Context context,
          TeamTypeEnum teamType,
          Class<TeamMemberMyListItemBinding> teamMemberMyListItemBindingClass,Boolean isAdd, Boolean isReduce) {
    super(context, teamMemberMyListItemBindingClass);
    this.teamTypeEnum = teamType;
    this.isAdd = isAdd;
    this.isReduce = isReduce;
  }

  public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
    this.mItemOnClickListener = itemOnClickListener;
  }

  public void setGroupIdentify(boolean showGroupIdentify) {
    this.showGroupIdentify = showGroupIdentify;
  }

  @Override
  public void onBindViewHolder(
      TeamMemberMyListItemBinding binding,
      int position,
      ManagerUserInfoWithTeam data,
      int viewType) {
    // Rows are recycled, so shared views are made visible again before the item type decides what
    // to hide.
    binding.tvIdentify.setVisibility(View.VISIBLE);
    binding.tvUserName.setVisibility(View.VISIBLE);
    binding.cavUserIcon.setVisibility(View.VISIBLE);
    binding.clUser.setVisibility(View.VISIBLE);
    // isAddReduce must be non-null for every item, since it is compared with equals here and in
    // the click handler.
    if (data.isAddReduce.equals("add")){
      binding.clInfo.setVisibility(View.GONE);
      binding.ivAddReduce.setVisibility(View.VISIBLE);
      binding.ivAddReduce.setImageDrawable(context.getDrawable(R.drawable.ic_team_member_add));
    }
    if (data.isAddReduce.equals("reduce")){
      binding.clInfo.setVisibility(View.GONE);
      binding.ivAddReduce.setVisibility(View.VISIBLE);
      binding.ivAddReduce.setImageDrawable(context.getDrawable(R.drawable.ic_team_member_reduce));
    }
    // The button listener is set on every row, but the button is hidden again below for rows that
    // carry a member.
    binding.ivAddReduce.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (data.isAddReduce.equals("add")){
          mItemOnClickListener.onClick(v, position, true);
        }
        if (data.isAddReduce.equals("reduce")){
          mItemOnClickListener.onClick(v, position, false);
        }
      }
    });
    // A member item always shows the info block and hides the button, even if isAddReduce also
    // names a button.
    if (data.userInfoWithTeam != null) {
      binding.clInfo.setVisibility(View.VISIBLE);
      binding.ivAddReduce.setVisibility(View.GONE);
      UserInfo memberInfo = data.userInfoWithTeam.getUserInfo();
      // Falls back to the team-level name when there is no user profile; a friend alias, when
      // present and non-empty, wins over both.
      String chatName = memberInfo != null ? memberInfo.getName() : data.userInfoWithTeam.getName();
      if (memberInfo != null && ContactRepo.isFriend(memberInfo.getAccount())) {
        if (!ContactRepo.getFriend(data.userInfoWithTeam.getUserInfo().getAccount()).getAlias().isEmpty()) {
          chatName =
                  ContactRepo.getFriend(data.userInfoWithTeam.getUserInfo().getAccount()).getAlias();
        }
      }
      binding.tvUserName.setText(chatName);

      // The owner label appears only in Advanced teams while showGroupIdentify is false; managers
      // always get theirs; other members have it hidden.
      if (!showGroupIdentify
              && data.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner
              && this.teamTypeEnum == TeamTypeEnum.Advanced) {
        // 高级群群主显示"群主"标识
        SetTeamUiKt.teamOwnerText(binding.tvIdentify, this.context);
      } else if (data.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager) {
        // 管理员显示"管理员"标识
        SetTeamUiKt.teamManagerText(binding.tvIdentify, this.context);
      }else {
        binding.tvIdentify.setVisibility(View.GONE);
      }

      UserInfo userInfo = data.userInfoWithTeam.getUserInfo();
      if (userInfo != null) {
        binding.cavUserIcon.setData(
            userInfo.getAvatar(),
            data.userInfoWithTeam.getName(),
            ColorUtils.avatarColor(userInfo.getAccount()));

        // Avatar and name share one listener, and the multi-click base class decides which taps
        // reach onMultiClick.
        OnMultiClickListener onClickListener =
            new OnMultiClickListener() {
              @Override
              public void onMultiClick(View v) {
                mItemOnClickListener.onClickAccount(v, position, userInfo.getAccount());
              }
            };
        binding.cavUserIcon.setOnClickListener(onClickListener);
        binding.tvUserName.setOnClickListener(onClickListener);
      }
    }
  }


  /**
   * A refresh, or the first load, replaces the backup; later pages are appended so filtering
   * covers all loaded members.
   */
  @Override
  public void addDataList(List<ManagerUserInfoWithTeam> data, boolean isRefresh) {
    super.addDataList(data, isRefresh);
    if (isRefresh || backupTotalData == null) {
      backupTotalData = new ArrayList<>(data);
    } else {
      backupTotalData.addAll(data);
    }
  }

  @Override
  public int getItemCount() {
    int size = super.getItemCount();

    return size;
  }


  /**
   * Empty input restores the full backup, including the add and reduce items.
   */
  public void filter(CharSequence input) {
    if (TextUtils.isEmpty(input)) {
      updateDataAndNotify(backupTotalData);
      return;
    }
    List<ManagerUserInfoWithTeam> data =
        FilterUtils.filter(
            backupTotalData,
            it -> {
              // Button items have no member, so they never match and are hidden during a search.
              if (it.userInfoWithTeam != null) {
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
              } else {
                return false;
              }
            });
    // Ascending by search point, where a name match scores its length and an account match its
    // length plus 100, so name matches under 100 characters come first.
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
   * Replaces the visible list and redraws every row.
   */
  private void updateDataAndNotify(List<ManagerUserInfoWithTeam> data) {
    dataSource.clear();
    dataSource.addAll(data);
    notifyDataSetChanged();
  }

  /**
   * onClick handles the add and reduce buttons and onClickAccount handles taps on a member's
   * avatar or name.
   */
  public interface ItemOnClickListener {
    void onClick(View view, int position, boolean isAdd);

    void  onClickAccount(View v, int position, String account);

  }
}
