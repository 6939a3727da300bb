/*
 * Collects a taxi driver's name, a plate built from a province short name, an area letter and a
 * typed number, plus a taxi company, then submits them through TaxiCompanyPresenter. Choosing a
 * province opens the letter picker next. Once both are set, refreshPlateArea asks the presenter
 * for the companies in that plate area. The answer arrives in showTaxiCompanies or showError, and
 * either one clears the chosen company. The commit button is enabled only while updateCommitButton
 * finds every field valid, and it is rechecked after each text change and each pick.
 */
package com.zalrolin.going.Views.Activity.register;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Views.Adapter.RecycleViewDivider;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.TaxiCompany;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.TaxiCompanyView;
import com.zalrolin.going.presenter.TaxiCompanyPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Order(R.layout.activity_start_register)
public class StartRegisterActivity extends BaseActivity implements TextWatcher,View.OnClickListener,TaxiCompanyView {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_driver_name)
    EditText et_driver_name;
    @Bind(R.id.ll_province_short_name)
    LinearLayout ll_province_short_name;
    @Bind(R.id.tv_province_short_name)
    TextView tv_province_short_name;
    @Bind(R.id.ll_area_letter)
    LinearLayout ll_area_letter;
    @Bind(R.id.tv_area_letter)
    TextView tv_area_letter;
    @Bind(R.id.et_car_no)
    EditText et_car_no;
    @Bind(R.id.ll_company)
    LinearLayout ll_company;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    /**选中的车辆所属地区省简称
     */
    private String province;

    /**选中的车辆所属地区代码
     */
    private String areaLetter;

    /**
     * 选中的出租车公司
     */
    private TaxiCompany company;

    /**
     * Null until a company list arrives or after an error, and empty when the area has none;
     * showCompanyPicker shows a different toast for each of these states.
     */
    private List<TaxiCompany> companies;


    private TaxiCompanyPresenter presenter;

    @Override
    protected void initView(View root) {
        tv_title.setText("注册及客出租车司机");
        bindListeners();
        // Run once at start, so the button begins disabled because no province, letter or company
        // has been chosen yet.
        updateCommitButton();
    }

    private void bindListeners(){
        ll_left.setOnClickListener(this);
        ll_province_short_name.setOnClickListener(this);
        ll_area_letter.setOnClickListener(this);
        ll_company.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

        // Both text fields share this activity as their watcher, so any edit to either one
        // re-evaluates the commit button.
        et_driver_name.addTextChangedListener(this);
        et_car_no.addTextChangedListener(this);
    }

    @Override
    public Presenter createPresenter() {
        presenter=new TaxiCompanyPresenter();
        return presenter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_province_short_name:
                showProvincePicker();
                break;
            case R.id.ll_area_letter:
                showAreaPicker();
                break;
            case R.id.ll_company:
                showCompanyPicker();
                break;
            case R.id.btn_commit:
                // The plate is the province label, the letter label and the trimmed number joined
                // directly, e.g. "京", "A" and "12345" give "京A12345". The button is only enabled
                // while company is set, so getCompanyId reads the current choice.
                presenter.addCar(et_driver_name.getText().toString().trim(),
                        tv_province_short_name.getText().toString()+tv_area_letter.getText().toString()+et_car_no.getText().toString().trim(),company.getCompanyId());
                // The loading indicator is ended later by showMessage or hideLoading.
                showLoading("正在提交...");
                break;
        }
    }

    private PopupWindow provinceWindow;

    private void showProvincePicker(){
        // The popup is built and configured on first use only; later calls re-show the same window
        // with the adapter and listeners it already has.
        if (provinceWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_province, null);
            provinceWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView rv_province = (RecyclerView) provinceWindow.getContentView().findViewById(R.id.rv_province);
            rv_province.setLayoutManager(new LinearLayoutManager(this));
            rv_province.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.gray_de)));
            rv_province.setAdapter(new ProvinceAdapter(Arrays.asList("京", "津", "沪", "渝", "蒙", "新", "藏", "宁", "桂", "港", "澳", "黑", "吉", "辽", "晋", "冀", "青", "鲁", "豫", "苏", "皖", "浙", "闽", "赣", "湘", "鄂", "粤", "琼", "甘", "陕", "黔", "滇", "川"),
                    new RegisterCarInfoActivity.ProvinceSelectListener() {
                        @Override
                        public void onProvinceSelected(String shortName) {
                            // Once a province is chosen, the letter picker opens straight away.
                            // refreshPlateArea only queries companies if a letter label is already
                            // filled too.
                            tv_province_short_name.setText(shortName);
                            province = shortName;
                            provinceWindow.dismiss();
                            updateCommitButton();
                            showAreaPicker();
                            refreshPlateArea();
                        }
                    }));
            // Tapping the v_space view closes the picker without changing the current choice.
            provinceWindow.getContentView().findViewById(R.id.v_space).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provinceWindow.dismiss();
                }
            });
            provinceWindow.setAnimationStyle(R.style.popupwindow_style);
            provinceWindow.setTouchable(true);
            // setOutsideTouchable is paired with a background drawable, which older PopupWindow
            // versions need before an outside touch dismisses the window.
            provinceWindow.setBackgroundDrawable(new BitmapDrawable());
            provinceWindow.setOutsideTouchable(true);
            provinceWindow.update();
            // Anchored to the root layout at the top-left with zero offsets, so the match-parent
            // window fills the screen.
            provinceWindow.showAtLocation(getRootLayout(), Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            provinceWindow.update();
            provinceWindow.showAtLocation(getRootLayout(), Gravity.TOP | Gravity.LEFT, 0, 0);
        }
    }

    private PopupWindow areaWindow;

    /**
     * 选A-Z
     */
    private void showAreaPicker(){
        // Follows the same build-once pattern and layout as the province picker, but offers the
        // letters A to Z.
        if (areaWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_province, null);
            areaWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView rv_province = (RecyclerView) areaWindow.getContentView().findViewById(R.id.rv_province);
            rv_province.setLayoutManager(new LinearLayoutManager(this));
            rv_province.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.gray_de)));
            rv_province.setAdapter(new ProvinceAdapter(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"),
                    new RegisterCarInfoActivity.ProvinceSelectListener() {
                        @Override
                        public void onProvinceSelected(String letter) {
                            // Choosing a letter records it, rechecks the button and, if a province
                            // label is also set, reloads the companies for the new area.
                            tv_area_letter.setText(letter);
                            areaLetter = letter;
                            updateCommitButton();
                            areaWindow.dismiss();
                            refreshPlateArea();
                        }
                    }));
            areaWindow.getContentView().findViewById(R.id.v_space).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaWindow.dismiss();
                }
            });
            areaWindow.setAnimationStyle(R.style.popupwindow_style);
            areaWindow.setTouchable(true);
            areaWindow.setBackgroundDrawable(new BitmapDrawable());
            areaWindow.setOutsideTouchable(true);
            areaWindow.update();
            areaWindow.showAtLocation(getRootLayout(), Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            areaWindow.update();
            areaWindow.showAtLocation(getRootLayout(), Gravity.TOP | Gravity.LEFT, 0, 0);
        }
    }


    private PopupWindow companyWindow;

    private void showCompanyPicker(){
        // Null means no list has arrived for the current area or the last load failed, while empty
        // means the area has none. Only a non-empty list opens the wheel.
        if(companies==null){
            ToastUtils.showToast(this,"请（重新）选择车牌地区");
        }else if(companies.isEmpty()){
            ToastUtils.showToast(this,"该地区暂未开通");
        }else {
            // Unlike the other pickers, this popup is inflated afresh on every open, so the wheel
            // shows the current companies list.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_company, null);
            final WheelView wv_company= (WheelView) view.findViewById(R.id.wv_company);
            wv_company.setTextSize(18);
            wv_company.setCyclic(false);
            wv_company.setLineSpacingMultiplier(2);
            wv_company.setAdapter(new CompanyWheelAdapter(companies));

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    companyWindow.dismiss();
                }
            });

            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The company at the wheel's current position becomes the selection, and its
                    // name fills the label.
                    company=(TaxiCompany) wv_company.getAdapter().getItem(wv_company.getCurrentItem());
                    tv_company.setText(company.getCompanyName());
                    companyWindow.dismiss();
                    updateCommitButton();
                }
            });

            // The last constructor argument makes the window focusable; it is shown from the
            // bottom at wrap-content height.
            companyWindow=new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
            companyWindow.setTouchable(true);
            companyWindow.setAnimationStyle(R.style.popupwindow_vertical_style);
            companyWindow.showAtLocation(getRootLayout(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void refreshPlateArea(){
        // Both labels must be non-empty. The query key is their concatenation, e.g. "京" and "A"
        // give "京A".
        if(!TextUtils.isEmpty(tv_province_short_name.getText().toString())&&!TextUtils.isEmpty(tv_area_letter.getText().toString())){
            presenter.loadCompanies(tv_province_short_name.getText().toString()+tv_area_letter.getText().toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateCommitButton(){
        // Enabling needs all of these: a trimmed name, a chosen province and letter, a trimmed
        // plate number of at least five characters, and a chosen company. For example, "1234"
        // keeps the button disabled, while "12345" passes the length check.
        if (!TextUtils.isEmpty(et_driver_name.getText().toString().trim())&&
                !TextUtils.isEmpty(province) &&
                !TextUtils.isEmpty(areaLetter)&&
                !TextUtils.isEmpty(et_car_no.getText().toString().trim())&&
                et_car_no.getText().toString().trim().length()>=5&&
                company!=null) {
            btn_commit.setEnabled(true);
        } else {
            btn_commit.setEnabled(false);
        }
    }



    private class ProvinceViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.tv_province_short_name);
        }
    }

    /**
     * Serves both pickers: it lists strings and reports the tapped one to the listener.
     */
    private class ProvinceAdapter extends RecyclerView.Adapter{
        private List<String> provinces;

        private RegisterCarInfoActivity.ProvinceSelectListener listener;

        public ProvinceAdapter(List<String> provinces, RegisterCarInfoActivity.ProvinceSelectListener listener) {
            this.provinces = provinces;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return this.provinces.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.inflateHolder(parent, viewType);
        }

        public ProvinceViewHolder inflateHolder(ViewGroup parent, int viewType) {
            return new ProvinceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_short, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((ProvinceViewHolder)holder, position);
        }

        public void bindItem(ProvinceViewHolder holder, int position) {
            String name=this.provinces.get(position);
            holder.nameView.setText(name);
            // The string is stored as the label's tag, so the click reports the value currently
            // bound to that row, even after the view is recycled for another position.
            holder.nameView.setTag(name);
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onProvinceSelected((String) v.getTag());
                }
            });
        }
    }


    @Override
    public void showTaxiCompanies(List<TaxiCompany> comps) {
        // A new list invalidates any earlier choice, so the company and its label are cleared and
        // the button rechecked.
        tv_company.setText("");
        this.company=null;
        this.companies=comps;
        updateCommitButton();
    }

    @Override
    public void showError(String errorMsg) {
        tv_company.setText("");
        this.company=null;
        // On failure the list is set to null rather than empty, so showCompanyPicker asks the user
        // to choose the plate area again.
        this.companies=null;
        updateCommitButton();
        ToastUtils.showToast(this,errorMsg);
    }

    @Override
    public void showMessage(String msg) {
        dismissLoading();
        ToastUtils.showToast(this,msg);
    }

    /**
     * Ends the loading state, shows a fixed toast and closes the screen, whereas showMessage
     * leaves it open with the given text.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        ToastUtils.showToast(this,"提交成功");
        finish();
    }

    /**
     * Holds its own copy of the list it is given, so later reassignment of the activity's
     * companies does not change an open wheel.
     */
    private class CompanyWheelAdapter implements WheelAdapter{

        private List<TaxiCompany> companies=new ArrayList<>();

        public CompanyWheelAdapter(List<TaxiCompany> companies){
            this.companies.addAll(companies);
        }

        @Override
        public int getItemsCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int index) {
            return getCompany(index);
        }

        public TaxiCompany getCompany(int index){
            return companies.get(index);
        }

        @Override
        public int indexOf(Object o) {
            // The Object form casts and delegates to the TaxiCompany overload, which finds the
            // index through List.indexOf and TaxiCompany's equals.
            return indexOf((TaxiCompany)o);
        }

        public int indexOf(TaxiCompany comp){
            return companies.indexOf(comp);
        }
    }
}
