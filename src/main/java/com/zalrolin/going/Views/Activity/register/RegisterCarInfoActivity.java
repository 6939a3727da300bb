/*
 * Collects a driver's vehicle registration details (plate, model, owner name, registration date
 * and five document photos) and submits them through DriverRegisterPresenter. On start it asks the
 * presenter for saved registration data, and showDriverRegister fills the form from it. Each
 * camera button records in photoKey which photo slot it stands for and opens the photo dialog; the
 * taken image is uploaded under that key, and onUploadSuccess stores the returned URL in
 * driverInfo and previews the local file. The plate prefix comes from two chained popup pickers,
 * first a province character and then a letter, and the model comes back from
 * CarModelInfoActivity. submitCarInfo checks the form before sending a map of fields.
 */
package com.zalrolin.going.Views.Activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Views.Adapter.RecycleViewDivider;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.transform.RoundedCorners;
import com.zalrolin.alibrary.util.KeyboardUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseSelectPhotoActivity;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.contract.DriverRegisterDetailView;
import com.zalrolin.going.presenter.DriverRegisterPresenter;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Order(R.layout.activity_register_car_info)
public class RegisterCarInfoActivity extends BaseSelectPhotoActivity implements View.OnClickListener, DriverRegisterDetailView {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    /**
     * The iv_take_* views are camera buttons that start a photo pick for one slot; the matching
     * iv_* views below show that slot's preview and open its stored photo when tapped.
     */
    @Bind(R.id.iv_take_car)
    ImageView iv_take_car;
    @Bind(R.id.iv_take_car_cert)
    ImageView iv_take_car_cert;
    @Bind(R.id.iv_take_tci)
    ImageView iv_take_tci;
    @Bind(R.id.iv_take_bi)
    ImageView iv_take_bi;
    @Bind(R.id.iv_take_net_trans_car_cert)
    ImageView iv_take_net_trans_car_cert;

    /**
     * Preview views; submitCarInfo treats a non-null drawable here as proof that the slot's photo
     * exists.
     */
    @Bind(R.id.iv_car_cert)
    ImageView iv_car_cert;
    @Bind(R.id.iv_car)
    ImageView iv_car;
    @Bind(R.id.iv_tci)
    ImageView iv_tci;
    @Bind(R.id.iv_bi)
    ImageView iv_bi;
    @Bind(R.id.iv_net_trans_car_cert)
    ImageView iv_net_trans_car_cert;

