/*
 * Edits a team announcement for a caller that waits for a result. onCreate reads the privilege,
 * team id, current text, group flag and team type from the intent and fills the field; without
 * privilege the field becomes read-only and the save controls are hidden. The confirm button sends
 * the field text through TeamSettingViewModel.updateInfoAnnouncement, and the announcement
 * LiveData observer then records whether the stored value changed and finishes. finish returns the
 * new text with RESULT_OK only when the user had privilege and a change was reported.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamUpdateNameActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

/**
 * 更新群公告页面
 */
public class TeamUpdateAnnouncementActivity extends BaseActivity {
    /**
     * Display suffix for the counter, giving "12/30" for 12 characters; nothing in this class
     * stops longer input.
     */
    private static final String MAX_COUNT_STR = "/30";
    private boolean hasPrivilege;
    private String teamId;
    private final TeamSettingViewModel model = new TeamSettingViewModel();
    private String lastTeamName;
    private String teamName;
    private TeamUpdateNameActivityBinding binding;
    private boolean isGroup;
    /**
     * Set only by the announcement observer, when the returned value differs from the text the
     * screen opened with; finish sends a result only when this is set.
     */
    private boolean canUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeamUpdateNameActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        changeStatusBarColor(R.color.color_eff1f4);
        hasPrivilege = getIntent().getBooleanExtra("update_info_privilege", false);
        teamId = getIntent().getStringExtra("team_teamId");
        lastTeamName = getIntent().getStringExtra("im_team_announcement");
        isGroup = getIntent().getBooleanExtra("team_group_tag", false);
        TeamTypeEnum mTeamType = (TeamTypeEnum) getIntent().getSerializableExtra("team_type");
        // Only a non-group Advanced team gets the announcement title; every other combination
        // shows the team_group_name_title string.
        if (mTeamType == TeamTypeEnum.Advanced && !isGroup) {
            binding.tvTitle.setText("编辑群公告");
        } else {
            binding.tvTitle.setText(R.string.team_group_name_title);
        }
        teamName = lastTeamName;
        binding.tvCancel.setOnClickListener(v -> finish());
        if (!TextUtils.isEmpty(lastTeamName)) {
            binding.etName.setText(lastTeamName);
            binding.ivClear.setVisibility(View.VISIBLE);
            binding.tvFlag.setText(lastTeamName.length() + MAX_COUNT_STR);

        }
        // Without privilege the field is disabled and the save, clear and confirm controls are
        // hidden, leaving tvRightEdit visible; finish then returns no result.
        if (!hasPrivilege) {
            binding.tvSave.setVisibility(View.GONE);
            binding.etName.setEnabled(false);
            binding.ivClear.setVisibility(View.GONE);
            binding.tvRightEdit.setVisibility(View.VISIBLE);
            binding.tvConfirm.setVisibility(View.GONE);
        }

        binding.etName.requestFocus();
        binding.ivClear.setOnClickListener(view -> binding.etName.setText(""));

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text disables tvSave, but the counter uses the raw length, so
                // "ab " enables save and shows "3/30".
                if (TextUtils.isEmpty(String.valueOf(editable).trim())) {
                    binding.ivClear.setVisibility(View.GONE);
                    binding.tvSave.setAlpha(0.5f);
                    binding.tvSave.setEnabled(false);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.tvSave.setAlpha(1f);
                    binding.tvSave.setEnabled(true);

                }
                binding.tvFlag.setText(String.valueOf(editable).length() + MAX_COUNT_STR);
            }
        });

        binding.tvConfirm.setText("保存");
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String teamName = String.valueOf(binding.etName.getText());
                model.updateInfoAnnouncement(teamId, teamName);
            }
        });

        // A successful save that returns the same text as before leaves canUpdate false, so the
        // screen closes with no result and no toast; teamName takes the field text so that finish
        // returns what was typed.
        model.getAnnouncementData().observe(this, value -> {
            if (value.getSuccess()) {
                if(!TextUtils.equals(lastTeamName,value.getValue())){
                    canUpdate = true;
                }
                teamName = String.valueOf(binding.etName.getText());
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // RESULT_OK carries the text under the same "im_team_announcement" key that launch used
        // for the input, together with a success toast.
        if (hasPrivilege && canUpdate) {
            Intent intent = new Intent();
            intent.putExtra("im_team_announcement", teamName);
            setResult(RESULT_OK, intent);
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        }
        super.finish();
    }

    public static void launch(
            Context context,
            boolean hasPrivilege,
            TeamTypeEnum teamType,
            String teamId,
            String teamName,
            String teamAnnouncement,
            boolean isGroup,
            ActivityResultLauncher<Intent> intentActivityResultLauncher) {
        Intent intent = new Intent(context, TeamUpdateAnnouncementActivity.class);
        intent.putExtra("update_info_privilege", hasPrivilege);
        intent.putExtra("team_type", teamType);
        intent.putExtra("team_teamName", teamName);
        intent.putExtra("im_team_announcement", teamAnnouncement);
        intent.putExtra("team_teamId", teamId);
        intent.putExtra("team_group_tag", isGroup);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intentActivityResultLauncher.launch(intent);
    }
}
