/*
 * Shows channels in a RecyclerView, one row per ItemChannel, using the row layout the caller
 * chooses. Tapping a row opens ClickHereActivity with that channel's name, user agent, URL and
 * type. The adapter keeps the caller's list itself, so the caller must notify it after changing
 * that list.
 */
package com.elvatec.odialivetvdekhantu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatec.odialivetvdekhantu.ClickHereActivity;
import com.elvatec.odialivetvdekhantu.R;
import com.elvatec.odialivetvdekhantu.item.ItemChannel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ItemRowHolder> {

    private ArrayList<ItemChannel> dataList;
    private Context mContext;
    /**
     * Layout resource inflated for every row; it must contain views with ids text and image, which
     * ItemRowHolder looks up.
     */
    private int rowLayout;

    public ChannelAdapter(Context context, ArrayList<ItemChannel> dataList, int rowLayout) {
        this.dataList = dataList;
        this.mContext = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // Held final so the click listener sends this row's channel. Rows are recycled, so the
        // text, image and listener are all set again on every bind.
        final ItemChannel singleItem = dataList.get(position);
        holder.text.setText(singleItem.getChannelName());
        // Picasso loads the image in the background and puts it into the view when it is ready.
        Picasso.with(mContext).load(singleItem.getChannelImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClickHereActivity.class);
                intent.putExtra("name", singleItem.getChannelName());
                intent.putExtra("user", singleItem.getChannelUserAgent());
                intent.putExtra("url", singleItem.getChannelUrl());
                intent.putExtra("type", singleItem.getChannelType());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;

        ItemRowHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
        }
    }
}
