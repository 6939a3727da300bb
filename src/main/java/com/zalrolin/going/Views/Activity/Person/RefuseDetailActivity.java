/*
 * Shows the details of a refused order: a reason text and a grid of attached images. initView
 * reads orderId and refuseId from the launch intent and passes them to the presenter.
 * showRefuseDetail then fills in the reason and the image list. Tapping an image opens a zoom view
 * at that position.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.FileInfo;
import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Adapter.ImageListAdapter;
import com.zalrolin.going.Views.contract.RefuseDetailView;
import com.zalrolin.going.presenter.RefusePresenter;

import java.util.ArrayList;
import java.util.HashMap;

@Order(value = R.layout.activity_refuse_detail)
public class RefuseDetailActivity extends BaseActivity implements RefuseDetailView{

    @Bind(R.id.ll_left)
    LinearLayout ll_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.text_reason)
    TextView tv_reason;

    @Bind(R.id.grid_files)
    GridView gv_files;

    private RefusePresenter presenter;

    /**
     * orderId and refuseId both come from the launching intent's extras in initView. getExtras is
     * called without a null check, so the intent must carry an extras bundle.
     */
    private String orderId;

    private String refuseId;

    /**
     * The same list object is shared with the adapter and the zoom view, so it is refilled in
     * place and never replaced.
     */
    private ArrayList<String> fileUrls;

    private ImageListAdapter filesAdapter;

    @Override
    public Presenter createPresenter() {
        presenter = new RefusePresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.setup(this);
        tv_title.setText("拒单详情");
        orderId = getIntent().getExtras().getString("orderId");
        refuseId = getIntent().getExtras().getString("refuseId");

        fileUrls = new ArrayList<>();
        filesAdapter = new ImageListAdapter(this,fileUrls,R.layout.item_refuse_files);
        gv_files.setAdapter(filesAdapter);
        gv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the zoom view at the tapped index i over the full list of image addresses.
                com.liji.imagezoom.util.ImageZoom.show(RefuseDetailActivity.this,i,fileUrls);
            }
        });

        // The two ids go to the presenter under the lowercase keys orderid and refuseid.
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("orderid",orderId);
        bodyMap.put("refuseid",refuseId);
        presenter.loadRefuseDetail(bodyMap);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showRefuseDetail(ResultInfo<RefuseDetail> response) {
        tv_reason.setText(response.getRespMap().getRefuseOrder().getReason());
        // Clearing first stops a repeated response from stacking duplicates. One address is added
        // per FileInfo, and then notifyDataSetChanged redraws the grid.
        fileUrls.clear();
        for(FileInfo fileInfo : response.getRespMap().getFileInfo()){
            fileUrls.add(fileInfo.getVisitUrl());
        }

        filesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error){
        // Only shows a toast and keeps the screen open, unlike PersonActivity.showError, which
        // finishes its screen.
        ToastUtils.showToast(this,error);
    }
}
