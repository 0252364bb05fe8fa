/*
 * Shows SortModel rows through CommonAdapter with the item_sort layout. A row shows its letter
 * header only when its letter differs from the previous row's letter. So the list must already be
 * sorted by letter for each letter to head exactly one block.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils.sort;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.CommonAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.ViewHolderUtils;

import org.xutils.x;

import java.util.List;

/**
 * Brand rows; the first row of each letter shows the letter above it.
 */
public class SortAdapter extends CommonAdapter<SortModel> {

    public SortAdapter(Context context, List<SortModel> list) {
        super(list, context, R.layout.item_sort);
    }

    public void updateListView(List<SortModel> list) {
        // Swaps in the caller's list, so later changes the caller makes to that list show on the
        // next refresh.
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolderUtils holder, SortModel model, int position) {
        // E.g. with letters A, A, B, rows 0 and 2 show the header and row 1 hides it; GONE also
        // frees the space.
        boolean first = position == 0 || !datas.get(position - 1).getSortLetters().equals(model.getSortLetters());
        holder.getView(R.id.catalog).setVisibility(first ? View.VISIBLE : View.GONE);
        holder.setText(R.id.catalog, model.getSortLetters()).setText(R.id.title, model.getName());
        // xUtils loads the logo into the possibly recycled ImageView.
        x.image().bind((ImageView) holder.getView(R.id.iv_logo), model.getImgaddress());
    }
}
