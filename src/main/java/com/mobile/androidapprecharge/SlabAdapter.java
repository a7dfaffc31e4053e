/*
 * Shows BankItem charge slabs in a RecyclerView. onCreateViewHolder inflates a slab_row and caches
 * its four TextViews in a SlabHolder. onBindViewHolder then copies one item's amount range, charge
 * type and amount into those views.
 */
package com.mobile.androidapprecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a1indiapaycoin.app.R;

import java.util.ArrayList;

public class SlabAdapter extends RecyclerView.Adapter<SlabAdapter.SlabHolder> {
    private final LayoutInflater inflater;
    /**
     * The list is held by reference, so changes the caller makes appear only after the caller
     * notifies the adapter.
     */
    private final ArrayList<BankItem> items;

    public SlabAdapter(Context context, ArrayList<BankItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public SlabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlabHolder(inflater.inflate(R.layout.slab_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SlabHolder holder, int position) {
        // A null field on the item shows as empty text.
        BankItem item = items.get(position);
        holder.fromAmt.setText(item.getFromAmt());
        holder.toAmt.setText(item.getToAmt());
        holder.chargeType.setText(item.getChargeType());
        holder.amount.setText(item.getAmount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SlabHolder extends RecyclerView.ViewHolder {
        final TextView fromAmt, toAmt, chargeType, amount;

        /**
         * The view lookups happen once per inflated row, not on every bind.
         */
        SlabHolder(View view) {
            super(view);
            fromAmt = view.findViewById(R.id.tvFromAmt);
            toAmt = view.findViewById(R.id.tvToAmt);
            chargeType = view.findViewById(R.id.tvChargeType);
            amount = view.findViewById(R.id.tvAmount);
        }
    }
}
