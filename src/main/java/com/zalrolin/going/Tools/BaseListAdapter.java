/*
 * Base for list adapters that inflate one layout per row and leave binding to a subclass. getView
 * gets a recycled or new ViewHolder, hands it with the row's item to convert, and returns the
 * holder's root view.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    private ViewHolder obtainHolder(int index, View view, ViewGroup parent){
        return ViewHolder.get(context, view, parent, layoutId, index);
    }

    /**
     * Runs for every row shown, recycled or new, so it must set every view it uses.
     */
    public abstract void convert(ViewHolder holder, T item, int index);

    /**
     * Clears the very list given to the constructor before refilling it, so that list must be
     * mutable and newItems must be a different list object.
     */
    public void replaceItems(List<T> newItems){
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list changes nothing and triggers no refresh.
     */
    public void appendItems(List<T> moreItems){
        if(moreItems != null && moreItems.size() > 0){
            items.addAll(moreItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public View getView(int index, View contentView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(index, contentView, parent);
        convert(holder, getItem(index), index);

        return holder.getRootView();
    }
}
