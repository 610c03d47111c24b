/*
 * Fragment base that loads page content lazily. The view is inflated and bound once and reused,
 * and initLazyLoad runs a single time, at the first moment the fragment is visible to the user and
 * has a view. onActivityCreated covers a page already visible when created, setUserVisibleHint
 * covers one shown later, and mIsMulti keeps the two from both firing.
 */
package com.elvalia.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.view.base.IBaseView;
import com.elvalia.app.ui.widget.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 懒加载fragment
 */

public abstract class BaseLazyFragment extends Fragment implements IBaseView {

    protected final String TAG = this.getClass().getName();
    protected View mRootView;

    public UserDetail mUserDetail;

    protected Unbinder unbinder;

    protected abstract void initLazyLoad();

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    public WeakReference<Activity> mContext = null;
    /**
     * Set just before initLazyLoad runs, so each instance loads once even though two callbacks can
     * trigger it.
     */
    private boolean mIsMulti = false;

    public void initUser() {
        mUserDetail = BaseApplication.getInstance().getUser_2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = new WeakReference<>((Activity) context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Kept across view recreation; inflating with a null root drops the layout params of
            // the layout's root element, and below, the view is removed from any old parent before
            // being returned.
            mRootView = inflater.inflate(getLayoutResId(), null);
            unbinder = ButterKnife.bind(this, mRootView);
            initUser();
            initView(mRootView);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int code, String message) {
        // Code -1 suppresses the toast, as does a null mContext before attach or after onDestroy.
        if (code != -1 && mContext != null) {
            ToastUtils.showCustomToast(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            initLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The stored hint is always updated through super.setUserVisibleHint before the load is
        // triggered.
        super.setUserVisibleHint(isVisibleToUser);
        if ((isVisibleToUser && isVisible()) && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            initLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (mContext != null) {
            mContext.clear();
            mContext = null;
        }
    }
}
