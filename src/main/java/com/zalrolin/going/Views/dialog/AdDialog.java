/*
 * Shows the configured ads as a swipeable image carousel in a dialog, with page dots, and moves to
 * the next ad every two seconds when there is more than one. One shared instance holds the ad
 * list. Each show builds a new dialog, sizes the pager to the given point and wires a tap handler.
 * That handler reads currentPage, which the page-change listener keeps current, to decide which
 * ad's link to open. Every dismissal runs onDismiss, which stops the timer and clears the pages so
 * the next show starts fresh.
 */
package com.zalrolin.going.Views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.util.ClickUtils;
import com.zalrolin.going.Bean.Response.Adv;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.manager.ConfigManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class AdDialog implements DialogInterface.OnDismissListener {
    private static AdDialog instance = null;
    private LayoutDialog dialog = null;
    private ViewPager viewPager;
    /**
     * Index of the page last selected in the pager; the shared tap handler and the timer both read
     * it to know which ad is on screen.
     */
    private int currentPage = 0;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Loaded once in the constructor, so every show of the single instance uses the same list
     * reference.
     */
    private List<Adv> advList = null;

    private AdDialog() {
        advList = ConfigManager.getInstance().getAppConfig().getAdvPage();
    }

    public static AdDialog getInstance() {
        if (instance == null)
            instance = new AdDialog();
        return instance;
    }

    /**
     * With two or more ads, context must be an Activity, because the timer casts it to post page
     * changes to the UI thread; dialogSize.x and dialogSize.y become the pager's width and height
     * in pixels.
     */
    public void show(final Context context, Point dialogSize) {
        // With no ads, nothing is created, so that call leaves no dialog, timer or listener
        // behind.
        if (advList == null || advList.size() == 0)
            return;

        dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.dialog_ad);
        dialog.show();
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sends every dismissal path, including the close button and ad taps, through onDismiss
        // for timer cleanup.
        dialog.setOnDismissListener(this);

        viewPager = (ViewPager) dialog.findViewById(R.id.vp_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = dialogSize.x;
        layoutParams.height = dialogSize.y;
        viewPager.setLayoutParams(layoutParams);
        viewPager.setAdapter(new AdPagerAdapter(context, advList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tracked page rather than the tapped view, since one listener is shared
                // by all pages.
                Adv adv = advList.get(currentPage);
                if (!TextUtils.isEmpty(adv.getIsLink()) && !TextUtils.isEmpty(adv.getLinkUrl())) {
                    // Type "1" opens the link as it is, titled by the ad title or a fixed fallback
                    // when the title is empty. Type "2" appends the user's phone and type=0, so a
                    // link X becomes X?phone=<phone>&type=0, and starts the web view from the top
                    // activity of ActivityStack.
                    if ("1".equals(adv.getIsLink())) {
                        //跳转H5
                        dialog.dismiss();
                        WebViewActivity.start(context, TextUtils.isEmpty(adv.getTitle()) ? "广告" : adv.getTitle(), adv.getLinkUrl());
                    } else if ("2".equals(adv.getIsLink())) {
                        dialog.dismiss();
                        String url = adv.getLinkUrl() + "?phone=" + SessionManager.getUser().getAccount().getPhone() + "&type=0";
                        WebViewActivity.start(ActivityStack.getInstance().currentActivity(), TextUtils.isEmpty(adv.getTitle()) ? "广告" : adv.getTitle(), url);
                    }
                }

                // Any other link type, or an empty type or URL, falls through to here, so the tap
                // still closes the dialog.
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is bound to the pager so its dots follow the adapter's pages and the
        // current selection.
        CircleIndicator indicator = (CircleIndicator) dialog.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // A single ad gets no timer, so nothing advances or wraps.
        if (advList.size() > 1) {
            timer = new Timer();
            timerTask = new TimerTask() {
                private int nextPage;

                @Override
                public void run() {
                    // Wraps past the last page: with 3 ads and currentPage 2, nextPage becomes 3,
                    // which is greater than 2, so it resets to 0.
                    nextPage = currentPage + 1;
                    if (nextPage > advList.size() - 1)
                        nextPage = 0;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The timer fires on its own thread, so the page change is posted to
                            // the UI thread; onPageSelected then updates currentPage for the next
                            // tick.
                            viewPager.setCurrentItem(nextPage, true);
                        }
                    });
                }
            };
            // The first advance comes 2000 ms after show, then one every 2000 ms until onDismiss
            // cancels it.
            timer.schedule(timerTask, 2000, 2000);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nulling the fields lets the next show create a fresh Timer, because a cancelled Timer
        // cannot be scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Removes the page views from the pager once the dialog is gone.
        viewPager.removeAllViews();
    }

    /**
     * Builds each page on demand as a full-size ImageView and returns that view itself as the page
     * object, which isViewFromObject relies on.
     */
    private class AdPagerAdapter extends PagerAdapter {
        private Context context;
        private List<Adv> ads;
        private View.OnClickListener clickListener;

        public AdPagerAdapter(Context context, List<Adv> ads, View.OnClickListener clickListener) {
            this.context = context;
            this.ads = ads;
            this.clickListener = clickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only ImageViews are removed, matching what instantiateItem adds.
            if (object instanceof ImageView)
                container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils reports as fast clicks are dropped before they reach
                    // the shared handler.
                    if (!ClickUtils.isFastClick() && clickListener != null)
                        clickListener.onClick(v);
                }
            });
            container.addView(imageView);

            // Glide loads the ad image into a view that is already attached to the pager.
            Glide.with(context).load(ads.get(position).getAdUrl()).into(imageView);//加载图片
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the same ImageView it
            // added.
            return view == object;
        }
    }
}
