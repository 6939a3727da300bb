/*
 * Shows a pull-to-refresh list of activity banners that the presenter fills. onViewCreated
 * installs an empty adapter and a refresh listener, then starts an automatic refresh. The listener
 * asks the presenter to load, and the presenter answers through showActs with data or clearActs
 * with nothing. Either callback swaps between the list and the empty layout and ends the refresh
 * animation. Tapping a banner opens a web page only for entries marked as links.
 */
package com.zalrolin.going.Views.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.going.Bean.Response.Act;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.contract.ActListView;
import com.zalrolin.going.presenter.ActListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Order(R.layout.fragment_activity)
public class ActivityFragment extends AFragment implements ActListView {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.text_content)
    TextView text_content;
    @Bind(R.id.layout_empty)
    LinearLayout layout_empty;

    /**
     * Kept from createPresenter so the refresh listener can call loadActs on it.
     */
    private ActListPresenter presenter;

    @Override
    public Presenter createPresenter() {
        presenter = new ActListPresenter();
        return presenter;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View base) {

    }

    @Override
    public void showActs(List<Act> acts) {
        rv.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
        ((ActivityAdapter) rv.getAdapter()).updateActs(acts);
        // Ending the refresh here, with no delay, stops the spinner started by autoRefresh or by a
        // pull.
        smart_refresh.finishRefresh(0);
    }

    @Override
    public void clearActs() {
        rv.setVisibility(View.GONE);
        layout_empty.setVisibility(View.VISIBLE);
        // The empty-state text is styled again each time it is shown.
        text_content.setTextColor(getResources().getColor(R.color.white));
        text_content.setTextSize(10.0F);
        text_content.setText("暂时没有活动");
        smart_refresh.finishRefresh(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list, so getItemCount is zero until showActs arrives; the adapter
        // keeps and mutates this ArrayList.
        rv.setAdapter(new ActivityAdapter(getContext(), new ArrayList<Act>()));
        smart_refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadActs();
            }
        });
        // Fires the refresh listener right away, so the first load goes through the same path as a
        // manual pull.
        smart_refresh.autoRefresh(0);
    }

    class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {

        private Context context;
        private List<Act> acts;

        public ActivityAdapter(Context context, List<Act> acts) {
            this.context = context;
            this.acts = acts;
        }

        @Override
        public int getItemCount() {
            return acts.size();
        }

        @Override
        public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ActivityViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity, null));
        }

        @Override
        public void onBindViewHolder(ActivityViewHolder holder, final int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(final ActivityViewHolder holder, final int position) {
            holder.banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only entries whose isLink is exactly the string "1" open the web view, with
                    // that entry's title and link; any other value, including null, makes the
                    // click do nothing.
                    if ("1".equals(acts.get(position).getIsLink()))
                        WebViewActivity.start(context, acts.get(position).getTitle(), acts.get(position).getLinkUrl());
                }
            });
            // Glide fetches the entry's image URL into the banner asynchronously.
            Glide.with(context).load(acts.get(position).getImaUrl()).into(holder.banner);
        }

        public void updateActs(List<Act> newActs) {
            // Clearing and refilling the same list keeps the adapter's reference;
            // notifyDataSetChanged then redraws every row, since no finer change is computed.
            acts.clear();
            acts.addAll(newActs);
            notifyDataSetChanged();
        }

        class ActivityViewHolder extends RecyclerView.ViewHolder {

            public ImageView banner;

            public ActivityViewHolder(View itemView) {
                super(itemView);
                // The holder looks the banner up once, so binding does not search the item view
                // again.
                banner = (ImageView) itemView.findViewById(R.id.iv_activity_banner);
            }
        }
    }
}
