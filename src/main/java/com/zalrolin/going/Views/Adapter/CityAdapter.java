/*
 * Renders a flat list of City entries where entries flagged as index become group header rows and
 * the rest become tappable city rows. getItemViewType picks the row kind from that flag as an
 * ItemType ordinal. onCreateViewHolder inflates the matching layout id given at construction.
 * onBindViewHolder fills the text and stores the row's position in the item view's tag. The click
 * handler attached at creation reads that tag to find the city it passes to the listener.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.City;
import com.zalrolin.going.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<City> cities = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private CityClickListener listener = null;
    private int cityLayoutId = 0;
    private int groupLayoutId = 0;

    public CityAdapter(Context context, List<City> cities, int groupLayoutId, int cityLayoutId) {
        this.cities = cities;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groupLayoutId = groupLayoutId;
        this.cityLayoutId = cityLayoutId;
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ItemType.GROUP.ordinal()) {
            viewHolder = new GroupViewHolder(inflater.inflate(groupLayoutId, parent, false));
        } else {
            View view = inflater.inflate(cityLayoutId, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag is rewritten on every bind, so it holds the position this view
                        // was last bound to.
                        listener.onCityClick(cities.get((Integer) v.getTag()));
                    }
                }
            });
            viewHolder = new CityViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        City currentCity = cities.get(position);
        // Null on the last row, so no divider is drawn after the final entry.
        City nextCity = position != cities.size() - 1 ? cities.get(position + 1) : null;
        if (viewHolder instanceof GroupViewHolder) {
            ((GroupViewHolder) viewHolder).groupNameView.setText(currentCity.getCity());
        } else if (viewHolder instanceof CityViewHolder) {
            CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
            cityViewHolder.cityNameView.setText(currentCity.getCity());
            // The divider shows only when another city follows. Before a header, or at the end, it
            // is hidden. For the list A, Anqing, Anshan, B, Anqing shows it and Anshan does not.
            if (nextCity != null && !nextCity.isIndex()) {
                cityViewHolder.bottomLineView.setVisibility(View.VISIBLE);
            } else {
                cityViewHolder.bottomLineView.setVisibility(View.GONE);
            }
        }
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemViewType(int position) {
        City city = cities.get(position);
        // View types are the enum ordinals, 0 for GROUP and 1 for CITY, matching the comparison in
        // onCreateViewHolder.
        return city.isIndex() ? ItemType.GROUP.ordinal() : ItemType.CITY.ordinal();
    }

    public void setCityClickListener(CityClickListener l) {
        listener = l;
    }

    /**
     * Clears and refills the list given to the constructor, so the caller's list changes too.
     * Passing that same list here would leave it empty, since it is cleared before copying.
     */
    public void setCities(List<City> newCities) {
        cities.clear();
        cities.addAll(newCities);
        notifyDataSetChanged();
    }

    public interface CityClickListener {
        void onCityClick(City city);
    }

    public enum ItemType {
        GROUP,
        CITY
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameView = null;
        View bottomLineView = null;

        public CityViewHolder(View view) {
            super(view);
            cityNameView = (TextView) view.findViewById(R.id.tv_city_name);
            bottomLineView = view.findViewById(R.id.view_item_bottom_line);
        }
    }



    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView groupNameView = null;

        public GroupViewHolder(View view) {
            super(view);
            groupNameView = (TextView) view.findViewById(R.id.tv_group_name);
        }
    }

}
