/*
 * Binds team member rows for choosing members to remove. Each row shows a name, an avatar and an
 * owner or manager label, and tapping a row toggles its selection. A selected row is outlined in
 * red, and its account is added to or removed from a shared list that goes to the listener after
 * every toggle. Owner and manager rows cannot be selected. addDataList keeps a copy of the loaded
 * members so that filter can narrow the rows by name or account and restore them all when the
 * query is cleared.
 */
package com.netease.yunxin.kit.teamkit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.baseui.R;
import com.example.baseui.util.FilterUtils;
import com.example.baseui.util.util.ToastUtil;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.teamkit.ui.bean.SelectedUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberDeleteMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamDeleteMemberAdapter
    extends TeamCommonAdapter<SelectedUserInfoWithTeam, TeamMemberDeleteMyListItemBinding> {

  /**
   * Called after every selection toggle; when null, a tap only restyles the row.
   */
  private ItemOnClickListener mItemOnClickListener;
  private boolean showGroupIdentify = false;
  private int mPosition = 0;

  /**
   * Accounts of the selected rows in tap order. The listener always gets this same list object, so
   * later taps change what it holds.
   */
  private List<String> accounts = new ArrayList<>();

  /**
   * Copy of the list last given to addDataList; filter searches it and restores it.
   */
  private List<SelectedUserInfoWithTeam> backupTotalData;
  private final TeamTypeEnum teamTypeEnum;

  public interface ItemOnClickListener {
    /** return call back for onItem click */
    void onClick(
        View view,
        int pos,
        List<String> itemDatas,
        List<SelectedUserInfoWithTeam> selectedUserInfoWithTeams);
  }

  public void setItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
    this.mItemOnClickListener = mItemOnClickListener;
  }

  public void setGroupIdentify(boolean show) {
    this.showGroupIdentify = show;
  }

  public TeamDeleteMemberAdapter(
      Context context,
      TeamTypeEnum teamTypeEnum,
      Class<TeamMemberDeleteMyListItemBinding> vbClass) {
    super(context, vbClass);
    this.teamTypeEnum = teamTypeEnum;
  }

  @Override
  public void onBindViewHolder(
      TeamMemberDeleteMyListItemBinding viewBinding,
      int position,
      SelectedUserInfoWithTeam itemData,
      int viewType) {
    // Rows are recycled, so views hidden or restyled for an earlier item are reset here before
    // this item is applied.
    viewBinding.tvIdentify.setVisibility(View.VISIBLE);
    viewBinding.tvUserName.setVisibility(View.VISIBLE);
    viewBinding.cavUserIcon.setVisibility(View.VISIBLE);
    viewBinding.ivAdd.setVisibility(View.GONE);

    viewBinding.tvUserName.setText(itemData.userInfoWithTeam.getName());
    viewBinding.clUser.setBackground(null);
    // The owner label appears only in Advanced teams and only while showGroupIdentify is false,
    // and a manager label appears in any team; otherwise the label is hidden, so an owner in a
    // non-Advanced team shows none.
    if (!showGroupIdentify
        && itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner
        && teamTypeEnum == TeamTypeEnum.Advanced) {
      SetTeamUiKt.teamOwnerText(viewBinding.tvIdentify, context);
    } else if (itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager) {
      SetTeamUiKt.teamManagerText(viewBinding.tvIdentify, context);
    } else {
      viewBinding.tvIdentify.setVisibility(View.GONE);
    }
    UserInfo userInfo = itemData.userInfoWithTeam.getUserInfo();
    // Without user info the row gets no highlight, avatar or tap handling; clearing the listener
    // stops a recycled row from acting on its previous item.
    if (userInfo == null) {
      viewBinding.clUser.setOnClickListener(null);
      return;
    }

    // Styling follows the isSelector flag stored on the item, so a selection made earlier survives
    // rebinding.
    if (!itemData.isSelector) {
      viewBinding.clUser.setBackground(null);
      viewBinding.tvUserName.setTextColor(context.getColor(R.color.black33));
    } else {
      viewBinding.clUser.setBackground(
          context.getDrawable(R.drawable.shape_im_bound_red_4));
      viewBinding.tvUserName.setTextColor(context.getColor(R.color.red_text));
    }

    viewBinding.cavUserIcon.setData(
        userInfo.getAvatar(),
        itemData.userInfoWithTeam.getName(),
        ColorUtils.avatarColor(userInfo.getAccount()));

    View.OnClickListener listener =
        (v) -> {
          // Owners and managers cannot be picked: a toast is shown and neither the selection nor
          // the listener is touched.
          if (itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner
              || itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager) {
            ToastUtil.shortToast("无法删除群主或群管理");
            return;
          } else {
            // isSelector and accounts change together, so an account is in the list exactly while
            // its row is selected.
            if (!itemData.isSelector) {
              viewBinding.clUser.setBackground(
                  context.getDrawable(R.drawable.shape_im_bound_red_4));
              viewBinding.tvUserName.setTextColor(
                  context.getColor(R.color.red_text));
              itemData.isSelector = true;
              accounts.add(userInfo.getAccount());
            } else {
              itemData.isSelector = false;
              viewBinding.clUser.setBackground(null);
              viewBinding.tvUserName.setTextColor(context.getColor(R.color.black33));
              accounts.remove(userInfo.getAccount());
            }
          }

          if (mItemOnClickListener != null) {
            // position is the one captured when this row was bound.
            mItemOnClickListener.onClick(v, position, accounts, backupTotalData);
          }
        };
    viewBinding.clUser.setOnClickListener(listener);
  }

  @Override
  public void addDataList(List<SelectedUserInfoWithTeam> data, boolean isReload) {
    super.addDataList(data, isReload);
    backupTotalData = new ArrayList<>(data);
  }

  public void filter(CharSequence text) {
    // A null or empty query shows every member again.
    if (TextUtils.isEmpty(text)) {
      updateDataAndNotify(backupTotalData);
    } else {
      List<SelectedUserInfoWithTeam> filterList =
          FilterUtils.filter(
              backupTotalData,
              member -> {
                // Name matches score the name's length, while account-only matches score the
                // account length plus 100. With names under 100 characters, every name match sorts
                // ahead of every account match. Example: for query "o", the name "Tom" scores 3
                // and account "bo1" scores 103.
                if (member.userInfoWithTeam.getName().contains(text)) {
                  member.userInfoWithTeam.setSearchPoint(member.userInfoWithTeam.getName().length());
                  return true;
                }
                if (member.userInfoWithTeam.getTeamInfo().getAccount().contains(text)) {
                  member.userInfoWithTeam.setSearchPoint(
                      member.userInfoWithTeam.getTeamInfo().getAccount().length() + 100);
                  return true;
                }
                return false;
              });
      // Ascending by score, with null items last, so shorter matching names come first.
      Collections.sort(
          filterList,
          (o1, o2) -> {
            if (o1 == o2) {
              return 0;
            } else if (o1 == null) {
              return 1;
            } else if (o2 == null) {
              return -1;
            } else {
              return o1.userInfoWithTeam.getSearchPoint() - o2.userInfoWithTeam.getSearchPoint();
            }
          });
      updateDataAndNotify(filterList);
    }
  }

  private void updateDataAndNotify(List<SelectedUserInfoWithTeam> list) {
    // dataSource is refilled rather than replaced; the backup stays intact because it is a
    // separate list.
    dataSource.clear();
    dataSource.addAll(list);
    notifyDataSetChanged();
  }
}
