/*
 * Provides a base list screen with a switchable title bar, a list with an empty-state image, and a
 * bottom group-count bar. onCreate inflates the shared list layout, then calls the subclass hooks
 * initView and then initData. initTitle sets up either a plain title or a left/right tab pair
 * whose highlight selectLeft sets. On every resume, updateView shows either the contact list or
 * the no-data image, depending on the list's item count.
 */
package com.netease.yunxin.kit.contactkit.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.example.baseui.R;
import com.example.baseui.util.StatusBarUtils;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.contactkit.ui.databinding.BaseListActivityInLayoutBinding;

/**
 * 列表基础页面
 */
public abstract class BaseListInActivity extends BaseActivity {

    protected BaseListActivityInLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before the two hooks run, because subclasses and every
        // helper here read it.
        binding = BaseListActivityInLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView runs before initData, so data loading can rely on the views already being
        // configured.
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 标题栏构造
     */
    public void initTitle(String title, boolean showLeft) {
        StatusBarUtils.setStatusBarTranslucent(this,binding.inBaseListTitle.clTitle);
        // With showLeft true, the title text is made INVISIBLE (it keeps its space) and the tab
        // pair is shown with the left tab preselected; the title argument is not used in that
        // branch.
        if (showLeft) {
            binding.inBaseListTitle.tvTitle.setVisibility(View.INVISIBLE);
            binding.inBaseListTitle.llTitle.setVisibility(View.VISIBLE);
            selectLeft(true);
        }else {
            binding.inBaseListTitle.tvTitle.setText(title);
            binding.inBaseListTitle.tvTitle.setVisibility(View.VISIBLE);
            binding.inBaseListTitle.llTitle.setVisibility(View.GONE);
        }
        // The search icon is hidden in both title modes.
        binding.inBaseListTitle.ivSearch.setVisibility(View.GONE);
        binding.inBaseListTitle.ivBack.setOnClickListener(v->{
            finish();
        });

        binding. inBaseListTitle.tvLeftTitle.setOnClickListener(v -> {
            selectLeft(true);
        });

        binding.inBaseListTitle.tvRightTitle.setOnClickListener(v->{
            selectLeft(false);
        });

    }

    /**
     * true tints the left tab's background with the theme colour and gives it white text, while
     * the right tab gets gray_f7 with black33 text; false swaps the two styles.
     */
    public void selectLeft(boolean isClick){
        if (isClick){
            binding.inBaseListTitle.tvLeftTitle.getBackground().setTint(getColor(R.color.theme_color));
            binding.inBaseListTitle.tvRightTitle.getBackground().setTint(getColor(R.color.gray_f7));
            binding.inBaseListTitle.tvLeftTitle.setTextColor(getColor(R.color.white));
            binding.inBaseListTitle.tvRightTitle.setTextColor(getColor(R.color.black33));
        }else {
            binding.inBaseListTitle.tvLeftTitle.getBackground().setTint(getColor(R.color.gray_f7));
            binding.inBaseListTitle.tvRightTitle.getBackground().setTint(getColor(R.color.theme_color));
            binding.inBaseListTitle.tvLeftTitle.setTextColor(getColor(R.color.black33));
            binding.inBaseListTitle.tvRightTitle.setTextColor(getColor(R.color.white));
        }
    }

    /**
     * 底栏构造
     */
    public void initBottom(int type,String content){
        // type is passed straight through as a View visibility value, so callers pass
        // View.VISIBLE, INVISIBLE or GONE.
        binding.group.setVisibility(type);
        binding.tvNumGroup.setText(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing the empty state here refreshes it each time the screen returns to the
        // foreground.
        updateView();
    }

    /**
     * 视图更新
     */
    public void updateView(){
        if(binding.contactListView.getItemCount() > 0){
            binding.contactListView.setVisibility(View.VISIBLE);
            binding.ivNoData.setVisibility(View.GONE);
        }else {
            binding.ivNoData.setVisibility(View.VISIBLE);
            binding.contactListView.setVisibility(View.GONE);
            // An empty list also hides the bottom bar and resets its text to a zero-group label; a
            // non-empty list leaves the bottom bar as the subclass last set it.
            initBottom(View.GONE,"0个群组");
        }
    }

}
