/*
 * Shows the user's last twelve hours of movement as a polyline on an AMap map, alongside profile,
 * step, weather and reward figures, and lets the user share a snapshot of the page to WeChat. In
 * initView the map is set up and two terminal lookups run: one fetches the history track and draws
 * it, the other queries the distance travelled. initData asks the presenter for user, month, step,
 * share, date and reward data, and each success callback fills its own views. Sharing happens in
 * two steps: a map screenshot is placed into the share panel, then a tap on a WeChat target
 * captures the window and sends it. Map overlays are kept in lists so they can be removed
 * together.
 */
package com.dalmelor.news.mvp.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.TrackPoint;
import com.amap.api.track.query.model.DistanceRequest;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.dalmelor.news.R;
import com.dalmelor.news.base.App;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.ShareStep;
import com.dalmelor.news.bean.StepAllBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserSportStep;
import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.config.Constants;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.mvp.contract.TrackContract;
import com.dalmelor.news.mvp.presenter.TrackPresenter;
import com.dalmelor.news.utils.ButtonUtils;
import com.dalmelor.news.utils.DialogUtil;
import com.dalmelor.news.utils.SimpleOnTrackListener;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示运动轨迹并支持分享到微信的页面
 */
public class TrackClientActivity extends BaseMvpActivity<TrackPresenter> implements TrackContract.View ,View.OnClickListener{

