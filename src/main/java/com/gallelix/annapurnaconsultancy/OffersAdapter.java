/*
 * Shows a list of Offer objects in a RecyclerView, one item_offer row each, and reports the chosen
 * offer through OnOfferSelectedListener. onCreateViewHolder inflates a row and caches its views in
 * OfferViewHolder. onBindViewHolder takes the Offer at the given position and passes it, with the
 * listener, to bind, which fills the texts and wires the clicks. The list is kept by reference, so
 * changes the caller makes to it appear only after the adapter is notified.
 */
package com.gallelix.annapurnaconsultancy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

    /**
     * The caller's list, not a copy; getItemCount and onBindViewHolder both read it directly.
     */
    private final List<Offer> offerList;
    /**
     * Called from every row's click handlers without a null check, so it must not be null.
     */
    private final OnOfferSelectedListener listener;

    public interface OnOfferSelectedListener {
        void onOfferSelected(Offer offer);
    }

    public OffersAdapter(List<Offer> offerList, OnOfferSelectedListener listener) {
        this.offerList = offerList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // resolves the row's layout params against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        Offer offer = offerList.get(position);
        holder.bind(offer, listener);
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {

        TextView tvAmount;
        TextView tvPlanName;
        TextView tvValidity;
        TextView tvData;
        TextView tvDescription;
        Button btnSelectOffer;

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookups run once per holder, so later binds reuse the cached views instead of
            // searching the row again.
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvPlanName = itemView.findViewById(R.id.tvPlanName);
            tvValidity = itemView.findViewById(R.id.tvValidity);
            tvData = itemView.findViewById(R.id.tvData);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            btnSelectOffer = itemView.findViewById(R.id.btnSelectOffer);
        }

        /**
         * Runs on every bind, including for recycled holders, so every view and click handler is
         * set again here rather than kept from an earlier offer.
         */
        public void bind(Offer offer, OnOfferSelectedListener listener) {
            tvAmount.setText(itemView.getContext().getString(R.string.offer_amount_format, offer.getAmount()));
            tvPlanName.setText(offer.getPlanName());
            tvValidity.setText(itemView.getContext().getString(R.string.offer_validity_format, offer.getValidity()));
            
            // Rows are reused, so the data line must be made visible again here; without that, a
            // row that once showed an offer with no data would stay hidden for later offers.
            if (offer.getData() != null && !offer.getData().isEmpty()) {
                tvData.setVisibility(View.VISIBLE);
                tvData.setText(itemView.getContext().getString(R.string.offer_data_format, offer.getData()));
            } else {
                tvData.setVisibility(View.GONE);
            }
            
            tvDescription.setText(offer.getDetails());

            // The button and the whole card both call the listener with the same Offer, so a tap
            // on either one reports the same selection.
            btnSelectOffer.setOnClickListener(v -> listener.onOfferSelected(offer));
            // Also allow clicking the whole card
            itemView.setOnClickListener(v -> listener.onOfferSelected(offer));
        }
    }
}