    @Bind(R.id.ll_car_cert_date)
    LinearLayout ll_car_cert_date;
    @Bind(R.id.ll_car_info)
    LinearLayout ll_car_info;
    @Bind(R.id.ll_province_name)
    LinearLayout ll_province_name;
    @Bind(R.id.ll_law)
    LinearLayout ll_law;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.et_car_owner_name)
    EditText et_car_owner_name;
    @Bind(R.id.et_car_number)
    EditText et_car_number;
    @Bind(R.id.tv_car_model)
    TextView tv_car_model;
    @Bind(R.id.tv_short_province_name)
    TextView tv_short_province_name;
    @Bind(R.id.tv_car_cert_date)
    TextView tv_car_cert_date;
    @Bind(R.id.tv_title)
    TextView tv_title;


    /**
     * Filled from the loaded data or from the model screen's result, passed to that screen as its
     * starting values, and put into the submit map.
     */
    private String carBrand, carModel, carColor;

    /**
     * Both popups and the date picker are built on first use and kept, so their lists and
     * listeners are set up only once.
     */
    private PopupWindow letterPicker, provincePicker;
    private TimePickerView datePicker;
    /**
     * Field name of the photo being taken, set by the camera-button clicks before the dialog opens
     * and passed with the upload so onUploadSuccess knows which slot the returned URL belongs to.
     */
    private String photoKey;

    /**
     * Compressed local path of the last taken photo; onUploadSuccess loads the preview from this
     * file rather than from the returned URL.
     */
    private String photoPath;
    /**
     * Holds the loaded registration data and the URLs of photos uploaded here; it stays null until
     * the load returns or the first upload succeeds, which is why the preview clicks check it.
     */
    private DriverRegisterInfo driverInfo;
    private DriverRegisterPresenter presenter;

    @Override
    public Presenter createPresenter() {
        // The presenter is kept in a typed field so the rest of the class can call its load,
        // upload and submit methods.
        presenter = new DriverRegisterPresenter();
        return presenter;
    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.setStatusBar(this);
        tv_title.setText("有车加入");
        bindListeners();
        // Loading starts only after the listeners are bound; the result arrives in
        // showDriverRegister.
        presenter.loadDriverRegisterInfo();
    }

    /**
     * A new formatter is made on each call; a date of 5 March 2015 gives "2015-03-05".
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void showDriverRegister(DriverRegisterInfo driverRegister) {
        hideLoading();
        this.driverInfo = driverRegister;
        // The stored plate is split after its second character, so "京A12345" shows "京A" in the
        // prefix field and "12345" in the number field; a non-empty carno is expected to have at
        // least two characters.
        if (!TextUtils.isEmpty(driverRegister.getCarno())) {
            tv_short_province_name.setText(driverInfo.getCarno().substring(0, 2));
            et_car_number.setText(driverInfo.getCarno().substring(2));
        }
        carBrand = driverInfo.getCarvender();
        carModel = driverInfo.getFmodel();
        carColor = driverInfo.getFcolor();
        // The model label is set only when brand, model and color are all present, and it joins
        // them with no separator.
        if (!TextUtils.isEmpty(carBrand) && !TextUtils.isEmpty(carModel) && !TextUtils.isEmpty(carColor)) {
            tv_car_model.setText(carBrand + carModel + carColor);
        }
        et_car_owner_name.setText(driverInfo.getOwnername());
        tv_car_cert_date.setText(driverInfo.getRegtime());
        // Each preview loads from its stored URL with corners rounded by radius 30.
        Glide.with(this).load(driverInfo.getTravelCertPic()).transform(new RoundedCorners(this, 30.0F)).into(iv_car_cert);
        Glide.with(this).load(driverInfo.getCarPic()).transform(new RoundedCorners(this, 30.0F)).into(iv_car);
        Glide.with(this).load(driverInfo.getTciPic()).transform(new RoundedCorners(this, 30.0F)).into(iv_tci);
        Glide.with(this).load(driverInfo.getVciPic()).transform(new RoundedCorners(this, 30.0F)).into(iv_bi);
        Glide.with(this).load(driverInfo.getNetTaxiTranPic()).transform(new RoundedCorners(this, 30.0F)).into(iv_net_trans_car_cert);
        // A camera button switches to the camera icon only when its photo already has a URL.
        if (!TextUtils.isEmpty(driverInfo.getTravelCertPic())) {
            iv_take_car_cert.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getCarPic())) {
            iv_take_car.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getTciPic())) {
            iv_take_tci.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getVciPic())) {
            iv_take_bi.setBackgroundResource(R.mipmap.icon_camera);
        }
        if (!TextUtils.isEmpty(driverInfo.getNetTaxiTranPic())) {
            iv_take_net_trans_car_cert.setBackgroundResource(R.mipmap.icon_camera);
        }

    }


    @Override
    public void takeSuccess(TResult result) {
        // showLoading is posted to the main thread so the view changes there whatever thread
        // delivers the result; the upload call below is made directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("正在上传...");
            }
        });
        // photoPath is kept for onUploadSuccess, which previews this compressed file once the
        // upload for photoKey returns.
        this.photoPath = result.getImage().getCompressPath();
        presenter.uploadRegisterImage(photoPath, photoKey);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onUploadSuccess(String url, String key) {//上传图片成功
        hideLoading();
        // An upload can finish before the saved data has loaded, so an empty info object is
        // created to hold the URL; a later showDriverRegister replaces it.
        if (driverInfo == null) {
            driverInfo = new DriverRegisterInfo();
        }
        // key is the photoKey given to uploadRegisterImage; each case stores the URL in the
        // matching field, shows the local file in the preview and sets the camera icon. Any other
        // key only hides the loading indicator.
        switch (key) {
            case "travelCertPic":
                driverInfo.setTravelCertPic(url);
                Glide.with(this).load(new File(photoPath)).transform(new RoundedCorners(this, 30.0F)).into(iv_car_cert);
                iv_take_car_cert.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "carPic":
                driverInfo.setCarPic(url);
                Glide.with(this).load(new File(photoPath)).transform(new RoundedCorners(this, 30.0F)).into(iv_car);
                iv_take_car.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "tciPic":
                driverInfo.setTciPic(url);
                Glide.with(this).load(new File(photoPath)).transform(new RoundedCorners(this, 30.0F)).into(iv_tci);
                iv_take_tci.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "vciPic":
                driverInfo.setVciPic(url);
                Glide.with(this).load(new File(photoPath)).transform(new RoundedCorners(this, 30.0F)).into(iv_bi);
                iv_take_bi.setBackgroundResource(R.mipmap.icon_camera);
                break;
            case "netTaxiTranPic":
                driverInfo.setNetTaxiTranPic(url);
                Glide.with(this).load(new File(photoPath)).transform(new RoundedCorners(this, 30.0F)).into(iv_net_trans_car_cert);
                iv_take_net_trans_car_cert.setBackgroundResource(R.mipmap.icon_camera);
                break;
        }
    }

    @Override
    public void onUploadFailure(String bizType, String msg) {
        // Only a toast and hiding the loading indicator; photoKey and the earlier preview stay as
        // they were.
        ToastUtils.showToast(this, "上传失败,请重新选择");
        hideLoading();
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void showMessage(String msg) {
        // Any message from the presenter closes this screen after the toast.
        hideLoading();
        ToastUtils.showToast(this, msg);
        finish();
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showToast(this, notice);
    }

    @Override
    public void onRegisterSubmitted() {
        ActivityStack.getInstance().finishAllExceptTop();
    }

    private void bindListeners() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        ll_left.setOnClickListener(this);

        iv_take_car_cert.setOnClickListener(this);
        iv_take_car.setOnClickListener(this);
        iv_take_tci.setOnClickListener(this);
        iv_take_bi.setOnClickListener(this);

        iv_take_net_trans_car_cert.setOnClickListener(this);

        iv_car_cert.setOnClickListener(this);
        iv_car.setOnClickListener(this);
        iv_tci.setOnClickListener(this);
        iv_bi.setOnClickListener(this);
        iv_net_trans_car_cert.setOnClickListener(this);

        ll_car_cert_date.setOnClickListener(this);
        ll_province_name.setOnClickListener(this);
        ll_car_info.setOnClickListener(this);

        ll_law.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    private void submitCarInfo() {
        // Spaces are removed because the letter picker writes "京 A"; after removal the prefix is
        // "京A" with length 2. A prefix holding only the province character, when the letter picker
        // was closed without a choice, has length 1 and is refused.
        String provinceShortName = tv_short_province_name.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(provinceShortName) || provinceShortName.length() < 2) {
            ToastUtils.showToast(this, "请选择车牌号前俩位");
            return;
        }
        String carNumber = et_car_number.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.showToast(this, "请输入车牌");
            return;
        }
        // Numbers under five characters are refused: "1234" fails, "12345" passes.
        if (carNumber.length() < 5) {
            ToastUtils.showToast(this, "车牌格式错误");
            return;
        }
        if (TextUtils.isEmpty(tv_car_model.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择车型");
            return;
        }

        String carOwnerName = et_car_owner_name.getText().toString().trim();
        if (TextUtils.isEmpty(carOwnerName)) {
            ToastUtils.showToast(this, "请输入车主姓名");
            return;
        }
        String carCertDate = tv_car_cert_date.getText().toString().trim();
        if (TextUtils.isEmpty(carCertDate)) {
            ToastUtils.showToast(this, "请选择车辆注册日期");
            return;
        }
        // A photo counts as chosen when its preview has a drawable, from either a loaded URL or an
        // upload. The online-transport photo is not checked, so it is optional here.
        if (iv_car_cert.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择行驶证照片");
            return;
        }
        if (iv_car.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择车身照片");
            return;
        }
        if (iv_tci.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择交强险照片");
            return;
        }
        if (iv_bi.getDrawable() == null) {
            ToastUtils.showToast(this, "请选择商业保险照片");
            return;
        }

        // Photo URLs are not in this map; they go up separately through uploadRegisterImage. The
        // plate is the space-free prefix plus the upper-cased number, so "京A" and "ab123" give
        // "京AAB123". commitStatus is always "1".
        Map<String, String> extesions = new HashMap<>();
        extesions.put("carno", provinceShortName + carNumber.toUpperCase());
        extesions.put("fmodel", carModel);
        extesions.put("ownername", carOwnerName);
        extesions.put("fcolor", carColor);
        extesions.put("carvender", carBrand);
        extesions.put("regtime", carCertDate);
        extesions.put("commitStatus", "1");
        presenter.submitDriverRegister(extesions);
    }

    /**
     * 显示省份选择
     */
    private void showProvincePicker() {
        // The first call builds the popup from dialog_select_province with the province
        // abbreviations; later calls show the same popup again over the whole screen.
        if (provincePicker == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_province, null);
            provincePicker = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recycleView = (RecyclerView) provincePicker.getContentView().findViewById(R.id.rv_province);
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray_de)));
            ProvinceAdapter provinceAdapter = new ProvinceAdapter(Arrays.asList("京", "津", "沪", "渝", "蒙", "新", "藏", "宁", "桂", "港", "澳", "黑", "吉", "辽", "晋", "冀", "青", "鲁", "豫", "苏", "皖", "浙", "闽", "赣", "湘", "鄂", "粤", "琼", "甘", "陕", "黔", "滇", "川"), new ProvinceSelectListener() {
                @Override
                public void onProvinceSelected(String provinceName) {
                    // Choosing a province replaces the whole prefix text and then opens the letter
                    // picker, so the two pickers together build the prefix.
                    tv_short_province_name.setText(provinceName);
                    provincePicker.dismiss();
                    showLetterPicker();
                }
            });
            recycleView.setAdapter(provinceAdapter);
            // Tapping v_space closes the picker and leaves the text as it was.
            provincePicker.getContentView().findViewById(R.id.v_space).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provincePicker.dismiss();
                }
            });
            provincePicker.setAnimationStyle(R.style.popupwindow_style);
            provincePicker.setTouchable(true);
            // A background drawable is set together with setOutsideTouchable because on older
            // Android versions a PopupWindow without a background does not dismiss on outside
            // touches.
            provincePicker.setBackgroundDrawable(new BitmapDrawable());
            provincePicker.setOutsideTouchable(true);
            provincePicker.update();
            provincePicker.showAtLocation(getRootLayout(), Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            provincePicker.update();
            provincePicker.showAtLocation(getRootLayout(), Gravity.LEFT | Gravity.TOP, 0, 0);
        }
    }

    /**
     * 显示车牌首位字母位置
     */
    private void showLetterPicker() {
        if (letterPicker == null) {
            // Reuses the province layout and ProvinceAdapter, this time with the letters A to Z.
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_province, null);
            letterPicker = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recycleView = (RecyclerView) letterPicker.getContentView().findViewById(R.id.rv_province);
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray_de)));
            ProvinceAdapter letterAdapter = new ProvinceAdapter(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"), new ProvinceSelectListener() {
                @Override
                public void onProvinceSelected(String provinceLetter) {
                    // Appends a space and the letter to the province character just chosen;
                    // submitCarInfo strips the space again.
                    tv_short_province_name.setText(tv_short_province_name.getText().toString().trim() + " " + provinceLetter);
                    letterPicker.dismiss();
                }
            });
            recycleView.setAdapter(letterAdapter);
            letterPicker.getContentView().findViewById(R.id.v_space).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    letterPicker.dismiss();
                }
            });
            letterPicker.setAnimationStyle(R.style.popupwindow_style);
            letterPicker.setTouchable(true);
            letterPicker.setBackgroundDrawable(new BitmapDrawable());
            letterPicker.setOutsideTouchable(true);
            letterPicker.update();
            letterPicker.showAtLocation(getRootLayout(), Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            letterPicker.update();
            letterPicker.showAtLocation(getRootLayout(), Gravity.LEFT | Gravity.TOP, 0, 0);
        }
    }

    /**
     * 显示日期选择
     */
    private void showDatePicker() {
        if (datePicker == null) {
            // The range runs from 1 January 1900 to now, and the picker opens on the current date.
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    ((TextView) v).setText(formatDate(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .build();
        }
        // Passing the date text view makes it the view that onTimeSelect writes to.
        datePicker.show(tv_car_cert_date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x1234 matches the request code used when opening CarModelInfoActivity; a cancelled
        // result leaves the fields unchanged.
        if (requestCode == 0x1234) {
            if (resultCode == RESULT_OK) {
                carBrand = data.getStringExtra("brand");
                carModel = data.getStringExtra("model");
                carColor = data.getStringExtra("color");
                // Here the label joins color, brand and model with dashes; the same three fields
                // are what submitCarInfo sends.
                tv_car_model.setText(carColor + "-" + carBrand + "-" + carModel);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_province_name:
                showProvincePicker();
                break;
            case R.id.ll_car_info:
                // The current values are passed so the model screen starts from them; its result
                // comes back in onActivityResult.
                Intent i = new Intent(this, CarModelInfoActivity.class);
                i.putExtra("brand", carBrand);
                i.putExtra("model", carModel);
                i.putExtra("color", carColor);
                startActivityForResult(i, 0x1234);
                break;
            case R.id.ll_car_cert_date:
                // Hides the keyboard opened by the plate field before the date picker shows.
                KeyboardUtils.hideKeyboard(et_car_number, this);
                showDatePicker();
                break;
            // Each camera button sets photoKey first, because takeSuccess reads it when the photo
            // arrives.
            case R.id.iv_take_car_cert:
                photoKey = "travelCertPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_take_car:
                photoKey = "carPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_take_tci:
                photoKey = "tciPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_take_bi:
                photoKey = "vciPic";
                showSelectPhotoDialog();
                break;
            case R.id.iv_take_net_trans_car_cert:
                photoKey = "netTaxiTranPic";
                showSelectPhotoDialog();
                break;

            // Previews open the stored URL; with no loaded or uploaded info, null is passed to
            // showPhoto.
            case R.id.iv_car_cert:
                showPhoto(driverInfo == null ? null : driverInfo.getTravelCertPic());
                break;
            case R.id.iv_car:
                showPhoto(driverInfo == null ? null : driverInfo.getCarPic());
                break;
            case R.id.iv_tci:
                showPhoto(driverInfo == null ? null : driverInfo.getTciPic());
                break;
            case R.id.iv_bi:
                showPhoto(driverInfo == null ? null : driverInfo.getVciPic());
                break;
            case R.id.iv_net_trans_car_cert:
                showPhoto(driverInfo == null ? null : driverInfo.getNetTaxiTranPic());
                break;
            case R.id.btn_commit:
                submitCarInfo();
                break;
            case R.id.ll_law:
                // Opens the platform agreement page in WebViewActivity.
                WebViewActivity.start(this, "平台协议", "http://www.rideplatform.example/legel.html");
                break;
        }
    }

    /**
     * Adapter used by both pickers: it lists short strings and reports the tapped one to the
     * listener.
     */
    private class ProvinceAdapter extends RecyclerView.Adapter {
        private List<String> provinces;
        private ProvinceSelectListener listener;

        public ProvinceAdapter(List<String> provinces, ProvinceSelectListener listener) {
            this.provinces = provinces;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return provinces.size();
        }

        public ProvinceViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflates item_province_short against the parent for layout params without attaching
            // it; the RecyclerView adds the row itself.
            return new ProvinceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_short, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ProvinceViewHolder) holder, position);
        }

        public void bindHolder(ProvinceViewHolder holder, int position) {
            String name = provinces.get(position);
            holder.shortNameView.setText(name);
            // The name is stored as the view's tag and the click listener reads it back, so the
            // reported value is the one bound at the row's current position even after the row
            // view is recycled.
            holder.shortNameView.setTag(name);
            holder.shortNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (listener != null) {
                        listener.onProvinceSelected((String) v.getTag());
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    private class ProvinceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Text view of one row, looked up once when the holder is created.
         */
        public TextView shortNameView;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            shortNameView = (TextView) itemView.findViewById(R.id.tv_province_short_name);
        }
    }

    /**
     * Receives the tapped string from ProvinceAdapter; both pickers use it, the letter picker for
     * A to Z.
     */
    public interface ProvinceSelectListener {
        void onProvinceSelected(String provinceName);
    }

}
