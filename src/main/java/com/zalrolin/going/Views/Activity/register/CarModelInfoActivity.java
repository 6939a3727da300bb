/*
 * Lets the user edit a car's brand, model and colour and returns them to the launching screen as
 * an activity result. The fields start with the launching intent's extras. Every edit re-checks
 * whether all three trimmed values are non-empty and enables or disables save. Save returns the
 * trimmed values with RESULT_OK and closes the screen. The back control calls onBackPressed
 * without setting a result.
 */
package com.zalrolin.going.Views.Activity.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;

@Order(R.layout.activity_register_car_model)
public class CarModelInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.et_brand)
    EditText et_brand;

    @Bind(R.id.et_model)
    EditText et_model;

    @Bind(R.id.et_color)
    EditText et_color;

    @Bind(R.id.btn_save)
    Button btn_save;

    @Override
    public Presenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initView(View view) {

        StatusBarHelper.apply(this);

        tv_title.setText("车型");

        // A missing extra gives null, which leaves the field empty, so save starts disabled.
        et_brand.setText(getIntent().getStringExtra("brand"));
        et_model.setText(getIntent().getStringExtra("model"));
        et_color.setText(getIntent().getStringExtra("color"));

        // Watchers are attached after pre-filling, so the setText calls above do not trigger
        // updateSaveButton.
        registerListeners();

        // Because those setText calls fired no watcher, the initial button state must be computed
        // explicitly here.
        updateSaveButton();
    }

    private void registerListeners() {

        ll_left.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        et_brand.addTextChangedListener(this);
        et_model.addTextChangedListener(this);
        et_color.addTextChangedListener(this);
    }

    // Returns the entered car details to the caller and closes the screen.
    private void saveAndFinish() {

        // Values are trimmed before they are returned, so surrounding spaces never reach the
        // caller.
        String brand = et_brand.getText().toString().trim();
        String model = et_model.getText().toString().trim();
        String color = et_color.getText().toString().trim();

        Intent intent = new Intent();

        // The extra keys match the ones read in initView, so the caller can send these values back
        // in when it reopens the screen.
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("color", color);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void updateSaveButton() {

        String brand = et_brand.getText().toString().trim();
        String model = et_model.getText().toString().trim();
        String color = et_color.getText().toString().trim();

        // Save is enabled only when all three trimmed values are non-empty; for example brand
        // "Ford", model "  ", colour "Red" trims model to "", so the button is disabled.
        if (    TextUtils.isEmpty(brand) == false
                && TextUtils.isEmpty(model) == false
                && TextUtils.isEmpty(color) == false  ) {

            btn_save.setEnabled(true);
        }
        else {

            btn_save.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The same watcher serves all three fields, so s is ignored and all fields are re-read.
        updateSaveButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {

            case R.id.ll_left:

                onBackPressed();
                break;

            case R.id.btn_save:

                saveAndFinish();
                break;
        }
    }

}
