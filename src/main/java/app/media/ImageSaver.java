package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ImageSaver {

    /**
     * Saves the bitmap as a quality-100 JPEG under Pictures/Evvavan and returns its path, or null
     * when writing failed.
     */
    public String saveImage(Context context, Bitmap picture) {
        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Evvavan");
        if (!destination.exists()) {
            destination.mkdirs();
        }
        // nextInt can be negative, giving names like "evvavan-image--42.jpg".
        String fileName = "evvavan-image-" + new Random().nextInt() + ".jpg";
        File imageFile = new File(destination, fileName);

        // A colliding name replaces the earlier file.
        if (imageFile.exists())
            imageFile.delete();

        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // compress tells of a failed write by returning false.
            if (!picture.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Lets the media scanner index the new file.
        MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, MediaScanListener.instance);
        return imageFile.getAbsolutePath();
    }
}
