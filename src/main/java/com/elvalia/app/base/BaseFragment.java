package com.elvalia.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.presenter.base.Presenter;
import com.elvalia.app.mvp.view.base.IBaseView;
import com.elvalia.app.ui.ExcessiveActivity;
import com.elvalia.app.ui.widget.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Base fragment. The root view is built once and reused, and the user is reloaded when the
 * fragment returns to view. Older fragments name their layout in onLayout and may load a presenter
 * through a loader (the type parameters are theirs; the current fragments extend it raw).
 */
public class BaseFragment<P extends Presenter, V extends IBaseView, M extends IBaseModel> extends Fragment
        implements IBaseView, LoaderManager.LoaderCallbacks<P> {
    protected final String TAG = this.getClass().getName();
    protected View mRootView;

    public UserDetail mUserDetail;
    public P mPresenter;

    protected Unbinder unbinder;
    /** The host; of a non-generic type, so that get() still gives an Activity in raw subclasses. */
    public ActivityReference mContext = null;

    private boolean hasResumeRun = false;
    protected boolean hasVisibleRun = false;

    public void initUser() {
        mUserDetail = BaseApplication.getInstance().getUser_2();
    }

    public void initUIFromUserInfo() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mContext = new ActivityReference((Activity) context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreateView skips the refresh, because the view was just built
        // with fresh user data.
        if (!hasResumeRun && hasVisibleRun) {
            onShowInit();
        } else {
            hasResumeRun = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause marks the fragment for a user refresh on the next resume.
        hasVisibleRun = true;
    }

    /**
     * 绑定布局之前的初始化
     */
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created only once. Later calls return the cached root, so initData and the
        // other setup never run again.
        if (mRootView == null) {
            if (onLayout() != 0) {
                mRootView = inflater.inflate(onLayout(), container, false);
            }
            // Subclasses must assign mRootView here, or the ButterKnife binding and getParent()
            // below fail.
            initRootView(inflater, container, savedInstanceState);
            unbinder = ButterKnife.bind(this, mRootView);
            initUser();
            initEvents();
            initConfig();
            initData(savedInstanceState == null);
            if (onLayout() != 0) {
                LoaderManager.getInstance(this).initLoader(0, null, this);
            }
            hasResumeRun = true;
        }

        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // The cached view may still be attached to an old container, and must be detached before
        // it is returned.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /** The layout of an older fragment, inflated in onCreateView; 0 for fragments that build their own. */
    public int onLayout() {
        return 0;
    }

    /** Older fragments' hook, run once the views are bound. */
    public void initConfig() {
    }

    /** Older fragments' hook, run when the presenter first arrives. */
    public void loadData() {
    }

    @NonNull
    @Override
    public Loader<P> onCreateLoader(int id, @Nullable Bundle args) {
        // A plain Loader that never delivers, for older fragments without a presenter.
        return new Loader<>(mContext.get());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<P> loader, P data) {
        boolean first = mPresenter == null && data != null;
        if (mPresenter == null) {
            mPresenter = data;
        }
        if (mPresenter != null) {
            mPresenter.onAttachedView(this);
        }
        if (first) {
            loadData();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<P> loader) {
        mPresenter = null;
    }

    public void goExcessive() {
        startActivity(new Intent(getActivity(), ExcessiveActivity.class));
    }

    public void showError(String msg, int state) {
        showError(state, msg);
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int code, String message) {
        // An errorCode of -1 means no toast is shown.
        if (code != -1 && mContext != null) {
            ToastUtils.showToast(mContext.get(), message);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hasVisibleRun = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This stores hidden, not visible, so a fragment that is just being hidden is the one
        // marked for a refresh.
        hasVisibleRun = hidden;
    }

    private void onShowInit() {
        initUser();
        initUIFromUserInfo();
    }

    /**
     * 初始化Data数据
     */
    protected void initData(boolean firstInit) {
    }

    /**
     * 初始化界面事件
     */
    protected void initEvents() {
    }

    public static class ActivityReference extends WeakReference<Activity> {
        ActivityReference(Activity activity) {
            super(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
        if (mContext != null) {
            mContext.clear();
            mContext = null;
        }
    }
}