    //轨迹分享
    @BindView(R.id.tv_user_step_bai)
    TextView tv_user_step_bai;
    @BindView(R.id.tv_licheng)
    TextView tv_licheng;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_fen)
    TextView tv_fen;
    @BindView(R.id.img_tou)
    ImageView img_tou;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.img_user_photo)
    ImageView img_user_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_run_step)
    TextView tv_run_step;
    @BindView(R.id.tv_newather)
    TextView tv_newather;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.activity_track_search_map)
    TextureMapView textureMapView;

    //数据
    private String weather,run_step,local;

    @BindView(R.id.tv_time_share)
    TextView tv_time_share;
    //设置微信分享的
    @BindView(R.id.id_share)
    RelativeLayout id_share;
    @BindView(R.id.image_map)
    ImageView image_map;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_share_step)
    TextView tv_share_step;
    @BindView(R.id.tv_name_share)
    TextView tv_name_share;
    @BindView(R.id.tv_share_config)
    TextView tv_share_config;
    @BindView(R.id.img_er)
    ImageView img_er;
    @BindView(R.id.ll_share_wx)
    LinearLayout ll_share_wx;
    @BindView(R.id.ll_share_pyq)
    LinearLayout ll_share_pyq;
    //删除
    @BindView(R.id.img_delete)
    ImageView img_delete;
    //分享
    @BindView(R.id.img_run)
    ImageView img_run;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    //data
    private String month_now;
    private String birthday;
    private String user_name;
    private String user_image;
    /**
     * isLoadMap, terminalId and trackId are never assigned in this class; the terminal id used for
     * queries is a local inside each callback.
     */
    private boolean isLoadMap;
    private long terminalId;
    private long trackId;
    @Override
    protected TrackPresenter createPresenter() {
        return new TrackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_client;
    }

    /**
     * Reads the intent extras and wires click listeners. It then shows a progress dialog,
     * registers for EventBus, prepares the map view and starts the two asynchronous track queries.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        tv_licheng.setOnClickListener(this);

        // Each extra may be absent, so every view below is filled only when its string is
        // non-empty; otherwise it keeps its layout text.
        local=getIntent().getStringExtra("local");//地址
        run_step=getIntent().getStringExtra("run_step");//步数
        weather=getIntent().getStringExtra("tv_weather");//天气

        ll_two.setOnClickListener(this);
        img_share.setOnClickListener(this);
        id_share.setOnClickListener(this);
        ll_share_wx.setOnClickListener(this);
        ll_share_pyq.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        if (!TextUtils.isEmpty(local)){
            tv_local.setText(local);
        }
        if (!TextUtils.isEmpty(run_step)){
            // The same step count goes both to the page and to the share panel, so the shared
            // image matches what the user sees.
            tv_run_step.setText(run_step+"步");
            tv_share_step.setText(run_step+"步");
        }
        if (!TextUtils.isEmpty(weather)){
            tv_newather.setText("天气: "+weather);
        }

        // The dialog is dismissed either in drawTrackOnMap or in getUserInfoSuccess, whichever
        // runs first. If neither runs, for example when no track points come back and the
        // user-info request fails, nothing in this class closes it.
        DialogUtil.showDefaultMessageProgressDialog(this);
        // Paired with the unregister in onDestroy; without it eventUpdatePay would never receive
        // share updates.
        EventBus.getDefault().register(this);

        if (textureMapView != null) {
            // The texture map view needs the lifecycle calls forwarded to it; this onCreate must
            // come before getMap() is used on the next lines.
            textureMapView.onCreate(savedInstanceState);
            textureMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
            // Follow mode re-centres the camera on the device location, updated at the 2000 ms
            // interval given here.
            textureMapView.getMap().setMyLocationStyle(
                    new MyLocationStyle().interval(2000).myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW));
        }

        clearTracksOnMap();


        // First lookup: resolve the terminal by name, then request its history track for the
        // window from now minus 12 hours up to now. 12 * 3600 * 1000 is 43,200,000 ms, which fits
        // in an int, so the subtraction from the long clock does not overflow.
        App.aMapTrackClient.queryTerminal(
                new QueryTerminalRequest(683258L, Constants.TERMINAL_NAME),
                new SimpleOnTrackListener() {
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                        if (queryTerminalResponse.isSuccess()) {
                            boolean terminalExist = queryTerminalResponse.isTerminalExist();
                            long terminalId = queryTerminalResponse.getTid();
                            // A lookup can succeed and still report no terminal; in that case
                            // nothing is drawn and no message is shown.
                            if (terminalExist) {
                                long currentTime = System.currentTimeMillis();
                                // 请求参数
                                HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(683258L,
                                        terminalId, currentTime - 12 * 3600 * 1000, currentTime, 0, 0, 5 * 1000, 0,
                                        1, 100, "");
                                App.aMapTrackClient.queryHistoryTrack(historyTrackRequest, new SimpleOnTrackListener() {
                                            @Override
                                            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                                                if (historyTrackResponse.isSuccess()) {
                                                    HistoryTrack historyTrack = historyTrackResponse.getHistoryTrack();
                                                    // A null track or a zero count counts as empty, so a
                                                    // toast is shown and drawTrackOnMap is not called;
                                                    // the progress dialog stays up in that branch.
                                                    if (historyTrack == null || historyTrack.getCount() == 0) {
                                                        Toast.makeText(TrackClientActivity.this, "未获取到轨迹点", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        ArrayList<Point> points = historyTrack.getPoints();
                                                        drawTrackOnMap(points, historyTrack.getStartPoint(), historyTrack.getEndPoint());
                                                    }
                                                }
                                            }
                                        }
                                );
                            }
                        } else {
                            // Only a failed terminal lookup reaches this toast; a failed history
                            // request is ignored without a message.
                            showNetErrorHint(queryTerminalResponse.getErrorMsg());
                        }
                    }
                });

        // Second, independent lookup of the same terminal, used to ask for the distance over the
        // same twelve-hour window. Its results go only to appendLogText, so nothing on screen
        // depends on it.
        App.aMapTrackClient.queryTerminal(
                new QueryTerminalRequest(683258L, Constants.TERMINAL_NAME),
                new SimpleOnTrackListener() {
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                        if (queryTerminalResponse.isSuccess()) {
                            long terminalId = queryTerminalResponse.getTid();
                            // Here the check is tid > 0 rather than isTerminalExist, so a missing
                            // terminal is judged by its id.
                            if (terminalId > 0) {
                                final long currentTime = System.currentTimeMillis();
                                final DistanceRequest distanceRequest = new DistanceRequest(
                                        683258L, terminalId,
                                        currentTime - 12 * 3600 * 1000, currentTime,
                                        -1L);
                                App.aMapTrackClient.queryDistance(distanceRequest,
                                        new SimpleOnTrackListener() {
                                            @Override
                                            public void onDistanceCallback(
                                                    DistanceResponse distanceResponse) {
                                                if (distanceResponse.isSuccess()) {
                                                    appendLogText("行驶里程查询成功，共行驶: "
                                                            + distanceResponse.getDistance() + "m");
                                                } else {
                                                    appendLogText("行驶里程查询失败，" + distanceResponse.getErrorMsg());
                                                }
                                            }
                                        });
                            } else {
                                appendLogText("终端不存在，请先使用轨迹上报示例页面创建终端和上报轨迹");
                            }
                        } else {
                            appendLogText("终端查询失败，" + queryTerminalResponse.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * The six presenter requests are fired without waiting on each other. getStepAll is not
     * requested here because it waits for the month in getMonthSuccess.
     */
    @Override
    protected void initData() {
        mPresenter.userInfo();
        mPresenter.getMonth();
        mPresenter.getUserSportStep();
        mPresenter.getShare();
        mPresenter.getDate();
        mPresenter.getReward();
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLogoutView() {

    }

    /**
     * 分享状态更新的消息，刷新奖励
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdatePay(EventMessageObj.EventUpdateShare eventUpdateShare) {
        // Only an event flagged as an update triggers a reward refresh, and the subscription runs
        // on the main thread.
        if (eventUpdateShare.isUpdate()){
            mPresenter.getReward();
        }
    }


    @Override
    protected void onDestroy() {
        // The map view's onDestroy follows super.onDestroy so the map is released with the
        // activity.
        super.onDestroy();
        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }


    // 用于绘制当前轨迹的起点和终点 Marker
    private List<Marker> endMarkers = new LinkedList<>();
    /**
     * Together with endMarkers, this holds every overlay that drawTrackOnMap adds, so
     * clearTracksOnMap can remove them all.
     */
    private List<Polyline> polylines = new LinkedList<>();

    /**
     * Each overlay is removed from the map before the lists are emptied. Clearing the lists first
     * would lose the references and leave the lines and markers drawn.
     */
    private void clearTracksOnMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }

        for (Marker marker : endMarkers) {
            marker.remove();
        }

        endMarkers.clear();
        polylines.clear();
    }

    /**
     * Adds a green start marker and a blue end marker when those points carry a location. It then
     * builds one blue polyline, 20 px wide, through all points and moves the camera to fit them.
     */
    private void drawTrackOnMap(List<Point> points, TrackPoint startPoint, TrackPoint endPoint) {
        // 绘制轨迹
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.BLUE).width(20);

        // A start or end point without a location simply gets no marker; the line is still drawn.
        if (startPoint != null && startPoint.getLocation() != null) {
            LatLng startLatLng = new LatLng(startPoint.getLocation().getLat(),
                    startPoint.getLocation().getLng());
            MarkerOptions markerOptions = new MarkerOptions().position(startLatLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));

            if (textureMapView != null) {
                Marker marker = textureMapView.getMap().addMarker(markerOptions);
                // The start marker also goes into endMarkers, so that list holds start and end
                // markers alike.
                endMarkers.add(marker);
            }
        }

        if (endPoint != null && endPoint.getLocation() != null) {
            LatLng endLatLng = new LatLng(endPoint.getLocation().getLat(),
                    endPoint.getLocation().getLng());
            MarkerOptions markerOptions = new MarkerOptions().position(endLatLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

            if (textureMapView != null) {
                Marker marker = textureMapView.getMap().addMarker(markerOptions);
                endMarkers.add(marker);
            }
        }

        // Only the polyline points feed the bounds, so the camera fits the line itself; the
        // markers are not included unless they coincide with line points.
        for (Point point : points) {
            LatLng latLng = new LatLng(point.getLat(), point.getLng());
            polylineOptions.add(latLng);
            boundsBuilder.include(latLng);
        }
        if (textureMapView != null) {
            Polyline polyline = textureMapView.getMap().addPolyline(polylineOptions);
            // The 30 passed to newLatLngBounds is the pixel padding kept between the fitted points
            // and the map edge.
            polylines.add(polyline);

            // 移动地图，所有 marker 自适应显示。
            textureMapView.getMap().animateCamera(
                    CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30));
        }
        //关闭对话框
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());

    }

    /**
     * Keeps a single location marker: the previous one is removed before the camera moves and a
     * new green marker is stored in locationMarker.
     */
    private void showLocationOnMap(LatLng latLng) {
        if (locationMarker != null) {
            locationMarker.remove();
        }

        if (textureMapView != null) {
            textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));

            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
            locationMarker = textureMapView.getMap().addMarker(options);
        }
    }

    private Marker locationMarker;
    //设置微信分享的界面
    @Override
    public void onClick(View view) {
        // A rapid second tap returns here before any case runs. Views with a listener but no case
        // below, such as ll_two, tv_licheng and id_share, do nothing when tapped.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_share_wx://微信
                id_share.setVisibility(View.GONE);
                // The share panel is hidden and the whole window is then captured, so the bitmap
                // handed to WeChat is a fresh capture of the page.
                shareImageToWx(shotActivityNoStatusBar(this), SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_share_pyq://朋友圈
                id_share.setVisibility(View.GONE);
                shareImageToWx( shotActivityNoStatusBar(this), SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.img_share://分享
                // Starts the first sharing step; the panel becomes visible only once the map
                // screenshot callback delivers a bitmap.
                getImage();
                break;
            case R.id.img_delete://关闭
                id_share.setVisibility(View.GONE);
                break;
        }

    }
    // 分享图片到微信
    // scene 0 会话   1  朋友圈  2  收藏
    private void shareImageToWx(Bitmap bitmap, int scene) {
        // The full bitmap goes in as the image object, and a 100x100 scaled copy encoded as PNG
        // becomes the thumbnail.
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // The source bitmap is recycled right after the thumbnail is made, so the caller must not
        // use it after this call.
        bitmap.recycle();
        message.thumbData = bmpToByteArray(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction string per request, built from the type and the current clock.
        req.transaction = buildTransaction("imgshareappdata");
        req.message = message;
        req.scene = scene;
        // Sends through the shared App.api instance, with scene choosing the chat or the timeline
        // target as picked in onClick.
        App.api.sendReq(req);
    }
    private byte[] bmpToByteArray(Bitmap shareBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is passed, but PNG is lossless, so the byte size depends only on the bitmap
        // contents.
        shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // Gives "imgshareappdata" followed by the millisecond clock digits; a null type yields the
        // digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }

    private void showNetErrorHint(String errorInfo) {
        Toast.makeText(this, "网络请求失败，错误原因: " + errorInfo, Toast.LENGTH_SHORT).show();
    }

    private void appendLogText(String logText) {

    }

    /**
     * Formats a track point as text with latitude, longitude, upload time in the device locale and
     * accuracy; the time is turned into a Date from the point's millisecond value.
     */
    private String pointToString(Point point) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return "{"
                + "lat: " + point.getLat() + ", "
                + "lng: " + point.getLng() + ", "
                + "上传时间: " + sdf.format(new Date(point.getTime())) + ", "
                + "定位精度" + point.getAccuracy() + ", "
                + "其他属性参考文档..."
                + "}";
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // User info arriving also closes the progress dialog, even if the track has not been drawn
        // yet.
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        // With a head photo URL, Glide loads it circle-cropped into both avatar views; otherwise
        // both get the default icon as background.
        if (!TextUtils.isEmpty(userInfo.getHeadPhoto())){
            user_image=userInfo.getHeadPhoto();
            Glide.with(this).load(user_image).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_tou);
            Glide.with(this).load(user_image).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_user_photo);
        }else {
            img_tou.setBackground(getResources().getDrawable(R.mipmap.icon_man));
            img_user_photo.setBackground(getResources().getDrawable(R.mipmap.icon_man));
        }
        // Name fallback order is nickname, then username, then mobile. The mobile is used even
        // when it is empty, so both name views are always written.
        if (!TextUtils.isEmpty(userInfo.getNickName())){
            tv_name.setText(userInfo.getNickName());
            tv_name_share.setText(userInfo.getNickName());
        }else if (!TextUtils.isEmpty(userInfo.getUsername())){
            tv_name.setText(userInfo.getUsername());
            tv_name_share.setText(userInfo.getUsername());

        }else {
            tv_name.setText(userInfo.getMobile());
            tv_name_share.setText(userInfo.getMobile());
        }
        tv_fen.setText(userInfo.getJbBalance());
        //以下是生成二维码的代码
        Bitmap bitmap = createQRImage(AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW+"/#/register?r="+ userInfo.getInviteCode(), 100, 100, null);
        if(bitmap != null){
            img_er.setImageBitmap(bitmap);
        }
    }

    @Override
    public void getUserInfoFail(String msg, int code) {

    }

    @Override
    public void getStepAllSuccess(StepAllBean stepAllBean) {
        if (stepAllBean!=null){
            // The continuous-day count is shown only when the month's step list has entries; an
            // empty list leaves tv_day as it was.
            if (stepAllBean.getUserSportMonthStepVoList().size()>0){
                tv_day.setText(stepAllBean.getContinueDays()+"天");
            }
        }
    }

    @Override
    public void getStepAllFail(String msg) {

    }

    @Override
    public void getMonthSuccess(String r) {
        // Stores the month before asking for the step totals. The chained request runs only after
        // the month arrives, and getMonth() returns this value.
        month_now=r;
        mPresenter.getStepAll();
    }

    @Override
    public void getMonthFail(String msg) {

    }

    @Override
    public void getUserSportStepSuccess(UserSportStep userSportStep) {
        if (userSportStep!=null){
            // The value is shown as a percentage string with "%" appended, with no rounding.
            tv_user_step_bai.setText(userSportStep.getPercenTage()+"%");
        }
    }

    @Override
    public void getUserSportStepFail(String msg) {

    }

    @Override
    public void getShareSuccess(ShareStep shareStep) {
        if (shareStep!=null){
            // Status "1" turns on the share reward banner with the reward number; any other status
            // hides it.
            if (shareStep.getStatus().equals("1")){
                ll_share.setVisibility(View.VISIBLE);
                tv_share_config.setText("分享有礼,分享运动记录+"+shareStep.getRewardNum()+"积分");
            }else {
                ll_share.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getShareFail(String msg) {

    }

    @Override
    public void getDateSuccess(String time) {
        // The same date text fills both the page and the share panel.
        tv_time.setText(time);
        tv_time_share.setText(time);
    }

    @Override
    public String getMonth() {
        return month_now;
    }

    @Override
    public void getDateFail(String msg) {

    }

    @Override
    public void getRewardSuccess(String r) {

    }

    @Override
    public void getRewardFail(String msg) {

    }



    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused and resumed with the activity, as the map lifecycle requires.
        textureMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        textureMapView.onResume();
    }

    /**
     * 生命周期方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding the state lets the map restore itself, through the
        // onCreate(savedInstanceState) call in initView.
        textureMapView.onSaveInstanceState(outState);
    }

    /**
     * Captures the current window's decor view through its drawing cache. It then crops off the
     * strip above the visible display frame and returns that crop as a new bitmap.
     */
    public  Bitmap shotActivityNoStatusBar(Activity context) {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is used as the status bar height. For example, a 1080x2000
        // view with rect.top 60 yields a 1080x1940 bitmap starting at y 60.
        int statusBarHeight=rect.top;

        Bitmap bitmap = view.getDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, statusBarHeight,
                view.getMeasuredWidth(),
                view.getMeasuredHeight() - statusBarHeight);
        // The cache is disabled and destroyed after the crop; the returned bitmap is a separate
        // one made by createBitmap.
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bmp;
    }
    /**
     * 对地图进行截屏
     */
    private void getImage() {
        if (textureMapView != null) {
            // The map renders its own snapshot asynchronously; all work happens in the
            // two-argument callback, and the one-argument overload does nothing.
            textureMapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    // A null snapshot returns early, so the map stays visible and the share panel
                    // is not shown.
                    if (null == bitmap) {
                        return;
                    }
                    // The live map view is hidden and the snapshot is put into img_run, so the
                    // window capture on the next line shows the static map image.
                    textureMapView.setVisibility(View.GONE);
                    img_run.setImageBitmap(bitmap);
                    image_map.setImageBitmap(shotActivityNoStatusBar(TrackClientActivity.this));
                    // The share panel is shown only after image_map holds the capture. That
                    // way the panel is not part of its own image. All this comes before the file
                    // is written, so a file that cannot be written does not stop the share.
                    id_share.setVisibility(View.VISIBLE);
                    try {
                        // The snapshot is also saved as a PNG in external storage, named with the
                        // capture time at second precision, so two captures within one second
                        // would share a name.
                        FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + "xysport" + "_" + dateFormat.format(new Date()) + ".png");
                        boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // Flush and close are wrapped separately, so a failed flush still leads to
                        // the close attempt.
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The message records whether compress succeeded and whether the map had
                        // finished rendering, where a non-zero status means rendering was
                        // complete. It is built and not shown.
                        StringBuffer buffer = new StringBuffer();
                        if (b)
                            buffer.append("截屏成功 ");
                        else {
                            buffer.append("截屏失败 ");
                        }
                        if (status != 0)
                            buffer.append("地图渲染完成，截屏无网格");
                        else {
                            buffer.append("地图未渲染完成，截屏有网格");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
//生成二维码------------------------------------------------------------------------------------------------------
    /**
     * 生成二维码Bitmap
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param logoBm    二维码中心的Logo图标（可以为null）
     * @return 二维码图片，失败时为null
     */
    public static Bitmap createQRImage(String content, final int widthPix, final int heightPix, final Bitmap logoBm) {
        try {
            // Null or empty content returns null before any encoding work.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hashtable = new HashMap<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest ZXing error-correction level, which leaves room for a centre
            // logo to cover part of the code.
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The margin is the quiet zone, in modules, around the code.
            hashtable.put(EncodeHintType.MARGIN, 2);
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维码矩阵信息
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hashtable);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // The matrix is read point by point into a row-major array. For a width of
                    // 100, point x 3, y 2 lands at index 2 * 100 + 3 = 203. Set points become
                    // opaque black and the rest opaque white.
                    if (matrix.get(x, y)) {
                        // 记录黑块信息

                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                    pixels[y * widthPix + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        // The stride equals the width, matching the row-major layout filled above.
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

        // 若有logo，添加logo图标
        if (null != logoBm) {
            // A logo is added only when one is given; addLogo returns a new bitmap.
            bitmap = addLogo(bitmap, logoBm);
        }
        return bitmap;
    } catch (
    Exception e) {
        // Any encoding or bitmap error is caught here and the method falls through to return null.
        e.printStackTrace();
    }
    return null;
}

    /**
     * 添加图标logo到二维码图片的中心
     * @param qrBitmap 二维码图片
     * @param logoBm   logo图标
     * @return 带logo的二维码图片
     */
    private static Bitmap addLogo(final Bitmap qrBitmap, final Bitmap logoBm) {
        // A null QR bitmap or a zero-sized one gives null, while a missing or zero-sized logo
        // returns the QR bitmap unchanged. The zero checks also keep the scale division below from
        // dividing by zero.
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }
        //传入的二维码图片的宽、高
        final int qrWidth = qrBitmap.getWidth();
        final int qrHeight = qrBitmap.getHeight();
        //传入的Logo图片的宽、高
        final int logoWidth = logoBm.getWidth();
        final int logoHeight = logoBm.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        //logo宽度为二维码宽度的1/5
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        // Draws onto a new bitmap of the QR size, so the passed-in QR bitmap itself is not
        // changed.
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The logo is scaled to a fifth of the QR width around the centre. For a 100 px code
            // and a 50 px logo the factor is 100 / 5 / 50 = 0.4, so the logo appears 20 px wide.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            // The logo is positioned as if unscaled at the centre. Since the scale pivots on the
            // centre, it stays centred after scaling.
            canvas.drawBitmap(logoBm, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        // Returns null if drawing threw, otherwise the combined image.
        return bitmap;
}
}
