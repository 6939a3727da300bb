/*
 * Shows a user profile screen with name, nickname, phone, avatar and a collection count, and lets
 * the user replace the avatar. initView asks the presenter for the user and the statistics, and
 * showUser and showStatis put the answers on screen. Tapping the head row opens a dialog that
 * starts a camera or gallery pick with a square crop and compression. TakePhoto reports the result
 * to takeSuccess, which uploads the compressed file; showMessage then stores the new avatar in
 * SessionManager, redraws it and posts an event on the bus. The activity forwards onCreate state,
 * activity results, saved state and permission results to its TakePhoto instance.
 */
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
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.transform.CircleCrop;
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
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 用户信息页
 * */
@Order(value = R.layout.activity_user)
public class PersonActivity extends BaseActivity implements View.OnClickListener, UserStatisView,TakePhoto.TakeResultListener,InvokeListener {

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

    /**
     * Set in createPresenter. initView and takeSuccess call it without a null check, so
     * createPresenter has to have run before either of them.
     */
    private UserPresenter presenter;

    /**
     * Created lazily by getTakePhoto. pickFromGallery and pickFromCamera read this field directly,
     * so they rely on initData having already called getTakePhoto.
     */
    private TakePhoto takePhoto;

    /**
     * Holds the pending call only when invoke finds a permission still waiting for the user's
     * answer, so that onRequestPermissionsResult can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;

    @Override
    public Presenter createPresenter() {
        presenter = new UserPresenter();
        return presenter;
    }

    private void configureCompress(TakePhoto takePhoto){
        // Luban compression caps the image at 512000 bytes (500 × 1024) and at 1080 pixels on each
        // side.
        int maxSize=512000;
        int width=1080;
        int height=1080;
        LubanOptions.Builder builder = new LubanOptions.Builder();
        builder.setMaxWidth(width).setMaxHeight(height).setMaxSize(maxSize);
        CompressConfig compress = CompressConfig.ofLuban(builder.create());
        // Keeps the uncompressed original alongside the compressed output.
        compress.enableReserveRaw(true);

        takePhoto.onEnableCompress(compress,true);
    }

    private void configureCrop(TakePhoto takePhoto){
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery for picking and lets it correct the image orientation.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The returned type reports whether the permission is granted, denied or WAIT. The
        // parameter is saved only in the WAIT case, because the pick has to resume once the system
        // permission dialog answers.
        PermissionManager.TPermissionType permission = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(permission)){
            this.invokeParam = invokeParam;
        }
        return permission;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // Restores TakePhoto's saved state after the activity is recreated. This is also the call
        // that first creates the TakePhoto instance the pick methods use.
        getTakePhoto().onCreate(saveInstanceState);
    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.setup(this);
        tv_title.setText("个人中心");
        // The presenter's answers are expected back through showUser and showStatis, which fill
        // the fields bound above.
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
        // Appends a unit suffix to the count; for example, a count of 12 is displayed as "12 人".
        tv_collection_passenger_num.setText(statisInfo.getCollectionCount() + " 人");
    }


    @Override
    public void showUser(User user) {
        // The user is stored in SessionManager first, so showMessage can later read it back and
        // change only the avatar.
        SessionManager.setUser(user);
        // Skipping both the memory cache and the disk cache makes Glide fetch the avatar afresh
        // each time, so a replaced picture at the same address is not served from a cache. The
        // default avatar shows while loading and on error, and CircleCrop makes the image round.
        Glide.with(this)
                .load(user.getAccount().getAvatarPic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCrop(this))
                .placeholder(R.mipmap.login_default_avatar)
                .error(R.mipmap.login_default_avatar)
                .into(iv_header);
        tv_name.setText(user.getAccount().getDriname());
        tv_tel.setText(user.getAccount().getPhone());
        tv_nicker.setText(user.getAccount().getNicker());
    }

    @Override
    public void takeSuccess(TResult result) {
        // Posting to the UI thread shows the loading dialog there, whichever thread delivers this
        // callback. The upload call itself is made directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("上传中...");
            }
        });
        // Uploads the compressed file produced under configureCompress's limits, not the raw
        // cropped image.
        presenter.uploadAvatar(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure only shows a toast, and takeCancel below does nothing, so the screen stays as
        // it was in both cases.
        ToastUtils.showToast(this,"選取圖片失敗");
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void showNotice(String msg) { }

    /**
     * 获取TakePhoto实例
     * */
    public TakePhoto getTakePhoto() {
        // Wraps TakePhotoImpl in a TakePhotoInvocationHandler proxy so its calls pass through
        // invoke for a permission check. The instance is built once and then reused.
        if (takePhoto == null) {
             takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this,this));
        }
        return this.takePhoto;
    }

    @Override
    public void showError(String error){
        // Closes the screen after a long toast, whichever presenter call reported the error.
        Toast.makeText(this,error, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showMessage(String avatar) {
        // The string is treated as the new avatar address. This method hides the loading dialog
        // opened in takeSuccess, then redraws the header with the same Glide settings as showUser.
        hideLoading();
        // Relies on showUser having already stored a user in SessionManager; only the avatar field
        // is changed before the user is stored again.
        User user = SessionManager.getUser();
        user.getAccount().setAvatarPic(avatar);
        SessionManager.setUser(user);
        Glide.with(this)
                .load(avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCrop(this))
                .placeholder(R.mipmap.login_default_avatar)
                .error(R.mipmap.login_default_avatar)
                .into(iv_header);
        // Announces the change on the shared bus under "change_user_info", so subscribers
        // elsewhere can refresh their copy of the user.
        EventBus.getInstance().post("change_user_info", new RxMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // TakePhoto sees every activity result first. Any exception it throws is caught and shown
        // as a toast, so super.onActivityResult still runs.
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast(this, "選擇圖片錯誤");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // One listener serves the three rows registered in bindClickListeners; any other id falls
        // through and nothing happens.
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

        // Each pick writes to a new file under temp on external storage, named by the current
        // millisecond; missing parent directories are created first.
        Uri imageUri = Uri.fromFile(file);
        // The compression and crop options are applied again before every pick.
        configureCompress(takePhoto);
        configureCrop(takePhoto);
        takePhoto.onPickFromGalleryWithCrop(imageUri,buildCropOptions());
    }

    private CropOptions buildCropOptions(){
        // setWithOwnCrop(false) turns off TakePhoto's own cropper.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false);

        builder.setOutputX(500).setOutputY(500);

        // An aspect of 100:100 asks for a square crop, and the output is 500 × 500 pixels.
        builder.setAspectX(100).setAspectY(100);
        return builder.create();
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
        // Same flow as the gallery pick, but the source image comes from the camera.
        takePhoto.onPickFromCaptureWithCrop(imageUri,buildCropOptions());
    }

    private void showPhotoDialog() {
        // Tapping the background (rl_root) or cancel only dismisses the dialog. The camera and
        // gallery choices dismiss it before starting their pick.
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
        PermissionManager.TPermissionType permissionType = PermissionManager.onRequestPermissionsResult(requestCode,permissions, grantResults);
        // The raw result is turned into a permission type, and the invokeParam saved by invoke is
        // passed on so the pending pick can continue or be dropped.
        PermissionManager.handlePermissionsResult(this, permissionType, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the same bundle that initData later passes to its
        // onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
