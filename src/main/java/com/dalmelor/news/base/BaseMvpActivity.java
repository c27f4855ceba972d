/*
 * Ties an MVP presenter to an activity's lifecycle: onCreate sets the layout, binds views with
 * ButterKnife, creates and attaches the presenter, then calls initView and initData in that order.
 * onDestroy detaches the presenter and unbinds the views. Subclasses supply the four abstract
 * hooks; the View callbacks do nothing unless overridden.
 */
package com.dalmelor.news.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dalmelor.news.utils.PermissionUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpActivity<P extends BaseContract.Presenter> extends FragmentActivity implements BaseContract.View {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // createPresenter may return null, leaving mPresenter null; attaching comes before
        // initView and initData so both can already use the presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes the presenter drop its reference to this destroyed activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    // Screens without a loading state or a logout of their own keep these.
    @Override
    public void showLoading(String msg, boolean showLoading) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLogoutView() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach PermissionUtil only when the subclass implements its callback interface.
        if (this instanceof PermissionUtil.OnRequestPermissionsResultCallbacks) {
            PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, (PermissionUtil.OnRequestPermissionsResultCallbacks) this);
        }
    }
}
