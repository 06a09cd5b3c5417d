/*
 * Base activity. In onCreate it sets the layout from getLayoutId, binds ButterKnife views, styles
 * the status bar, then calls initData. Subclasses override getStatusBarColor and
 * needStatusBarDarkText to change the status bar, and can use initTitle and toast.
 */
package com.ixvera.fishpeer.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.R;

/**
 * 页面基类：加载布局、绑定控件、设置状态栏，然后初始化数据
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Must come after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initStatusBar();
        // Runs last, so views are bound and the status bar is styled before subclass code uses
        // them.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 状态栏颜色（颜色资源id），透明时内容延伸到状态栏下面
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean needStatusBarDarkText() {
        return true;
    }

    private void initStatusBar() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // This compares resource ids, not colour values, so only R.color.transparent itself turns
        // on the full-screen layout.
        if (getStatusBarColor() == R.color.transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (needStatusBarDarkText()) {
            // LIGHT_STATUS_BAR draws dark icons and text, which suits light bar colours such as
            // the default white.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        // setSystemUiVisibility replaces the whole flag set at once, so every flag must be
        // collected in flags before this call.
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 标题栏：标题文字，返回键关闭页面
     */
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.center_title)).setText(title);
        // The layout must contain center_title and iv_back; if either is missing, findViewById
        // returns null and these calls throw.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    protected void toast(String msg) {
        ToastUtils.show(this, msg);
    }
}
