/*
 * Shows a two-tab trip list in which a tab bar and a pager hold the same two pages. setupViewPager
 * fills the titles list before it attaches the adapter, because the adapter's page count is the
 * size of that list. A tap on a tab moves the pager to the same index. The back row leaves the
 * screen through onBackPressed.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.Ui.TopItemBar;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Fragment.RoughFragment;

import java.util.ArrayList;
import java.util.List;

@Order(value = R.layout.activity_mine_march)
public class MyMarchActivity extends BaseActivity implements TopItemBar.OnItemClickListener {
    @Bind(R.id.top_bar)
    TopItemBar topItemBar;
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;  //标题

    @Bind(R.id.vp)
    ViewPager vp;   //ViewPager

    private MarchPagerAdapter pagerAdapter;
    private List<String> titles;


    @Override
    public Presenter createPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.apply(this);
        // The shared header's divider line is hidden on this screen only.
        findViewById(R.id.divide).setVisibility(View.GONE);
        tv_title.setText("我的行程");

        setupViewPager();

        topItemBar.setOnItemClick(this);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupViewPager() {
        // The titles order sets the page order. Index 0 is the unfinished trips and index 1 is the
        // finished trips, and these are the same indices that the tab bar reports and getItem
        // receives.
        titles = new ArrayList<>();
        titles.add("未完成");
        titles.add("已完成");
        topItemBar.setTitles(titles);

        pagerAdapter = new MarchPagerAdapter(getSupportFragmentManager());
        // With a limit of 1 and only two pages, the neighbour of the visible page stays built, so
        // both trip pages stay alive.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(pagerAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // The tab position is used directly as the pager index, so tab 1 shows page 1.
        vp.setCurrentItem(position);
    }

    private class MarchPagerAdapter extends FragmentPagerAdapter {
        public MarchPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // If the titles were not filled before setAdapter, this would fail, because the count
            // comes from that list.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a RoughFragment built from its position. The pager asks for it again
            // only when no fragment for that position exists yet.
            return RoughFragment.newInstance(position);
        }
    }
}
