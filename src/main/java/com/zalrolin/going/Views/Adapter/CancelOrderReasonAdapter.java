/*
 * Shows cancellation reasons as tappable rows that toggle a multi-selection, tracked as a list of
 * selected positions. A tap flips that row's membership, redraws every row so the orange outline
 * follows the selection, then passes the tapped row's reason to the listener. getSelectedReasons
 * and hasSelection read the same selection afterwards.
 */
package com.zalrolin.going.Views.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrolin.going.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CancelOrderReasonAdapter extends RecyclerView.Adapter<CancelOrderReasonAdapter.ReasonViewHolder> {

    private List<String> reasons = null;
    /**
     * Holds each selected position at most once; toggleSelection keeps this by removing a position
     * that is present instead of adding it again.
     */
    private List<Integer> selectedPositions = null;
    private ReasonSelectedListener listener = null;

    public CancelOrderReasonAdapter(List<String> reasons) {
        this.reasons = reasons;
        selectedPositions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reason, null));
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, final int position) {
        holder.bind(reasons.get(position));
        // Selected rows get the orange outline and the others the plain one; both branches are
        // needed because a reused holder may still carry the other background.
        if (selectedPositions.contains(position)) {
            holder.reasonView.setBackgroundResource(R.drawable.drawable_bg_stroke_only_orange);
        } else {
            holder.reasonView.setBackgroundResource(R.drawable.drawable_bg_stroke_only);
        }
        holder.reasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the reason whether this tap selected it or deselected it.
                toggleSelection(position);
                if (listener != null) {
                    listener.onReasonSelected(reasons.get(position));
                }
            }
        });
    }

    /**
     * Takes an Integer so that remove matches the boxed value rather than treating it as an index;
     * with an int, removing position 3 from the list [3] would look up index 3 and throw.
     */
    public void toggleSelection(Integer selectItem) {
        if (selectedPositions.contains(selectItem)) {
            selectedPositions.remove(selectItem);
        } else {
            selectedPositions.add(selectItem);
        }
        notifyDataSetChanged();
    }

    public void setReasonSelectedListener(ReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface ReasonSelectedListener {
        void onReasonSelected(String reason);
    }

    public String getSelectedReasons() {
        StringBuffer buffer = new StringBuffer();
        // Sorting gives list order rather than tap order: selecting position 2 and then position 0
        // yields reason0,reason2, and the trailing comma is then dropped. With no selection the
        // result is an empty string.
        Collections.sort(selectedPositions);
        for (int pos : selectedPositions) {
            buffer.append(reasons.get(pos));
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString();
    }

    public boolean hasSelection() {

        return selectedPositions.size() > 0;
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        TextView reasonView = null;

        public ReasonViewHolder(View view) {
            super(view);
            reasonView = (TextView) view.findViewById(R.id.tv_reason);
        }

        public void bind(String reason) {
            reasonView.setText(reason);
        }
    }

}
