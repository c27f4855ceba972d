package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

import java.io.File;

public interface UserInfoContract {

    /**
     * getImage returns the avatar as a File, while getHeadPhoto returns the picture link as a
     * String. Nickname, sex, birthday and signature are all strings.
     */
    interface View extends BaseContract.View {

        //获取到的文件 图片
        File getImage();

        //获取到的昵称
        String getNickName();

        //获取到的性别
        String getSex();

        //获取到的生日
        String getBirthday();

        //获取到的个性签名
        String getPersonalSignature();

        //获取到的图片链接
        String getHeadPhoto();


        //修改成功
        void updateImageSuccess(String s);
        //修改 失败 原因
        void updateImageFail(String e);


        //修改成功
        void updateInfoSuccess(String s);
        //更新信息 失败 原因
        void updateInfoFail(String e);



    }


    /**
     * updateImage answers through updateImageSuccess or updateImageFail, and updateInfo through
     * updateInfoSuccess or updateInfoFail.
     */
    interface Presenter extends BaseContract.Presenter<UserInfoContract.View> {
        //上传用户头像
        void updateImage();

        //编辑信息 添加信息
        void updateInfo();
    }
}
