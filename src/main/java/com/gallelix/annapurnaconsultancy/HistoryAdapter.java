/*
 * Adapts a list of preformatted history rows to a RecyclerView. Each row inflates item_history
 * once into a ViewHolder that caches its five text views, and binding copies the item's five
 * strings into them. The constructor stores the caller's list itself, so later changes to it show
 * only after the owner notifies the adapter.
 */
package com.gallelix.annapurnaconsultancy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds HistoryItem rows into item_history.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private final List<HistoryItem> items;

    public HistoryAdapter(List<HistoryItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still gives the row layout params that suit the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // No formatting happens here: amount, date and the other strings reach the views exactly
        // as the item holds them.
        HistoryItem item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAmount.setText(item.getAmount());
        holder.tvDate.setText(item.getDate());
        holder.tvStatus.setText(item.getStatus());
        holder.tvDesc.setText(item.getDetails());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvAmount, tvDate, tvStatus, tvDesc;

        /**
         * Views are looked up once per holder, not on every bind, and holders are reused as rows
         * scroll.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }
}
