/*
 * Drives the first driver-registration step: collecting a name, an ID number, the first licence
 * issue date and document photos, then submitting them through a DriverAuthPresenter. On start it
 * asks the presenter for any saved registration and fills the form from it in showDriverRegister.
 * Tapping a take_ camera view records which document key is wanted and opens the photo picker; the
 * picked file is uploaded under that key, and showDialog then stores the returned URL in
 * driverInfo and shows the local file. submitForm validates the input, adds the city passed in the
 * launching Intent and hands the map to the presenter, with results coming back through the
 * DriverRegisterStatusView callbacks below.
 */
package com.zalrolin.going.Views.Activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.transform.RoundedCorners;
import com.zalrolin.alibrary.util.KeyboardUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseSelectPhotoActivity;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.DriverRegisterStatusView;
import com.zalrolin.going.presenter.DriverAuthPresenter;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册：个人信息
 */
@Order(R.layout.activity_register_person_info)
public class RegisterPersonInfoActivity extends BaseSelectPhotoActivity implements View.OnClickListener, DriverRegisterStatusView {

    /**
     * These fields stay package-private so the ViewBinder in the same package can assign them;
     * each is null until binding runs and again after unbind.
     */
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_id_number)
    EditText et_id_number;
    @Bind(R.id.tv_driving_cert_date)
    TextView tv_driving_cert_date;
    @Bind(R.id.iv_take_id_pos)
    ImageView iv_take_id_pos;
    @Bind(R.id.iv_take_id_neg)
    ImageView iv_take_id_neg;
    @Bind(R.id.iv_take_driving_cert)
    ImageView iv_take_driving_cert;
    @Bind(R.id.iv_take_net_driving_cert)
    ImageView iv_take_net_driving_cert;
    @Bind(R.id.iv_id_pos)
    ImageView iv_id_pos;
    @Bind(R.id.iv_id_neg)
    ImageView iv_id_neg;
    @Bind(R.id.iv_driving_cert)
    ImageView iv_driving_cert;
    @Bind(R.id.iv_net_driving_cert)
    ImageView iv_net_driving_cert;
    @Bind(R.id.ll_driving_cert_date)
    LinearLayout ll_driving_cert_date;
    @Bind(R.id.btn_next)
    Button btn_next;

    /**
     * Assigned only in createPresenter; every later request, such as loadDriverRegisterInfo,
     * uploadRegisterImage or submitDriverRegister, goes through this reference.
     */
    private DriverAuthPresenter presenter;

    /**
     * Holds the saved registration once loaded, or an empty DriverRegisterInfo; it stays null
     * until showDriverRegister or showDialog runs, which is why onClick guards each preview tap
     * with a null check.
     */
    private DriverRegisterInfo driverInfo;
    /**
     * Read from the Intent extras only inside submitForm, right before they are put into the
     * request map.
     */
    private String regCityCode;
    private String regCityName;

    /**
     * pictureKey is set by the last camera view tapped and names the driverInfo field that an
     * upload fills; picturePath is the compressed file from the latest pick, reused by showDialog
     * to display the image, so both must stay unchanged until that upload's callback arrives.
     */
    private String picturePath, pictureKey;

    @Override
    public Presenter createPresenter() {
        presenter = new DriverAuthPresenter();
        return presenter;
    }

    /**
     * Uses presenter, so createPresenter must already have run; listeners are attached before the
     * saved registration is requested, and the tips dialog opens right after the request is sent.
     */
    @Override
    protected void initView(View view) {
        StatusBarHelper.apply(this);

        tv_title.setText("有车加入");
        bindListeners();
        presenter.loadDriverRegisterInfo();
        showTipsDialog();
    }

    /**
     * Fills the form from the saved registration; a null response becomes an empty
     * DriverRegisterInfo, so the getters here and the setters in showDialog never run on null.
     */
    @Override
    public void showDriverRegister(DriverRegisterInfo driverRegister) {
        hideLoading();
        if (driverRegister == null) {
            driverInfo = new DriverRegisterInfo();
        } else {
            driverInfo = driverRegister;
        }
        et_name.setText(driverInfo.getDriname());
        et_id_number.setText(driverInfo.getCardno());
        tv_driving_cert_date.setText(driverInfo.getFirstIssueDate());
        //设置图片
        Glide.with(this)
                .load(driverInfo.getIdCardFrontPic())
                .transform(new RoundedCorners(this, 30.0F))
                .into(iv_id_pos);

        Glide.with(this)
                .load(driverInfo.getIdCardBackPic())
                .transform(new RoundedCorners(this, 30.0F))
                .into(iv_id_neg);

        Glide.with(this)
                .load(driverInfo.getDrivingCertPic())
                .transform(new RoundedCorners(this, 30.0F))
                .into(iv_driving_cert);

        Glide.with(this)
                .load(driverInfo.getNetCarCertPic())
                .transform(new RoundedCorners(this, 30.0F))
                .into(iv_net_driving_cert);

        // A camera view gets the icon_camera background only when the matching URL is non-empty;
        // with no saved picture, its existing background is left as it is.
        if (!TextUtils.isEmpty(driverInfo.getIdCardFrontPic())) {
            iv_take_id_pos.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getIdCardBackPic())) {
            iv_take_id_neg.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getDrivingCertPic())) {
            iv_take_driving_cert.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getNetCarCertPic())) {
            iv_take_net_driving_cert.setBackgroundResource(R.mipmap.icon_camera);
        }
    }

    @Override
    public void onTakePhotoSuccess(TResult result) {
        // Showing the loading dialog is posted to the UI thread so it works whichever thread
        // delivers this callback; the upload call below is made directly on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("正在上传...");
            }
        });
        // The compressed copy's path is what gets uploaded and later displayed; pictureKey still
        // holds the key chosen when the camera view was tapped, for example "idCardBackPic" after
        // a tap on iv_take_id_neg.
        picturePath = result.getImage().getCompressPath();
        presenter.uploadRegisterImage(picturePath, pictureKey);
    }

    /**
     * When picking or taking a photo fails, the message is logged and shown, and no upload starts,
     * so no loading dialog is opened on this path.
     */
    @Override
    public void onTakePhotoFail(TResult result, final String msg) {

        AppLog.log(msg);
        ToastUtils.showToast(this, msg);
    }

    /**
     * Upload success callback: key selects which driverInfo setter receives the returned url, the
     * preview loads the local picturePath file rather than url, and the camera view switches to
     * icon_camera. A key that matches no case only hides the loading dialog.
     */
    @Override
    public void showDialog(String url, String key) {
        hideLoading();
        // Covers an upload that finishes before showDriverRegister has created driverInfo.
        if (driverInfo == null) {
            driverInfo = new DriverRegisterInfo();
        }
        switch (key) {
            case "idCardFrontPic":
                driverInfo.setIdCardFrontPic(url);
                //显示图片
                Glide.with(this)
                        .load(new File(picturePath))
                        .transform(new RoundedCorners(this, 30.0F))
                        .into(iv_id_pos);
                iv_take_id_pos.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "idCardBackPic":
                driverInfo.setIdCardBackPic(url);
                //显示图片
                Glide.with(this)
                        .load(new File(picturePath))
                        .transform(new RoundedCorners(this, 30.0F))
                        .into(iv_id_neg);
                iv_take_id_neg.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "drivingCertPic":
                driverInfo.setDrivingCertPic(url);
                //显示图片
                Glide.with(this)
                        .load(new File(picturePath))
                        .transform(new RoundedCorners(this, 30.0F))
                        .into(iv_driving_cert);
                iv_take_driving_cert.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "netCarCertPic":
                driverInfo.setNetCarCertPic(url);
                //显示图片
                Glide.with(this)
                        .load(new File(picturePath))
                        .transform(new RoundedCorners(this, 30.0F))
                        .into(iv_net_driving_cert);
                iv_take_net_driving_cert.setBackgroundResource(R.mipmap.icon_camera);
                break;
        }
    }

    /**
     * Upload failure callback: msg and key are ignored and a fixed retry message is shown, leaving
     * driverInfo and the previews unchanged.
     */
    @Override
    public void showConfirm(String msg, String key) {
        ToastUtils.showToast(this, "上传失败,请重新选择");
        hideLoading();
    }

    //显示信息
    @Override
    public void showMessage(String msg) {
        // Hides the loading dialog, shows msg and then closes this screen.
        hideLoading();
        ToastUtils.showToast(this, msg);
        finish();
    }

    /**
     * An empty result causes no change on this screen.
     */
    @Override
    public void onEmpty() {
    }

    //错误提示
    @Override
    public void showNotice(String msg) {
        // A message longer than 20 characters is replaced with a fixed generic text, so a
        // 35-character error shows that text, while a 12-character message is shown as is.
        if (msg.length() > 20) {
            msg = "内部异常，请扫后重试！";
        }
        ToastUtils.showToast(this, msg);
    }

    //启动下一步
    @Override
    public void startNextStep() {
        // Opens the car-information step without any extras; this screen is not finished, so going
        // back returns to the filled form.
        startActivity(new Intent(this, RegisterCarInfoActivity.class));
    }

    /**
     * Both the preview view and the take_ view of each document get this activity as listener,
     * along with the back row, the date row and the next button; onClick tells them apart by id.
     */
    private void bindListeners() {
        ll_left.setOnClickListener(this);
        iv_id_pos.setOnClickListener(this);
        iv_take_id_pos.setOnClickListener(this);
        iv_id_neg.setOnClickListener(this);
        iv_take_id_neg.setOnClickListener(this);
        iv_driving_cert.setOnClickListener(this);
        iv_take_driving_cert.setOnClickListener(this);
        iv_net_driving_cert.setOnClickListener(this);
        iv_take_net_driving_cert.setOnClickListener(this);
        ll_driving_cert_date.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A preview tap such as iv_id_pos opens showPhoto with the stored URL, or with null before
        // driverInfo exists; a take_ tap sets pictureKey to one of the keys that showDialog's
        // switch handles, then opens the picker.
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_driving_cert_date:
                // The soft keyboard is hidden through et_id_number's window before the picker
                // opens.
                KeyboardUtils.hideKeyboard(et_id_number, RegisterPersonInfoActivity.this);
                showDatePicker();
                break;
            case R.id.iv_id_pos:
                showPhoto(driverInfo == null ? null : driverInfo.getIdCardFrontPic());
                break;
            case R.id.iv_take_id_pos:
                pictureKey = "idCardFrontPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_id_neg:
                showPhoto(driverInfo == null ? null : driverInfo.getIdCardBackPic());
                break;
            case R.id.iv_take_id_neg:
                pictureKey = "idCardBackPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_driving_cert:
                showPhoto(driverInfo == null ? null : driverInfo.getDrivingCertPic());
                break;
            case R.id.iv_take_driving_cert:
                pictureKey = "drivingCertPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_net_driving_cert:
                showPhoto(driverInfo == null ? null : driverInfo.getNetCarCertPic());
                break;
            case R.id.iv_take_net_driving_cert:
                pictureKey = "netCarCertPic";
                showSelectPhotoDialog();
                break;
            case R.id.btn_next:
                submitForm();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: name, ID number presence
     * and format, issue date, then the ID front, ID back and driving-licence previews. The net
     * driving-certificate photo is not checked here.
     */
    private void submitForm() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请输入姓名");
            return;
        }
        // Uppercasing before the regex lets a final lowercase x pass the [A-Z] branch.
        String idNumber = et_id_number.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showToast(this, "请输身份证号码");
            return;
        }
        // Expects 18 characters: a non-zero digit and five more digits, a four-digit year starting
        // 1–9, a two-digit month, a two-digit day, then four digits or three digits and a letter.
        // For example, 11010519900101123X splits into 110105, 1990, 01, 01 and 123X, and it
        // matches.
        String idReg = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[A-Z])$";
        if (!idNumber.matches(idReg)) {
            ToastUtils.showToast(this, "身份证号码格式错误");
            return;
        }
        String issueDate = tv_driving_cert_date.getText().toString().trim();
        if (TextUtils.isEmpty(issueDate)) {
            ToastUtils.showToast(this, "请选择初次领取驾驶证日期");
            return;
        }
        // A photo counts as chosen when its preview ImageView holds any drawable, whether Glide
        // set it from a saved URL or from a freshly uploaded file.
        if (iv_id_pos.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择身份证人像面");
            return;
        }
        if (iv_id_neg.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择身份证国徽面");
            return;
        }
        if (iv_driving_cert.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择驾驶证照片");
            return;
        }
        // The city code and name come from the Intent that opened this screen; if either is
        // missing or empty, the user is told to go back and choose a city.
        regCityCode = getIntent().getStringExtra("regcitycode");
        regCityName = getIntent().getStringExtra("regcityname");
        if (TextUtils.isEmpty(regCityCode) || TextUtils.isEmpty(regCityName)) {
            ToastUtils.showToast(this, "请返回上一页选择城市");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("regcitycode", regCityCode);
        params.put("regcityname", regCityName);
        params.put("driname", name);
        params.put("cardno", idNumber);
        params.put("firstIssueDate", issueDate);
        // commitStatus is sent as the fixed string "0" on every submission from this screen.
        params.put("commitStatus", "0");

        presenter.submitDriverRegister(params);
    }

    //选择时间
    private TimePickerView datePicker;

    /**
     * The picker is built on first use and then reused, so the date range fixed at that moment
     * stays until the activity is recreated.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            //控制时间范围
            Calendar now = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // Calendar months are zero-based, so month 0 is January and the range starts on the
            // first day of 1970.
            start.set(1970, 0, 1);
            // The end is today's month and day one year back; opening the picker on the 15th of
            // March makes the 15th of March of the previous year the latest choice, and
            // setDate(end) preselects it.
            end.set(now.get(Calendar.YEAR) - 1, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

            // show(tv_driving_cert_date) below hands that TextView back as v, which is why the
            // callback casts v and writes the formatted date into it.
            datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    ((TextView) v).setText(formatDate(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setDate(end)
                    .setRangDate(start, end)
                    .setDecorView(null)
                    .build();
        }

        datePicker.show(tv_driving_cert_date);
    }

    /**
     * Formats as yyyy-MM-dd with a new formatter on each call, so a pick of 5 June prints as the
     * year followed by -06-05.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //小显示框
    private void showTipsDialog() {
        // Opened on every initView; setCanceledOnTouchOutside(false) stops outside touches from
        // closing it, and in this code the ll_close view's listener is what dismisses it.
        final LayoutDialog dialog = new LayoutDialog(this, R.style.photoDialog, R.layout.dialog_register_tips);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
