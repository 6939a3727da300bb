/*
 * Shows a list of bank cards, each row with the bank's logo loaded through Glide, the bank name,
 * and a fixed label followed by the last four characters of the card number. The adapter keeps the
 * list it is given and reads it on every bind. A null list gives zero rows.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.zalrolin.going.Bean.Response.BankCard;
import com.zalrolin.going.R;

import java.util.List;

public class BankCardsAdapter extends RecyclerView.Adapter<BankCardsAdapter.ViewHolder> {

    private Context context = null;
    private List<BankCard> cards = null;

    public BankCardsAdapter(Context context, List<BankCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(cards.get(position));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView = null;
        TextView bankNameView = null;
        TextView bankAccountView = null;

        public ViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.iv_logo);
            bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
            bankAccountView = (TextView) view.findViewById(R.id.tv_bank_account);
        }

        public void bind(BankCard card) {
            // The logo is requested only when binding runs on the main thread. On any other thread
            // the image view is left as it was.
            if (Util.isOnMainThread()) {
                Glide.with(context).load(card.getBankLogoUrl()).into(logoView);
            }
            bankNameView.setText(card.getBankName());
            // The card number must have at least four characters, or substring throws. For
            // "6222021234567890", the label ends in "7890".
            String cardNo = card.getCardNo();
            bankAccountView.setText("尾号 " + cardNo.substring(cardNo.length() - 4, cardNo.length()));
        }

    }

}
