/*
 * Lets the user edit a profile and upload an avatar through UserInfoPresenter, which pulls the
 * values back through this view's getters. Tapping the avatar opens an image picker. The picked
 * content is copied into a cache file, shown, and uploaded at once through updateImage. The save
 * button calls updateInfo. Both successes post EventUpdateMyAll so other screens can refresh, and
 * only the info success closes the screen.
 */
package com.dalmelor.news.mvp.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.mvp.contract.UserInfoContract;
import com.dalmelor.news.mvp.presenter.UserInfoPresenter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料: nickname, sex, birthday, signature, and an avatar picked from the images.
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Request code for the picker. onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_IMAGE = 1;

    private ImageView iv_head;
    private EditText et_nick_name;
    private RadioGroup rg_sex;
    private EditText et_birthday;
    private EditText et_signature;
    /**
     * This field stays null until a pick has been fully copied, so getImage returns null before
     * that.
     */
    private File image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_head = findViewById(R.id.iv_head);
        et_nick_name = findViewById(R.id.et_nick_name);
        rg_sex = findViewById(R.id.rg_sex);
        et_birthday = findViewById(R.id.et_birthday);
        et_signature = findViewById(R.id.et_signature);
        et_nick_name.setText(getIntent().getStringExtra("nickName"));
        iv_head.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE));
        findViewById(R.id.btn_save).setOnClickListener(v -> mPresenter.updateInfo());
    }

    @Override
    protected void initData() {
    }

    //选中的图片复制到缓存文件后上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result for another request, or a result with no URI leaves image and
        // the avatar unchanged.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The file name is fixed, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "head.img");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Only n bytes are written per pass, so a final partial chunk, for example 100 of 8192
            // bytes, is not padded.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // On a read or write failure, image keeps its earlier value and no upload starts.
            showToast(getString(R.string.image_read_fail));
            return;
        }
        // image is set only after the copy is closed, so the presenter reads a complete file.
        image = file;
        iv_head.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        mPresenter.updateImage();
    }

    @Override
    public File getImage() {
        return image;
    }

    @Override
    public String getNickName() {
        return et_nick_name.getText().toString().trim();
    }

    @Override
    public String getSex() {
        //1 男, 2 女
        return rg_sex.getCheckedRadioButtonId() == R.id.rb_male ? "1"
                : rg_sex.getCheckedRadioButtonId() == R.id.rb_female ? "2" : "";
    }

    @Override
    public String getBirthday() {
        return et_birthday.getText().toString().trim();
    }

    @Override
    public String getPersonalSignature() {
        return et_signature.getText().toString().trim();
    }

    @Override
    public String getHeadPhoto() {
        // This is the photo address passed in by the opener, not the newly picked file.
        return getIntent().getStringExtra("headPhoto");
    }

    @Override
    public void updateImageSuccess(String s) {
        showToast(getString(R.string.update_image_success));
        // Unlike an info save, a successful avatar upload leaves the screen open.
        EventBus.getDefault().post(new EventMessageObj.EventUpdateMyAll(true));
    }

    @Override
    public void updateImageFail(String e) {
        showToast(e);
    }

    @Override
    public void updateInfoSuccess(String s) {
        showToast(getString(R.string.update_info_success));
        EventBus.getDefault().post(new EventMessageObj.EventUpdateMyAll(true));
        finish();
    }

    @Override
    public void updateInfoFail(String e) {
        showToast(e);
    }
}
