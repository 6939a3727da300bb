/*
 * Shows a screen with two tabbed pages of red bags, one page per title in tabTitles, each built by
 * RedBagFragment.newInstance with its tab index. initView first gives the pager its adapter, then
 * links the tab strip to the pager, then restyles the tabs after layout by reaching into each
 * tab's private text view.
 */
package com.zalrolin.going.Views.Activity.Recommendation;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.DensityUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Fragment.RedBagFragment;

import java.lang.reflect.Field;

@Order(value = R.layout.activity_my_red_bag)
public class MyRedBagActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.ll_left)
    LinearLayout ll_back;

    /**
     * Tab titles; their count sets both the page count and the offscreen limit.
     */
    private static final String[] tabTitles = new String[]{"可领取","已领取"};

    private RedBagPagerAdapter pagerAdapter;

    private class RedBagPagerAdapter extends FragmentPagerAdapter {

        public RedBagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return RedBagFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTranslucent(this);
        findViewById(R.id.divide).setVisibility(View.GONE);
        // The adapter must be set before setupTabs, since setupWithViewPager builds its tabs from
        // the adapter's count and page titles.
        initViewPager();
        setupTabs();

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    private void setupTabs() {
        tablayout.setupWithViewPager(vp);
        styleTabs(tablayout);
    }

    private void initViewPager() {
        pagerAdapter = new RedBagPagerAdapter(getSupportFragmentManager());
        // With two titles the limit is 1, so the page not on screen is kept alive instead of being
        // torn down when the user switches tabs.
        vp.setOffscreenPageLimit(tabTitles.length - 1);
        vp.setAdapter(pagerAdapter);
    }


    /**
     * Runs in a post so the tab views exist and have been laid out. It reads each tab's private
     * mTextView field by reflection, then sizes the tab to that text's width with 20 dp side
     * margins and a 10 dp bottom margin. Any failure, such as the field not existing, is printed
     * and stops the styling at that tab.
     */
    public void styleTabs(final TabLayout tabLayout) {

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                    final int margin = DensityUtils.dp2px(tabLayout.getContext(), 20);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View child = linearLayout.getChildAt(i);
                        Field f = child.getClass().getDeclaredField("mTextView");
                        f.setAccessible(true);
                        TextView mTextView = (TextView) f.get(child);
                        child.setPadding(0,0,0,0);

                        int width = mTextView.getWidth();
                        // Width is 0 if the text view has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so it reports the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        mTextView.setTextSize(16);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        params.bottomMargin = DensityUtils.dp2px(tabLayout.getContext(),10);
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
