package com.zalsavia.Compressor_Imge;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where camera shots and cropped images are kept, and the file path behind a gallery Uri.
 */
public class BitmapUtils {

    public static String getTempFolderPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "zalsavia");
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    public static File getOutputMediaFile(Context context) {
        return new File(getTempFolderPath(), "photo_crop.jpg");
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
