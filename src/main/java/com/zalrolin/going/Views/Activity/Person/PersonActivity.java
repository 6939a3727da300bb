package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.ActivityLayout;
import com.zalrolin.alibrary.core.bus.RxBus;
import com.zalrolin.alibrary.core.transform.AvatarTransform;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.UserStatisView;
import com.zalrolin.going.presenter.UserPresenter;
import com.jph.takephoto.b.b;
import com.jph.takephoto.b.c;
import com.jph.takephoto.b.e;
import com.jph.takephoto.b.j;
import com.jph.takephoto.b.k;

import java.io.File;

/**
 * 用户信息页
 * */
@ActivityLayout(value = R.layout.activity_user)
public class PersonActivity extends BaseActivity implements View.OnClickListener, UserStatisView,com.jph.takephoto.app.a_2.a_3,com.jph.takephoto.c.a_2 {

    @Bind(R.id.ll_left)
    LinearLayout ll_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_nicker)
    TextView tv_nicker;

    @Bind(R.id.tv_tel)
    TextView tv_tel;

    @Bind(R.id.rl_head)
    RelativeLayout rl_head;

    @Bind(R.id.rl_car_info)
    RelativeLayout rl_car_info;

    @Bind(R.id.iv_header)
    ImageView iv_header;

    @Bind(R.id.tv_collection_passenger_num)
    TextView tv_collection_passenger_num;

    private UserPresenter presenter;

    private com.jph.takephoto.app.a_2 takePhoto;

    private b invokeParam;

    @Override
    public Presenter createPresenter() {
        presenter = new UserPresenter();
        return presenter;
    }

    private void configureCompress(com.jph.takephoto.app.a_2 takePhoto){
        int maxSize=Integer.parseInt(String.valueOf(512000));
        int width=1080;
        int height=1080;
        c.a_2 builder = new c.a_2();
        builder.b(width).c(height).a(maxSize);
        com.jph.takephoto.a.a_2 compress = com.jph.takephoto.a.a_2.a(builder.a());
        compress.a(true);

        takePhoto.a(compress,true);
    }

    private void configureCrop(com.jph.takephoto.app.a_2 takePhoto){
        k.a_2 builder = new k.a_2();
        builder.a(true);
        builder.b(true);

        takePhoto.a(builder.a());
    }

    @Override
    public com.jph.takephoto.c.b.b_2 a(b invokeParam) {
        com.jph.takephoto.c.b.b_2 permission = com.jph.takephoto.c.b.a(e.a(this), invokeParam.b());
        if(com.jph.takephoto.c.b.b_2.WAIT.equals(permission)){
            this.invokeParam = invokeParam;
        }
        return permission;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        getTakePhoto().a(saveInstanceState);
    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.setup(this);
        tv_title.setText("个人中心");
        presenter.loadUser();
        bindClickListeners();
        presenter.loadStatis();
    }

    private void bindClickListeners(){
        ll_back.setOnClickListener(this);
        rl_head.setOnClickListener(this);
        rl_car_info.setOnClickListener(this);
    }

    @Override
    public void showStatis(StatisInfo statisInfo) {
        tv_collection_passenger_num.setText(statisInfo.getCollectionCount() + " 人");
    }


    @Override
    public void showUser(User user) {
        SessionManager.setUser(user);
        Glide.with(this)
                .load(user.getAccount().getAvatarPic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new AvatarTransform(this))
                .placeholder(R.mipmap.login_default_avatar)
                .error(R.mipmap.login_default_avatar)
                .into(iv_header);
        tv_name.setText(user.getAccount().getDriname());
        tv_tel.setText(user.getAccount().getPhone());
        tv_nicker.setText(user.getAccount().getNicker());
    }

    @Override
    public void a(j result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("上传中...");
            }
        });
        presenter.uploadAvatar(result.b().b());
    }

    @Override
    public void a(j result, String msg) {
        ToastUtils.showToast(this,"選取圖片失敗");
    }

    @Override
    public void c_() {

    }

    @Override
    public void showNotice(String msg) { }

    /**
     * 获取TakePhoto实例
     * */
    public com.jph.takephoto.app.a_2 getTakePhoto() {
        if (takePhoto == null) {
             takePhoto= (com.jph.takephoto.app.a_2) com.jph.takephoto.c.c.a(this)
                    .a(new com.jph.takephoto.app.b(this,this));
        }
        return this.takePhoto;
    }

    @Override
    public void showError(String error){
        Toast.makeText(this,error, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onAvatarUploaded(String avatar) {
        hideLoading();
        User user = SessionManager.getUser();
        user.getAccount().setAvatarPic(avatar);
        SessionManager.setUser(user);
        Glide.with(this)
                .load(avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new AvatarTransform(this))
                .placeholder(R.mipmap.login_default_avatar)
                .error(R.mipmap.login_default_avatar)
                .into(iv_header);
        RxBus.getInstance().post("change_user_info", new RxMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        try {
            getTakePhoto().a(requestCode, resultCode, data);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast(this, "選擇圖片錯誤");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.rl_head:
                showPhotoDialog();
                break;
            case R.id.rl_car_info:
                startActivity(new Intent(this,CarInfoActivity.class));
                break;
        }
    }

    //从相册选择图片，再裁剪，再压缩
    private void pickFromGallery(){
        //以当前系统时间命名
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
        //检查目录并创建
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);
        configureCompress(takePhoto);
        configureCrop(takePhoto);
        takePhoto.a(imageUri,buildCropOptions());
    }

    private com.jph.takephoto.b.a_2 buildCropOptions(){
        com.jph.takephoto.b.a_2.a_3 builder = new com.jph.takephoto.b.a_2.a_3();
        builder.a(false);

        builder.c(500).d(500);

        builder.a(100).b(100);
        return builder.a();
    }

    //从相机获取图片，再裁剪，再压缩
    private void pickFromCamera(){
        //以当前系统时间命名
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");

        //检查目录并创建
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);
        configureCompress(takePhoto);
        configureCrop(takePhoto);
        takePhoto.b(imageUri,buildCropOptions());
    }

    private void showPhotoDialog() {
        final LayoutDialog dialog                = new LayoutDialog(this, R.style.photoDialog,R.layout.dialog_select_take_photo);

        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickFromCamera();
            }
        });
        dialog.findViewById(R.id.ll_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickFromGallery();
            }
        });
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限请求结果
        com.jph.takephoto.c.b.b_2 permissionType = com.jph.takephoto.c.b.a(requestCode,permissions, grantResults);
        com.jph.takephoto.c.b.a(this, permissionType, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().b(outState);
        super.onSaveInstanceState(outState);
    }
}
