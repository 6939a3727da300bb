/*
 * Lists contact cards in a RecyclerView, one row per card, each with a name and a send button.
 * Taps on the send button pass the tapped card to an optional listener. setPeople replaces the
 * contents in place and redraws the list.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolin.going.Bean.PeopleCard;
import com.zalrolin.going.R;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter {

    private List<PeopleCard> people;
    private int layoutRes;
    private LayoutInflater inflater;
    private OnPeopleClickListener listener;

    public PeopleAdapter( Context context, List<PeopleCard> people, int layoutRes) {
        this.people = people;
        this.layoutRes = layoutRes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPeopleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPeopleViewHolder((PeopleViewHolder) holder,position);
    }

    public PeopleViewHolder createPeopleViewHolder(ViewGroup parent, int viewType) {
        return new PeopleViewHolder(inflater.inflate(layoutRes,null));
    }

    public void setOnPeopleClickListener(OnPeopleClickListener listener){
        this.listener = listener;
    }

    public void bindPeopleViewHolder(PeopleViewHolder holder, int position) {
        PeopleCard card = people.get(position);
        // A card with an empty name shows its first phone number instead, so such a card must
        // carry at least one phone.
        holder.nameView.setText(TextUtils.isEmpty(card.getName())?card.getPhone().get(0):card.getName());
        // The send view keeps its current position, and the click handler looks the card up at
        // click time. A recycled row therefore reports the card it is showing now.
        holder.sendView.setTag(position);
        holder.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPeopleClick(people.get((int)v.getTag()));
                }
            }
        });
    }

    /**
     * The list given to the constructor is cleared and refilled rather than replaced, so the
     * caller's list changes too. Passing that same list here would leave it empty, because it is
     * cleared before the copy.
     */
    public void setPeople(List<PeopleCard> newPeople){
        people.clear();
        people.addAll(newPeople);
        notifyDataSetChanged();
    }

    class PeopleViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        RelativeLayout sendView;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvPeopleName);
            sendView = (RelativeLayout) itemView.findViewById(R.id.rlSend);
        }
    }

    public interface OnPeopleClickListener{
        void onPeopleClick(PeopleCard peopleCard);
    }
}
