/*
 * Inflates a list row layout once and caches lookups of its child views by id. The holder is
 * stored as the root view's tag, so a recycled row view gives back the same holder.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private View rootView;
    private final SparseArray<View> views = new SparseArray<View>();

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int index){
        // attachToRoot is false: the parent supplies layout params, and the list attaches the view
        // itself.
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int index){
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder(context, parent, layoutId, index);
        }else{
            // Expects convertView to come from this class, since only its root views carry a
            // ViewHolder tag.
            holder = (ViewHolder)convertView.getTag();
        }
        return holder;
    }

    public View getRootView(){
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id){
        // Each view is cached by id after its first lookup; the caller's variable type decides the
        // cast, and a wrong type throws ClassCastException.
        View view = views.get(id);
        if(view == null){
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T)view;
    }

    public ViewHolder setText(int id, String text){
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int id, int color){
        TextView view = findView(id);
        view.setTextColor(color);
        return this;
    }
}
