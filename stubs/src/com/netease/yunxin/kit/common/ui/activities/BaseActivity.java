// Local stand-in for the NetEase IM UI kit (no registry serves it): the base of the kits' screens.
package com.netease.yunxin.kit.common.ui.activities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class BaseActivity extends AppCompatActivity {
  private ProgressDialog loading;

  protected void changeStatusBarColor(int colorRes) {
    getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
  }

  protected void showLoading() {
    if (loading == null) {
      loading = new ProgressDialog(this);
    }
    loading.show();
  }

  protected void dismissLoading() {
    if (loading != null) {
      loading.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    dismissLoading();
    super.onDestroy();
  }
}
