/*
 * Supplies one list row per NewsItem, showing its title and its image loaded by Picasso at 150 by
 * 100 pixels, and tags each row with the item id. The list passed in is held by reference and read
 * on every call.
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

public class NewsAdapter extends BaseAdapter {

    private Context context;
    private List<NewsItem> items;

    public NewsAdapter(Context context, List<NewsItem> items) {
        this.context=context;
        this.items = items;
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

        View view = View.inflate(this.context, R.layout.item_news_list, null);


        TextView title = (TextView) view.findViewById(R.id.tv_name);
        ImageView display = (ImageView) view.findViewById(R.id.images_news);
        title.setText(items.get(position).getTitle());
        Picasso.get().load(items.get(position).getImageUrl()).resize(150,100).into(display);

        // The tag is the item's own id, not its position, while getItemId returns the position.
        view.setTag(items.get(position).getId());


        return view;
    }
}
