/*
 * Base activity that bundles shared screen setup into setContentView and lifecycle callbacks, plus
 * lazy helpers for a list, a pull-to-refresh container and a toolbar found by fixed ids. Only the
 * layout-id overload of setContentView registers with EventBusManager and pushes onto
 * XSActivityManager, and onDestroy undoes both. Refresh requests from the retry view, pull gesture
 * and load-more are recorded in mRefreshState and passed to the onRefresh hook. On each resume it
 * requests whichever permissions from getNeedPermissions are missing under request code 256, until
 * the first denial. A static flag logs when the app process moves between foreground and
 * background.
 */
package com.ixnevel.corelib.core.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.util.DensityUtil2;
import com.example.ui.util.ButtonStyler;
import com.example.ui.utils.statusbar.StatusBarUtil;
import com.example.ui.widget.DividerItemDecoration;
import com.example.ui.widget.dialog.DialogFactory;
import com.ixnevel.corelib.R;
import com.ixnevel.corelib.callback.ExceptionViewCallBack;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.utils.XSSpUtil;
import com.galnerex.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        BaseQuickAdapter.RequestLoadMoreListener, EventBusManager.SubscriberListener ,
        ExceptionViewCallBack {
    /**
     * Holds color resource ids, not color values, because it is passed to setColorSchemeResources.
     */
    public static final int[] SWIPE_REFRESH_COLOR = {R.color.colorPrimary};
    /**
     * Static, so one value is shared by every activity: set in onResume and cleared in onStop only
     * when no app process is in the foreground.
     */
    public static boolean isActive = false;
    protected ImageView mBackView;
    protected TextView mTitleNameView;
    protected TextView mSettingView;
    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected int mRefreshState = 1;// 1:顶部刷新  2:滑动刷新  3:底部加载更多
    protected Toolbar mToolbar;
    /**
     * Set false after a denied request so later resumes stop asking; no shown code sets it back to
     * true.
     */
    private boolean isNeedCheckPermission = true;
    /**
     * Set in onDestroy and read by isDestroyedCompatible only below API 17, where the platform
     * isDestroyed is unavailable.
     */
    private boolean destroyed = false;

    /**
     * True until the activity is destroyed; below API 17 it also turns false once the activity is
     * finishing.
     */
    public boolean canOptionUI() {
        return !isDestroyedCompatible();
    }

    /**
     * Type 1 retries by showing the spinner, marking a top refresh and calling onRefresh(1); type
     * 2 closes the screen; any other type is ignored.
     */
    @Override
    public void exceptionViewCallBack(View view, int type) {
        if (type == 1) {
            setSwipeRefreshLayoutRefreshState(true);
            mRefreshState = 1;
            onRefresh(1);
            return;
        }
        if (type == 2) {
            finish();
        }
    }

    /**
     * The return type is inferred from the assignment target, so a wrong target type fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T fIb(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * Hook for subclasses to load data; state is 1 for the initial load or retry and 2 for a pull
     * gesture.
     */
    protected void onRefresh(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Unregistering here pairs with the registration done only in setContentView(int).
        EventBusManager.getInstance().unRegister(this);
        XSActivityManager.singleInstance().pop(this);
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {

    }

    /**
     * Return the view to style, or null to skip styling.
     */
    protected abstract View initSkinView();

    private void initSkin() {
        View view = initSkinView();
        if (view != null) {
            // Corner size is 50 dp converted to pixels, about 150 px on a screen with density 3.
            int r = DensityUtil2.dip2px(this, 50.0F);
            ButtonStyler.getInstance().applyStyle(this, view, r);
        }
    }

    protected boolean isStateColor() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Only records state 3; loading the next page is left to subclasses, which should call
        // super to keep this state.
        mRefreshState = 3;
    }


    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Registration, activity-stack push and status bar styling happen only in this overload;
        // the View overloads below only apply the skin.
        EventBusManager.getInstance().register(this);
        XSActivityManager.singleInstance().push(this);
        initSkin();
        StatusBarUtil.applyStatusBar(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initSkin();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initSkin();
    }

    /**
     * Result is cached in mRecyclerView, so only the first call configures it and later calls
     * ignore their arguments; throws if the layout has no R.id.recycler_view.
     */
    protected RecyclerView getLinearLayoutRecyclerView(int orientation, boolean needDivider) {
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            if (mRecyclerView == null) {
                throw new RuntimeException("AppActivity: RecyclerView is null");
            }
            mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(orientation);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            if (needDivider) {
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            }
        }
        return mRecyclerView;
    }

    protected RecyclerView getGridLayoutRecyclerView(int orientation, boolean needDivider) {
        return getGridLayoutRecyclerView(orientation, 2, needDivider);
    }

    /**
     * Unlike the linear version, a missing R.id.recycler_view returns null instead of throwing,
     * and mLinearLayoutManager stays unset.
     */
    protected RecyclerView getGridLayoutRecyclerView(int orientation, int count, boolean needDivider) {
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            if (mRecyclerView != null) {
                // GridLayoutManager extends LinearLayoutManager, which is why setOrientation is
                // reachable through this type.
                LinearLayoutManager manager = new GridLayoutManager(this, count);
                manager.setOrientation(orientation);
                mRecyclerView.setLayoutManager(manager);
                if (needDivider) {
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
                }
            }
        }
        return mRecyclerView;
    }

    /**
     * Cached after the first call; isOpenRefresh starts an initial load and isOpenScroll also
     * shows the spinner for it.
     */
    protected SwipeRefreshLayout getSwipeRefreshLayout(boolean isOpenRefresh, boolean isOpenScroll) {
        if (mSwipeRefreshLayout == null) {
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            if (mSwipeRefreshLayout == null) {
                throw new RuntimeException("AppActivity: SwipeRefreshLayout is null");
            }
            mSwipeRefreshLayout.setColorSchemeResources(SWIPE_REFRESH_COLOR);
            if (isOpenRefresh) {
                // Posting defers the first load until the view's message queue runs, after the
                // current setup finishes.
                mSwipeRefreshLayout.post(() -> {
                    if (isOpenScroll) {
                        openSwipeRefreshLayoutRefresh();
                    }
                    // The state is assigned after onRefresh returns, so inside onRefresh the field
                    // still holds the previous value on this path and on the pull path below.
                    onRefresh(1);
                    mRefreshState = 1;
                });
            }
            // A user pull gesture is reported as state 2.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                onRefresh(2);
                mRefreshState = 2;
            });
        }
        return mSwipeRefreshLayout;
    }

    protected SwipeRefreshLayout openSwipeRefreshLayoutRefresh() {
        return setSwipeRefreshLayoutRefreshState(true);
    }

    protected SwipeRefreshLayout closeSwipeRefreshLayoutRefresh() {
        return setSwipeRefreshLayoutRefreshState(false);
    }

    /**
     * Safe to call before getSwipeRefreshLayout; then nothing happens and null is returned.
     */
    protected SwipeRefreshLayout setSwipeRefreshLayoutRefreshState(boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(isRefresh);
        }
        return mSwipeRefreshLayout;
    }

    /**
     * Cached after the first call; menuId 0 or below skips the menu, and menu clicks go to
     * onMenuItemClick.
     */
    protected Toolbar getToolbar(String title, int menuId, boolean canBack) {
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            if (mToolbar != null) {
                mToolbar.setTitle(title);
                if (canBack) {
                    // 设置NavigationIcon
                    mToolbar.setNavigationIcon(R.drawable.ic_svg_navigation_back);

                    // 设置监听事件
                    mToolbar.setNavigationOnClickListener(v -> finish());
                }
                if (menuId > 0) {
                    mToolbar.inflateMenu(menuId); //设置右上角的填充菜单
                    mToolbar.setOnMenuItemClickListener(item -> onMenuItemClick());
                }
            }
            // The toolbar is looked up and configured a second time with the same title, back icon
            // and listeners.
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            if (mToolbar != null) {
                mToolbar.setTitle(title);
                if (canBack) {
                    // 设置NavigationIcon
                    mToolbar.setNavigationIcon(R.drawable.ic_svg_navigation_back);

                    // 设置监听事件
                    mToolbar.setNavigationOnClickListener(v -> finish());
                }
                if (menuId > 0) {
                    // Clearing first stops the menu inflated in the block above from appearing
                    // twice.
                    mToolbar.getMenu().clear();
                    mToolbar.inflateMenu(menuId); //设置右上角的填充菜单
                    mToolbar.setOnMenuItemClickListener(item -> onMenuItemClick());
                }
            }
        }
        return mToolbar;
    }

    /**
     * Returning false reports every menu item click as not handled.
     */
    private boolean onMenuItemClick() {
        return false;
    }

    /**
     * 获取控件
     */
    protected void getToolbar(boolean canBack, String titleName) {
        // Each of the three views is optional; a missing id is skipped, the back view finishes the
        // activity, and the setting view is always hidden.
        mBackView = (ImageView) findViewById(R.id.back);
        if (mBackView != null) {
            mBackView.setVisibility(canBack ? View.VISIBLE : View.GONE);
            mBackView.setOnClickListener(v -> finish());
        }
        mTitleNameView = (TextView) findViewById(R.id.title_name);
        if (mTitleNameView != null) {
            mTitleNameView.setText(titleName);
        }
        mSettingView = (TextView) findViewById(R.id.student_setting);
        if (mSettingView != null) {
            mSettingView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断Activity是否已销毁
     */
    public boolean isDestroyedCompatible() {
        // From API 17 the platform flag is used; older versions use the local flag or finishing
        // state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompatible17();
        } else {
            return destroyed || super.isFinishing();
        }
    }

    /**
     * 当Activity已经调用了onDestory 调用super.isDestroyed
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }

    public void logoutUser() {
        XSSpUtil.logout();
    }

    ////////---------------------权限检查处理------------start----------------------------

    protected void checkAllNeedPermissions() {
        // Runtime permissions exist only from API 23; earlier versions grant them at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String[] needPermissions = getNeedPermissions();
        List<String> deniedList = getDeniedPermissions(needPermissions);
        // getDeniedPermissions never returns null, so an empty list is the only case where nothing
        // is requested.
        if (deniedList != null && deniedList.size() > 0) {
            String[] deniedPermissions = deniedList.toArray(new String[deniedList.size()]);
            // Request code 256 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, deniedPermissions, 256);
        }
    }

    /**
     * Default is empty, so subclasses that do not override it never trigger a request.
     */
    protected String[] getNeedPermissions() {
        return new String[]{};
    }

    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            int status = ContextCompat.checkSelfPermission(this, permission);
            // A permission is also requested again when the system says a rationale should be
            // shown.
            if (status != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * Inserted into the showTipsDialog message; subclasses can name the missing permission here.
     */
    protected String getDialogTipsPart() {
        return "必要";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results for other request codes are only forwarded to super.
        if (requestCode == 256) {
            // For results {GRANTED, DENIED} this gives 1, so the tip names permissions[1]; an
            // empty results array gives -1 and takes the success path.
            int deniedIndex = filterPermissions(grantResults);
            if (deniedIndex != -1) {
                permissionGrantedFail();
                DialogFactory.showPermissionTips(this, permissions[deniedIndex]);
                // Stops onResume from asking again, since returning from the system permission
                // dialog resumes the activity.
                isNeedCheckPermission = false;
            } else {
                permissionGrantedSuccess();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void permissionGrantedSuccess() {
        // 权限获得... 子类action
    }

    protected void permissionGrantedFail() {
        // 权限被拒绝... 子类action
    }

    /**
     * Confirm opens this app's settings page; cancel only dismisses.
     */
    protected void showTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少" + getDialogTipsPart() + "权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> startAppSettings()).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private int filterPermissions(int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return i;
            }
        }
        return -1;
    }

    ////////---------------------权限检查处理--------------end------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, until a denial clears the flag.
        if (isNeedCheckPermission) {
            checkAllNeedPermissions();
        }
        // Because the flag is static, only the first activity resumed after the app was in the
        // background logs the wake-up.
        if (!isActive) {
            isActive = true;
            Log.i("ACTIVITY", "程序从后台唤醒");
        }
    }

    @Override
    protected void onStop() {
        // Checked before super.onStop; when another activity of the app comes forward this one
        // stops while the process is still foreground, so the flag stays set.
        if (!isAppOnForeground()) {
            isActive = false;
            Log.i("ACTIVITY", "程序进入后台");
        }
        super.onStop();
    }

    /**
     * Looks for a running process named after the package with foreground importance; a null
     * process list counts as background.
     */
    public boolean isAppOnForeground() {
        // 返回true,为前台,false,为后台
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
