/*
 * Lets the user pick a city from a list of opened cities, with a located-city shortcut, a search
 * box and an index side bar. initView asks the presenter for cities using the district and ad code
 * of the last known location. The presenter answers through showCitiesWithSelection, which builds
 * the list and then requests indexes, and those arrive in showCityCounts. Search text goes to the
 * presenter, and its result comes back through showCities. Tapping a listed city or the located
 * city goes through handlePermit, which either returns the city as the activity result or opens
 * WaitActivity.
 */
package com.zalrolin.going.Views.Activity.register;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.Ui.WaveSideBar;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.City;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Views.Adapter.CityAdapter;
import com.zalrolin.going.Views.contract.CityView;
import com.zalrolin.going.presenter.CityPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**城市选择
 */
@Order(R.layout.activity_select_city)
public class SelectCityActivity extends BaseActivity
        implements View.OnClickListener,CityView{

    @Bind(R.id.ll_left)LinearLayout ll_left;
    @Bind(R.id.tv_title)TextView tv_title;
    @Bind(R.id.rv_city)RecyclerView rv_city;
    @Bind(R.id.side_bar)WaveSideBar side_bar;
    @Bind(R.id.tv_located_city)TextView tv_located_city;
    @Bind(R.id.et_search)EditText et_search;//搜索

    /**
     * Created in initCityList, so it is null until showCitiesWithSelection has run; showCities
     * relies on that order.
     */
    private CityAdapter adapter;
    private CityPresenter presenter;

    private City locatedCity;

    /**
     * The full list from showCitiesWithSelection, kept so showCities can restore it when handed a
     * null list.
     */
    private List<City> cities;

    @Override
    protected void initView(View root) {
        StatusBarHelper.apply(this);
        tv_title.setText("选择城市");
        bindListeners();
        loadCities();
    }

    private void bindListeners(){
        tv_located_city.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the box, sends the whole current text to the
                // presenter.
                presenter.filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadCities(){
        // Uses the location last stored by UploadLocationService; only its district and ad code
        // reach the presenter.
        AMapLocation location=UploadLocationService.getLastLocation();
        presenter.loadCities(location.getDistrict(),location.getAdCode());
    }

    @Override
    public Presenter createPresenter() {
        presenter=new CityPresenter();
        return presenter;
    }

    @Override
    public void showCities(List<City> cities) {
        // A null list restores the full stored list and shows the side bar. A non-null list
        // replaces the adapter contents and hides the side bar while it is shown.
        if(cities==null){
            adapter.setCities(this.cities);
            side_bar.setVisibility(View.VISIBLE);
        }else {
            this.adapter.setCities(cities);
            side_bar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示已开通城市
     */
    @Override
    public void showCitiesWithSelection(List<City> oppenedCities, City loactedOne) {

        // Stored so that a later tap on tv_located_city can run it through handlePermit; until
        // then that tap does nothing.
        this.locatedCity=loactedOne;
        tv_located_city.setText(loactedOne.getCity());

        initCityList(oppenedCities);
        // Requested only after the adapter and layout manager exist, because the answer,
        // showCityCounts, scrolls rv_city's layout manager.
        presenter.showIndexes();
    }

    private void initCityList(List<City> cities){
        this.cities=cities;
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives its own copy, so this.cities is not the list object the adapter
        // holds.
        adapter=new CityAdapter(this,new ArrayList<City>(this.cities),R.layout.item_city_group,R.layout.item_city_content);
        adapter.setCityClickListener(new CityAdapter.CityClickListener() {
            @Override
            public void onCityClick(City city) {
                handlePermit(city);
            }
        });
        rv_city.setAdapter(adapter);
    }

    @Override
    public void showCityCounts(final Map<String, Integer> indexes,String[] indexItems) {
        side_bar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Maps the touched index to its list position and scrolls that row to the top with
                // zero offset. For example, an entry "B" mapped to 12 puts item 12 at the top.
                int pos=indexes.get(index);
                ((LinearLayoutManager)rv_city.getLayoutManager()).scrollToPositionWithOffset(pos,0);
            }
        });
        side_bar.setIndexItems(indexItems);
    }


    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_located_city:
                if(locatedCity!=null) {
                    handlePermit(locatedCity);
                }
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(this,errorMsg);
    }


    /**
     * 处理不同的开通状态
     */
    private void handlePermit(City city){
        // Permit "1" and "0" both return the city. "2" opens WaitActivity and leaves this screen
        // open. Any other value shows a toast and closes without setting a result.
        switch (city.getPermit()){
            case "1":
                finishWithCity(city);
                break;
            case "2":
                startActivity(new Intent(this,WaitActivity.class));
                break;
            case "0":
                finishWithCity(city);
                break;
            default:
                ToastUtils.showToast(this,"未知开通状态");
                finish();
        }
    }


    /**
     * The city goes under the key "city" with RESULT_OK, so the caller reads it from its activity
     * result.
     */
    private void finishWithCity(City city){
        Intent intent=new Intent();
        intent.putExtra("city",city);
        setResult(RESULT_OK, intent);
        finish();
    }
}
