/*
 * Backs a grid of picked images that always has one extra "add" tile at the end. Image tiles load
 * their path or URL through xUtils and show a close button tagged with their position. The add
 * tile hides the close button and shows the ic_add background. Close taps are passed to the
 * CloseClick callback given to the constructor.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralbenia.ghostsdegree.razorclamservice.R;

import java.util.List;

import org.xutils.x;

public class ImgAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds only the image view of the most recently built tile.
     */
    private ImageView mImageView;
    CloseClick closeClick;

    /**
     * Receives the tapped close view; its tag holds the position of the tile to remove.
     */
    public interface CloseClick{
        void CloseClick(View view);
    }

    public ImgAdapter(Context context, List<String> list,CloseClick closeClick) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        this.closeClick = closeClick;
    }

    @Override
    public int getCount() {
        // One more than the list size, for the trailing add tile, so an empty list still shows
        // that tile.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below list.size() have a list entry; the last position is the add tile.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and does not reuse convertView, so no stale tag or
        // background is carried over between positions.
        convertView = layoutInflater.inflate(R.layout.griditem_addpic,null);
        mImageView = (ImageView) convertView.findViewById(R.id.imageView1);
        // For example, with two images, positions 0 and 1 are image tiles and position 2 is the
        // add tile.
        if (position < list.size()) {
            convertView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            x.image().bind(mImageView, list.get(position));
            convertView.findViewById(R.id.iv_close).setTag(position);
        } else {
            convertView.findViewById(R.id.iv_close).setVisibility(View.GONE);
            mImageView.setBackgroundResource(R.mipmap.ic_add);
        }
        // The listener is attached on every tile, but the close button is hidden on the add tile,
        // so only image tiles can fire it.
        convertView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClick.CloseClick(v);
            }
        });
        return convertView;
    }


}
