/*
 * Lists the phone's contacts and, when one is tapped, opens a messaging app addressed to that
 * contact with a prepared text. initView asks ContactPresenter for the text, then loads contacts
 * at once if READ_CONTACTS is granted; otherwise it requests the permission first. The presenter
 * answers through the PeopleCardView callbacks. showPeopleCards fills the list, showError stores
 * the text used as the SMS body, and hideLoading swaps the list for an explanation. A contact with
 * several numbers first goes through a dialog that lists them.
 */
package com.zalrolin.going.Views.Activity.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Views.Adapter.RecycleViewDivider;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.PeopleCard;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Adapter.PeopleAdapter;
import com.zalrolin.going.Views.Adapter.PhoneAdapter;
import com.zalrolin.going.Views.contract.PeopleCardView;
import com.zalrolin.going.presenter.ContactPresenter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Order(value = R.layout.activity_sms)
public class SmsActivity extends BaseActivity implements View.OnClickListener, PeopleCardView {
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.layout_empty)
    LinearLayout layout_empty;
    @Bind(R.id.text_content)
    TextView text_content;
    @Bind(R.id.iv_nodata)
    ImageView iv_nodata;
    /**
     * Created lazily in createPresenter. initView and the permission callback use it without a
     * null check, so createPresenter must have run before them.
     */
    private ContactPresenter presenter;
    /**
     * SMS body handed to sendSms. Only showError assigns it, so a tap before that sends a null
     * body.
     */
    private String message;


    /**
     * Shows a cancellable dialog listing the given numbers. Picking one sends the SMS to that
     * number with the current message. The list is a vertical RecyclerView fed by a PhoneAdapter.
     */
    private void showPhoneChooser(List<String> phone) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_phone, null);


        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setExpanded(false)
                .create();

        dialog.show();
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        rv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_de)));

        PhoneAdapter adapter = new PhoneAdapter(this, phone, R.layout.item_phone);
        adapter.setOnPhoneClickListener(new PhoneAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(String num) {
                sendSms(num, message);

            }
        });

        rv.setAdapter(adapter);
    }

    /**
     * Installs an empty PeopleAdapter up front. showPeopleCards casts rv.getAdapter() to
     * PeopleAdapter and only replaces its data, so this must run before any contacts arrive.
     */
    private void initPeopleList() {
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        rv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_de)));

        PeopleAdapter adapter = new PeopleAdapter(this, new ArrayList<>(), R.layout.item_people);
        adapter.setOnPeopleClickListener(new PeopleAdapter.OnPeopleClickListener() {
            @Override
            public void onPeopleClick(PeopleCard peopleCard) {
                // With more than one number the user chooses one. Otherwise the first number is
                // used directly, and an empty phone list makes get(0) throw.
                if (peopleCard.getPhone().size() > 1) {
                    showPhoneChooser(peopleCard.getPhone());
                } else {
                    sendSms(peopleCard.getPhone().get(0), message);
                }
            }
        });

        rv.setAdapter(adapter);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same instance on every call, so the field and the presenter the base class
        // works with stay one object.
        if (presenter == null) {
            presenter = new ContactPresenter();
        }

        return presenter;
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.initStatusBar(this);

        tv_title.setText("联系人");
        // The share text is requested before the list exists. Its answer only touches the message
        // field or finishes the screen, so it does not depend on the adapter.
        presenter.loadShareMessage();
        initPeopleList();

        ll_left.setOnClickListener(this);

        // Both checks ask about READ_CONTACTS. Contacts load immediately only when both report
        // granted. Otherwise the request uses code 9000, which onRequestPermissionsResult matches.
        boolean hasPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED;

        boolean hasPermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED;

        if (hasPermission && hasPermission2) {
            presenter.loadContacts(this);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 9000);
        }

    }

    public void sendSms(String phoneNumber, String message) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number, and the
        // sms_body extra pre-fills the text. A number like 12345 becomes smsto:12345.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }

    @Override
    public void showPeopleCards(List<PeopleCard> data) {
        // Relies on the PeopleAdapter set in initPeopleList.
        PeopleAdapter adapter = (PeopleAdapter) rv.getAdapter();
        adapter.setPeople(data);
    }

    @Override
    public void showError(String message) {
        // A null or empty text closes the screen. finish() does not return early, so the text is
        // still stored below.
        if (TextUtils.isEmpty(message)) {
            finish();
        }

        this.message = message;
    }

    /**
     * Here this means contacts could not be shown. The list is hidden and the empty layout
     * explains that the app may lack contact permission or that the phone has no contacts.
     */
    @Override
    public void hideLoading() {
        rv.setVisibility(View.GONE);
        layout_empty.setVisibility(View.VISIBLE);

        text_content.setText("获取通讯录失败，原因可能为：\n"
                + "易途没有权限访问您的通讯录，请先退出易途，在系统设置中授权易途访问通讯录。\n"
                + "手机通讯录中没有联系人资料。");
    }

    /**
     * Without a share text there is nothing to send, so the screen closes.
     */
    @Override
    public void onShareMessageFail() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 9000 comes from initView or from tapping the no-data image. A null or empty
        // grantResults, as when the request is cancelled, is treated as denied.
        if (requestCode == 9000) {
            if (grantResults != null
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // On grant the list is restored, in case an earlier denial had hidden it, and
                // contacts load.
                rv.setVisibility(View.VISIBLE);
                layout_empty.setVisibility(View.GONE);
                presenter.loadContacts(this);

            } else {
                rv.setVisibility(View.GONE);
                layout_empty.setVisibility(View.VISIBLE);

                text_content.setText("无法获取联系人信息，点击获取权限");

                // After a denial, tapping the no-data image asks for the permission again with the
                // same code, so the result returns here.
                iv_nodata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(SmsActivity.this,
                                new String[]{Manifest.permission.READ_CONTACTS}, 9000);
                    }
                });
            }
        }
    }
}
