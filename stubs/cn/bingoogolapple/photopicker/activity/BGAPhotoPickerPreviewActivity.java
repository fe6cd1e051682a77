// Stand-in for bga-photopicker 2.x (cn.bingoogolapple:bga-photopicker), not served on Maven Central.
// The app never opens the preview screen; it only reads a preview result back, which carries the
// kept photos under the same extra as the picker's result.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Has no screen of its own, unlike the library's preview activity, which shows the photos.
 */
public class BGAPhotoPickerPreviewActivity extends Activity {

    /** The photos kept in the preview, from its result intent (empty when there are none). */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }
}
