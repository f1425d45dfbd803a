/*
 * Supplies one list row per Channel: each row shows the title, the logo loaded by Picasso and
 * scaled to 128 by 128 pixels, and a fixed play icon, and carries the channel id as its view tag.
 * The adapter keeps the list it was given, and addItems appends to that list and redraws the
 * attached list view.
 */
package com.prisaro.android.prisaro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    private Context context;
    private List<Channel> items;


    public ChannelAdapter( Context context,  List<Channel> items) {
        this.context=context;
        this.items = items;
    }


    /**
     * Appends to the same list object passed to the constructor, so the caller's list grows too;
     * notifyDataSetChanged makes the list view ask for its rows again.
     */
    public void addItems(List<Channel> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = View.inflate(this.context, R.layout.item_channel_list, null);


        ImageView logo = (ImageView) view.findViewById(R.id.channel_logo);
        TextView title = (TextView) view.findViewById(R.id.channel_title);
        ImageView play = (ImageView) view.findViewById(R.id.channel_play);
        title.setText(items.get(position).getTitle());
        Picasso.get().load(items.get(position).getLogoUrl()).resize(128,128).into(logo);
        play.setImageResource(R.drawable.play);

        view.setTag(items.get(position).getId());


        return view;
    }
}
