/*
 * Membership screen: initData loads the user, the plan list and the order states. The plan list
 * fills a single-choice ListView whose checked row supplies the meal id. The WeChat button fetches
 * prepay data and hands it to the WeChat API as a PayReq. The Alipay button gets an order string,
 * runs PayTask with it, keeps the order number and then queries the server for that order's
 * result. Order states are reloaded after a WeChat request is sent, after either outcome of the
 * Alipay result query, and on each new intent.
 */
package com.dalmelor.news.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalmelor.news.R;
import com.dalmelor.news.base.App;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.Member;
import com.dalmelor.news.bean.PayStatus;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.WxPayBean;
import com.dalmelor.news.bean.ZfbBean;
import com.dalmelor.news.mvp.contract.MemberContract;
import com.dalmelor.news.mvp.presenter.MemberPresenter;
import com.dalmelor.news.utils.RxUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Membership: the plans, the user's info and order states; pays for the chosen plan through
 * WeChat or Alipay. Whether an order is paid is the server's word alone.
 */
public class MemberActivity extends BaseMvpActivity<MemberPresenter> implements MemberContract.View {

    private TextView tv_user;
    private TextView tv_orders;
    private ListView lv_plans;
    /**
     * Kept aligned with the adapter rows, since both come from the same list in
     * getMemberListSuccess, so a checked position indexes it directly.
     */
    private List<Member> plans = new ArrayList<>();
    /**
     * Set from the Alipay order before PayTask runs and returned by getOrderNo; null until then.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_user = findViewById(R.id.tv_user);
        tv_orders = findViewById(R.id.tv_orders);
        lv_plans = findViewById(R.id.lv_plans);
        findViewById(R.id.btn_wx).setOnClickListener(v -> mPresenter.getWxPayPre());
        findViewById(R.id.btn_zfb).setOnClickListener(v -> mPresenter.getPayZfb());
    }

    @Override
    protected void initData() {
        mPresenter.userInfo();
        mPresenter.getMemberList();
        mPresenter.getPayStatus();
    }

    //微信支付结果回来 (WXPayEntryActivity)
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.getPayStatus();
    }

    @Override
    public void getUserInfoSuccess(UserInfo s) {
        tv_user.setText(TextUtils.isEmpty(s.getNickName()) ? s.getMobile() : s.getNickName());
    }

    @Override
    public void getUserInfoFail(String error, int code) {
        showToast(error);
    }

    @Override
    public String getMealId() {
        int position = lv_plans.getCheckedItemPosition();
        // With nothing checked the position is INVALID_POSITION and the id is null; otherwise
        // position 2 maps to plans.get(2).
        return position == ListView.INVALID_POSITION ? null : plans.get(position).getId();
    }

    @Override
    public void getMemberListSuccess(List<Member> list) {
        plans = list;
        List<String> rows = new ArrayList<>();
        for (Member m : list) {
            rows.add(getString(R.string.member_plan, m.getName(), m.getPrice(), m.getDays()));
        }
        lv_plans.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        if (!rows.isEmpty()) {
            // Checking the first row means a plan is selected as soon as a non-empty list arrives;
            // an empty list leaves nothing checked and getMealId returns null.
            lv_plans.setItemChecked(0, true);
        }
    }

    @Override
    public void getMemberListFail(String s) {
        showToast(s);
    }

    @Override
    public void getWxPayPreSuccess(WxPayBean pay) {
        PayReq req = new PayReq();
        req.appId = pay.getAppid();
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.packageValue = pay.getPackageValue();
        req.sign = pay.getSign();
        // When sendReq returns false the user sees the unavailable message; the status reload
        // below runs either way.
        if (!App.api.sendReq(req)) {
            showToast(getString(R.string.member_wx_unavailable));
        }
        mPresenter.getPayStatus();
    }

    @Override
    public void getWxPayPreFail(String s) {
        showToast(s);
    }

    @Override
    public void getPayZfbSuccess(ZfbBean zfbBean) {
        // Stored first, so getOrderNo already returns this order when the result query below is
        // made.
        orderNo = zfbBean.getOrderNo();
        // The SDK's answer is the client's view only; the server confirms whether the order is paid.
        Observable.fromCallable(() -> new PayTask(this).payV2(zfbBean.getOrderStr(), true))
                .compose(RxUtils.rxBaseHelper(this))
                .subscribe(result -> {
                    Log.i(TAG, "alipay: " + result);
                    // Whatever PayTask returns is only logged; the result query is then made
                    // regardless of the SDK outcome.
                    mPresenter.getPayZfbResult();
                }, e -> showToast(e.getMessage()));
    }

    @Override
    public void getPayZfbFail(String s) {
        showToast(s);
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public void getPayZfbResultSuccess(String s) {
        showToast(s);
        mPresenter.getPayStatus();
    }

    @Override
    public void getPayZfbResultFail(String s) {
        showToast(s);
        // A failed result query still reloads the order list, so the shown states come from the
        // server.
        mPresenter.getPayStatus();
    }

    @Override
    public void getPayStatusSuccess(List<PayStatus> payStatus) {
        StringBuilder text = new StringBuilder();
        for (PayStatus p : payStatus) {
            // Status "1" shows the paid label; any other value, null included, shows unpaid,
            // because the literal is the receiver of equals.
            text.append(getString(R.string.member_order, p.getOrderNo(), p.getName(),
                    getString("1".equals(p.getStatus()) ? R.string.member_paid : R.string.member_unpaid))).append('\n');
        }
        // trim drops the last newline; an empty list leaves the text empty.
        tv_orders.setText(text.toString().trim());
    }

    @Override
    public void getPayStatusFail(String s) {
        showToast(s);
    }
}
