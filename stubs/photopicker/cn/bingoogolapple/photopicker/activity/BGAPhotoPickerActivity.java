/* Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker), which no registry here serves in that version: only reads the picked photo paths out of the picker's result Intent (extra "EXTRA_SELECTED_PHOTOS"); the picker screen itself is not here. */
package cn.bingoogolapple.photopicker.activity;

import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerActivity {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }
}
