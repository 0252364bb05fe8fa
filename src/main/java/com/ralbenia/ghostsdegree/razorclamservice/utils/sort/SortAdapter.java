package com.ralbenia.ghostsdegree.razorclamservice.utils.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;

import org.xutils.x;

import java.util.List;

/**
 * Brand rows; the first row of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        }
        SortModel model = list.get(position);
        TextView catalog = view.findViewById(R.id.catalog);
        boolean first = position == 0 || !list.get(position - 1).getSortLetters().equals(model.getSortLetters());
        catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        catalog.setText(model.getSortLetters());
        ((TextView) view.findViewById(R.id.title)).setText(model.getName());
        x.image().bind((ImageView) view.findViewById(R.id.iv_logo), model.getImgaddress());
        return view;
    }
}
