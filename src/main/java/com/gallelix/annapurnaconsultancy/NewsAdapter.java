/*
 * Binds a list of news items into RecyclerView rows that show title, source and time. Tapping a
 * row opens the item's link in another app. The holder caches the three text views once per
 * inflated row, so binding only sets text and a click listener.
 */
package com.gallelix.annapurnaconsultancy;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Held by reference, so the adapter reads the caller's list directly; changes to it show only
     * after the matching notify call.
     */
    private final List<NewsItem> newsItems;

    public NewsAdapter(List<NewsItem> newsItems) {
        this.newsItems = newsItems;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        NewsItem item = newsItems.get(position);
        holder.titleTextView.setText(item.getTitle());
        holder.sourceTextView.setText(item.getSource());
        holder.timeTextView.setText(item.getDatetime());

        // A fresh listener is set on each bind because holders are reused for other positions; the
        // lambda captures this position's item.
        holder.itemView.setOnClickListener(v -> {
            String url = item.getLink();
            // A null or empty link shows "No link available" instead of starting an intent.
            if (url != null && !url.isEmpty()) {
                // startActivity throws when no app can handle the URI, and that case shows
                // "Invalid link" instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    holder.itemView.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(holder.itemView.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(holder.itemView.getContext(), "No link available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    /**
     * Looks up the three text views once when the row is created, so binds avoid repeated
     * findViewById calls.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView sourceTextView;
        TextView timeTextView;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.newsTitleTextView);
            sourceTextView = itemView.findViewById(R.id.newsSourceTextView);
            timeTextView = itemView.findViewById(R.id.newsTimeTextView);
        }
    }
}
