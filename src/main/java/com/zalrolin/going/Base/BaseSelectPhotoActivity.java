/*
 * Base activity for screens that take or pick a photo, crop it to 4:3 and compress it, plus a
 * full-screen zoomable image viewer. The chooser dialog leads to selectFromCamera or
 * selectFromGallery, which configure the shared TakePhoto instance and start the pick. The result
 * comes back through onActivityResult into TakePhoto, which calls takeSuccess, takeFail or
 * takeCancel, and each of these forwards to an overridable hook. When TakePhoto needs a runtime
 * permission, invoke saves the pending call and onRequestPermissionsResult hands it back;
 * presenter upload and submit callbacks are renamed to onUploadSuccess, onUploadFailure and
 * startNextStep.
 */
package com.zalrolin.going.Base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.Ui.ZoomImageView;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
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
 * 需要拍照/选图并上传的页面基类
 */
public abstract class BaseSelectPhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created lazily by getTakePhoto; every use goes through that getter, so it is never read
     * while null.
     */
    private TakePhoto takePhoto;

    /**
     * Set only when a permission check answers WAIT, and later passed back so the pending call can
     * continue.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout and presenter exist; TakePhoto restores its own
        // saved state from the same bundle.
        getTakePhoto().onCreate(savedInstanceState);
    }

    /**
     * 选择拍照或者相册
     */
    public void showSelectPhotoDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.photoDialog, R.layout.dialog_select_take_photo);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Tapping the backdrop closes the chooser.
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
                selectFromCamera();
            }
        });
        dialog.findViewById(R.id.ll_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                selectFromGallery();
            }
        });
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 全屏查看图片
     */
    public void showPhoto(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final LayoutDialog dialog = new LayoutDialog(this, R.style.Dialog_Full_Screen, R.layout.dialog_touch_image_view);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ZoomImageView image = (ZoomImageView) dialog.findViewById(R.id.tiv_img);
        // A tap on the image closes the viewer; a pinch does not, because ZoomImageView cancels
        // the click once a second finger is down.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(this).load(url).into(image);
    }

    /**
     * 上传图片成功（presenter回调）
     */
    public void showDialog(String url, String key) {
        onUploadSuccess(url, key);
    }

    /**
     * 上传图片失败（presenter回调）
     */
    public void showConfirm(String msg, String key) {
        // The argument order flips here: the hook takes the key first, then the message.
        onUploadFailure(key, msg);
    }

    /**
     * 提交成功（presenter回调）
     */
    public void onRegisterSubmitted() {
        startNextStep();
    }

    /**
     * The default hides the loading dialog; an override that skips super must hide it itself.
     */
    public void onUploadSuccess(String url, String key) {
        hideLoading();
    }

    public void onUploadFailure(String key, String msg) {
        hideLoading();
    }

    public void startNextStep() {
    }

    public void onTakePhotoSuccess(TResult result) {
    }

    public void onTakePhotoFail(TResult result, String msg) {
    }

    public void onEmpty() {
    }

    @Override
    public void takeSuccess(TResult result) {
        onTakePhotoSuccess(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        onTakePhotoFail(result, msg);
    }

    @Override
    public void takeCancel() {
        onEmpty();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType permission = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(permission)) {
            this.invokeParam = invokeParam;
        }
        return permission;
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The library's invocation handler wraps TakePhotoImpl with this activity as its
            // InvokeListener, so TakePhoto calls pass through invoke for permission checks.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void configureTakePhoto(TakePhoto takePhoto) {
        LubanOptions.Builder lubanBuilder = new LubanOptions.Builder();
        // Compressed images are capped at 1080 by 1080 pixels and 512000 bytes.
        lubanBuilder.setMaxWidth(1080).setMaxHeight(1080).setMaxSize(512000);
        CompressConfig compress = CompressConfig.ofLuban(lubanBuilder.create());
        compress.enableReserveRaw(true);
        takePhoto.onEnableCompress(compress, true);

        TakePhotoOptions.Builder optionsBuilder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and asks it to correct photo orientation.
        optionsBuilder.setWithOwnGallery(true);
        optionsBuilder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(optionsBuilder.create());
    }

    private CropOptions createCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Uses the system crop screen rather than the library's; the 800 by 600 output matches the
        // 4:3 aspect.
        builder.setWithOwnCrop(false);
        builder.setOutputX(800).setOutputY(600);
        builder.setAspectX(4).setAspectY(3);
        return builder.create();
    }

    /**
     * Each call names a new file after the current milliseconds under temp on external storage and
     * creates that folder if it is missing; the returned file URI is the crop output.
     */
    private Uri createImageUri() {
        //以当前系统时间命名
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        //检查目录并创建
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    //从相机获取图片，再裁剪，再压缩
    private void selectFromCamera() {
        // Options are applied before each pick, so compression and gallery settings are in place
        // on either path.
        configureTakePhoto(getTakePhoto());
        getTakePhoto().onPickFromCaptureWithCrop(createImageUri(), createCropOptions());
    }

    //从相册选择图片，再裁剪，再压缩
    private void selectFromGallery() {
        configureTakePhoto(getTakePhoto());
        getTakePhoto().onPickFromGalleryWithCrop(createImageUri(), createCropOptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Errors while handling the result are shown as a toast instead of crashing, and super
            // still runs afterwards.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "选择图片错误");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限请求结果
        PermissionManager.TPermissionType permissionType = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the saved invokeParam so the call that waited on the permission can continue.
        PermissionManager.handlePermissionsResult(this, permissionType, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto stores its own state into the bundle before the activity's state is saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
