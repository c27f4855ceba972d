/*
 * Ties an MVP presenter to a fragment's view lifecycle rather than the fragment's own.
 * onCreateView inflates getLayoutId(). onViewCreated binds views, creates and attaches a fresh
 * presenter, then runs initView and then initData. onDestroyView detaches the presenter and
 * unbinds the views. A fragment kept on the back stack therefore gets a new presenter each time
 * its view is recreated.
 */
package com.dalmelor.news.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalmelor.news.utils.PermissionUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpFragment<P extends BaseContract.Presenter> extends Fragment implements BaseContract.View {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is set only here, so showToast needs onViewCreated to have run first;
        // afterwards it keeps this activity even once the fragment detaches.
        mContext = getActivity();
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding clears the ButterKnife view fields, so the fragment does not hold on to its
        // destroyed views while it lives on.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    // The tabs show no loading state of their own and leave a logout to their failure callbacks.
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
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As in the activity base, results go to PermissionUtil only for fragments that implement
        // its callback interface.
        if (this instanceof PermissionUtil.OnRequestPermissionsResultCallbacks) {
            PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, (PermissionUtil.OnRequestPermissionsResultCallbacks) this);
        }
    }
}
