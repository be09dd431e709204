/*
 * Shows a list of Signal items as RecyclerView rows built from item_market_signal. The adapter
 * keeps the list reference it is given, so the caller's later changes appear after the usual
 * notify calls. Each row shows the symbol, the LTP, the change (hidden when zero), a percent text
 * built from a string resource, and a signal label coloured by its value.
 */
package com.gallelix.annapurnaconsultancy;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketViewHolder> {

    private final List<Signal> marketList;

    public MarketAdapter(List<Signal> marketList) {
        this.marketList = marketList;
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_signal, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        // Holders are recycled, so both branches below set visibility. Without the VISIBLE branch,
        // a row reused from a zero-change item would keep its change view hidden.
        Signal data = marketList.get(position);
        holder.symbolTextView.setText(data.getSymbol());
        holder.ltpTextView.setText(String.valueOf(data.getLtp()));

        // Hide the change view when there is no change
        if (data.getChange() == 0) {
            holder.changeTextView.setVisibility(View.GONE);
        } else {
            holder.changeTextView.setVisibility(View.VISIBLE);
            holder.changeTextView.setText(String.valueOf(data.getChange()));
        }
        holder.percentTextView.setText(holder.itemView.getContext().getString(R.string.percent_format, data.getPercent()));

        holder.signalTextView.setText(data.getSignal());

        // The match ignores case: CALL or BUY is green, PUT or SELL is red, anything else is
        // white. Calling equalsIgnoreCase on the literal means a null signal falls through to
        // white instead of throwing.
        if ("CALL".equalsIgnoreCase(data.getSignal()) || "BUY".equalsIgnoreCase(data.getSignal())) {
            holder.signalTextView.setTextColor(Color.GREEN);
        } else if ("PUT".equalsIgnoreCase(data.getSignal()) || "SELL".equalsIgnoreCase(data.getSignal())) {
            holder.signalTextView.setTextColor(Color.RED);
        } else {
            holder.signalTextView.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return marketList.size();
    }

    /**
     * Looks up the five TextViews once per inflated row, so binding does no view searches.
     */
    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView symbolTextView, ltpTextView, changeTextView, percentTextView, signalTextView;

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            symbolTextView = itemView.findViewById(R.id.symbolTextView);
            ltpTextView = itemView.findViewById(R.id.ltpTextView);
            changeTextView = itemView.findViewById(R.id.changeTextView);
            percentTextView = itemView.findViewById(R.id.percentTextView);
            signalTextView = itemView.findViewById(R.id.signalTextView);
        }
    }
}
