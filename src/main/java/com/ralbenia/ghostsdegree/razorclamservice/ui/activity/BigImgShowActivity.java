/*
 * Full-screen image pager. initData reads the URL list and start index from the intent, sets up
 * PhotoViewPager with MyImageAdapter, and keeps the title showing the 1-based position over the
 * total as pages change.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.MyImageAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.view.PhotoViewPager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigImgShowActivity extends BaseActivity {
	
	private PhotoViewPager mViewPager;

	@ViewInject(R.id.ll_back)
	LinearLayout llBack;
	@ViewInject(R.id.tv_center_name)
	TextView tvCenterName;
	private int currentPosition;
	private ArrayList<String> urls;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_bigimgshow);
		x.view().inject(this);
		llBack.setVisibility(View.VISIBLE);
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity();
			}
		});
	}

	@Override
	protected void bindViews() {
		// Looked up with findViewById because this field has no ViewInject annotation.
		mViewPager = (PhotoViewPager) findViewById(R.id.view_pager_photo);
		initData();
	}

	private void initData() {
		// initData expects a non-null list in the "data" extra, and tvCenterName must already be
		// injected.
		urls = getIntent().getStringArrayListExtra("data");
		currentPosition = getIntent().getIntExtra("index", 0);//当前的position
		MyImageAdapter adapter = new MyImageAdapter(urls,this);
		mViewPager.setAdapter(adapter);
		// Passing false jumps straight to the start page with no scroll animation.
		mViewPager.setCurrentItem(currentPosition,false);
		// The position is shown 1-based, so index 2 of five URLs reads "3/5".
		tvCenterName.setText(currentPosition + 1 + "/" + urls.size());

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// currentPosition tracks the page so the title stays in step after each swipe.
				currentPosition = position;
				tvCenterName.setText(currentPosition + 1 + "/" + urls.size());
			}
		});
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}

}
