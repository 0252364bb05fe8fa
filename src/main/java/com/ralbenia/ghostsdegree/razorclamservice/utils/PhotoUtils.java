/*
 * Opens the GalleryFinal multi-picker under a fixed request code and passes its success or failure
 * on to the caller's CallBack.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.content.Context;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Picks several photos through GalleryFinal.
 */
public class PhotoUtils {
    /**
     * Every pick uses this code, so the requestCode handed back cannot tell two pickers apart.
     */
    private static final int REQUEST_CODE_GALLERY = 1001;
    private static final PhotoUtils instance = new PhotoUtils();

    public interface CallBack {
        void OnSuccess(int requestCode, List<PhotoInfo> list);

        void OnFailure(int requestCode, String errorMsg);
    }

    public static PhotoUtils getInstance() {
        return instance;
    }

    /**
     * context is not used; maxCount caps how many photos the user can pick.
     */
    public void Show(Context context, int maxCount, final CallBack callBack) {
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, maxCount, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // The list is passed on exactly as GalleryFinal gave it, with no filtering.
                callBack.OnSuccess(reqeustCode, resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                callBack.OnFailure(requestCode, errorMsg);
            }
        });
    }
}
