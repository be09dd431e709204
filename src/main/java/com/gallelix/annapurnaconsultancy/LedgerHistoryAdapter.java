/*
 * Binds LedgerTransaction items to rows inflated from item_ledger_transaction for the ledger
 * RecyclerView. It keeps the caller's list reference rather than a copy, so the item count and the
 * bound data follow whatever the owning activity puts in that list. The owner must therefore send
 * notify calls for its changes. Each ViewHolder looks up its five text views once, so binding only
 * sets text and colour.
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
import java.util.Locale;

public class LedgerHistoryAdapter extends RecyclerView.Adapter<LedgerHistoryAdapter.ViewHolder> {

    private final List<LedgerTransaction> transactions;

    public LedgerHistoryAdapter(List<LedgerTransaction> transactions) {
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ledger_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LedgerTransaction transaction = transactions.get(position);

        holder.tvDate.setText(transaction.getDate());
        holder.tvType.setText(transaction.getType());
        holder.tvReason.setText(transaction.getReason());
        // Amounts print with two decimals and the default locale's decimal mark; for example,
        // 1234.5 becomes "₹1234.50" where that mark is a dot.
        holder.tvAmount.setText(String.format(Locale.getDefault(), "₹%.2f", transaction.getAmount()));
        holder.tvBalanceAfter.setText(String.format(Locale.getDefault(), "₹%.2f", transaction.getBalanceAfter()));

        // Color code based on type
        if ("Credit".equalsIgnoreCase(transaction.getType())) {
            holder.tvType.setTextColor(Color.GREEN);
            holder.tvAmount.setTextColor(Color.GREEN);
        } else {
            holder.tvType.setTextColor(Color.RED);
            holder.tvAmount.setTextColor(Color.RED);
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvType, tvReason, tvAmount, tvBalanceAfter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            tvReason = itemView.findViewById(R.id.tvReason);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvBalanceAfter = itemView.findViewById(R.id.tvBalanceAfter);
        }
    }
}
