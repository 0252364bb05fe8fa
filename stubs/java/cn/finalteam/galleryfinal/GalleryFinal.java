// Stand-in for the GalleryFinal picker; the device's gallery is the folder in system property "galleryfinal.dir" (unset/empty/no images: failure).
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /**
     * Picks image files from the folder named by galleryfinal.dir and calls back at once, unlike
     * GalleryFinal, which opens a picker screen for the user.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        String dir = System.getProperty("galleryfinal.dir", "");
        File[] files = dir.isEmpty() ? null : new File(dir).listFiles();
        List<PhotoInfo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (photos.size() < maxSize && f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|bmp|gif)")) {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(f.getAbsolutePath());
                    photos.add(info);
                }
            }
        }
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "no photos");
        } else {
            callback.onHanlderSuccess(requestCode, photos);
        }
    }
}
