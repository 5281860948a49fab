/*
 * Binds team member rows for picking one member, shown with a friend alias where one exists. The
 * row whose account equals the stored accounts string is outlined in green. Tapping any non-owner
 * row stores its account, restyles it and rebinds every row, so the highlight moves to the new
 * pick. The listener then receives the account and the user-info name. addDataList keeps a copy of
 * the members so filter can narrow them by name or account and restore them on an empty query.
 */
package com.netease.yunxin.kit.teamkit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.baseui.R;
import com.example.baseui.util.FilterUtils;
import com.netease.nim.highavailable.LogUtils;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.teamkit.ui.bean.SelectedUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberLeaderMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamMemberLeaderListAdapter
    extends TeamCommonAdapter<SelectedUserInfoWithTeam, TeamMemberLeaderMyListItemBinding> {

  /**
   * Called after each non-owner tap with the picked account and name.
   */
  private ItemOnClickListener mItemOnClickListener;
  private boolean showGroupIdentify = false;
  private int mPosition = 0;

  /**
   * Account of the most recently tapped non-owner row. Every row's highlight is derived from it at
   * bind time, which makes the selection single.
   */
  private String accounts = "";

  private List<SelectedUserInfoWithTeam> backupTotalData;
  private final TeamTypeEnum teamTypeEnum;

  public interface ItemOnClickListener {
    /** return call back for onItem click */
    void onClick(View view, String account, String name);
  }

  public void setItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
    this.mItemOnClickListener = mItemOnClickListener;
  }

  public void setGroupIdentify(boolean show) {
    this.showGroupIdentify = show;
  }

  public TeamMemberLeaderListAdapter(
      Context context,
      TeamTypeEnum teamTypeEnum,
      Class<TeamMemberLeaderMyListItemBinding> vbClass) {
    super(context, vbClass);
    this.teamTypeEnum = teamTypeEnum;
  }

  @Override
  public void onBindViewHolder(
      TeamMemberLeaderMyListItemBinding viewBinding,
      int position,
      SelectedUserInfoWithTeam itemData,
      int viewType) {
    // Logs the team id, position and view type joined into one string.
    LogUtils.d("lllTAG", itemData.userInfoWithTeam.getTeamInfo().getTid()+position+viewType);
    // Rows are recycled, so visibility is reset before this item is applied.
    viewBinding.tvIdentify.setVisibility(View.VISIBLE);
    viewBinding.tvUserName.setVisibility(View.VISIBLE);
    viewBinding.cavUserIcon.setVisibility(View.VISIBLE);
    viewBinding.ivAdd.setVisibility(View.GONE);

    // Shows the user-info name unless the member is a friend with a non-empty alias. The alias is
    // only used for the row text; the avatar and the listener use the other names.
    String alias = itemData.userInfoWithTeam.getUserInfo() == null
        ? null : itemData.userInfoWithTeam.getUserInfo().getName();
    if(itemData.userInfoWithTeam.getUserInfo() != null
        && ContactRepo.isFriend(itemData.userInfoWithTeam.getUserInfo().getAccount())
        && !ContactRepo.getFriend(itemData.userInfoWithTeam.getUserInfo().getAccount()).getAlias().isEmpty()){
      alias = ContactRepo.getFriend(itemData.userInfoWithTeam.getUserInfo().getAccount()).getAlias();
    }
    viewBinding.tvUserName.setText(alias);
    // The owner label appears only in Advanced teams while showGroupIdentify is false, and a
    // manager label appears in any team; otherwise the label is hidden.
    if (!showGroupIdentify
        && itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner
        && teamTypeEnum == TeamTypeEnum.Advanced) {
      SetTeamUiKt.teamOwnerText(viewBinding.tvIdentify,context);
    } else if (itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager) {
      SetTeamUiKt.teamManagerText(viewBinding.tvIdentify,context);
    } else {
      viewBinding.tvIdentify.setVisibility(View.GONE);
    }
    UserInfo userInfo = itemData.userInfoWithTeam.getUserInfo();
    // Without user info the row gets no highlight, avatar or new click listener.
    if (userInfo == null) {
      return;
    }

    // The highlight comes from accounts, not from isSelector, so only rows matching the latest
    // pick are green after a rebind.
    if (accounts.equals(userInfo.getAccount())) {
      viewBinding.clUser.setBackground(
          context.getDrawable(R.drawable.shape_im_bound_green_4));
      viewBinding.tvUserName.setTextColor(
          context.getColor(R.color.teal_text_color));
    } else {
      viewBinding.clUser.setBackground(null);
      viewBinding.tvUserName.setTextColor(context.getColor(R.color.black33));
    }

    viewBinding.cavUserIcon.setData(
        userInfo.getAvatar(),
        itemData.userInfoWithTeam.getName(),
        ColorUtils.avatarColor(userInfo.getAccount()));

    View.OnClickListener listener =
        (v) -> {
          // The owner cannot be picked; the tap does nothing and the listener is not called.
          if (itemData.userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner) {
            return;
          }

          // Stored before rebinding so that every row compares against the new pick.
          accounts = userInfo.getAccount();

          // isSelector flips on each tap, but the full rebind below restyles rows from accounts.
          // The tapped row therefore ends up highlighted whatever this branch set.
          if (!itemData.isSelector) {
            itemData.isSelector = true;
            viewBinding.clUser.setBackground(
                context.getDrawable(R.drawable.shape_im_bound_green_4));
            viewBinding.tvUserName.setTextColor(
                context.getColor(R.color.teal_text_color));
          } else {
            itemData.isSelector = false;
            viewBinding.clUser.setBackground(null);
            viewBinding.tvUserName.setTextColor(context.getColor(R.color.black33));
          }
          // Rebinds all rows so the previous pick loses its green outline.
          notifyItemRangeChanged(0,getItemCount());
          if (mItemOnClickListener != null) {
            // Passes the user-info name, not the alias shown in the row.
            mItemOnClickListener.onClick(v, accounts,userInfo.getName());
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
                // ahead of every account match. Example: for query "a", the name "Ann" scores 3
                // and account "xa" scores 102.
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
      // Ascending by score, with null items last, so shorter matching names lead.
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
    // dataSource is refilled in place; the backup survives because it is a separate list.
    dataSource.clear();
    dataSource.addAll(list);
    notifyDataSetChanged();
  }
}
