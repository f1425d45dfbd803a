/*
 * Supplies one list row per YoutubeVideo with its title and a thumbnail image, and stores the
 * YouTube id and the title on the row view for click handlers to read. Both video screens build it
 * over their own list and grow it through addItems on the main thread.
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

public class YoutubeAdapter extends BaseAdapter {

    private Context context;
    private List<YoutubeVideo> items;

    public YoutubeAdapter(Context context, List<YoutubeVideo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Adds to the list held since construction, which is the same list object the screen created.
     */
    public void addItems(List<YoutubeVideo> newItems) {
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

        View view = View.inflate(this.context, R.layout.item_youtube_list, null);


        TextView title = (TextView) view.findViewById(R.id.title_youtube);
        ImageView display = (ImageView) view.findViewById(R.id.image_youtube);
        title.setText(items.get(position).getTitle());

        // The thumbnail address is built from the YouTube id plus a .jpg suffix and is not
        // resized, unlike the rows of the other adapters.
        Picasso.get().load("https://videoportal.example/img_youtube/"+items.get(position).getYoutubeId() + ".jpg").into(display);

        // The YouTube id is the untagged tag, which the activities read as the video id; the title
        // is keyed with the title view's id.
        view.setTag(items.get(position).getYoutubeId());
        view.setTag(R.id.title_youtube, items.get(position).getTitle());


        return view;
    }
}
