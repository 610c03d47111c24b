/*
 * Static helpers for images and media files. They fetch a bitmap over HTTP, and read a remote
 * image's pixel size as a "width*height" string. calcPhotoHeight parses that string to fit the
 * image to a layout width. They also list images and videos from external MediaStore storage,
 * scale a bitmap, save a bitmap as a JPEG in the cache folder, and measure an image file's aspect
 * ratio. No state is shared between calls, and each method stands alone.
 */
package com.elvalia.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.elvalia.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ImageUtils {

    /**
     * Opens an HTTP connection to url and decodes the whole response body into a bitmap.
     * BitmapFactory gives null when the bytes are not a decodable image, so null can come back
     * without an exception.
     */
    private static Bitmap returnBitmap(String url) throws Exception {
        URL fileUrl=null;
        Bitmap bitmap=null;

        fileUrl=new URL(url);
        HttpURLConnection conn= (HttpURLConnection) fileUrl.openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is=conn.getInputStream();
        bitmap= BitmapFactory.decodeStream(is);
        is.close();

        return bitmap;

    }
    /**
     * Has Glide download the image at its original size into a local file, blocking until get()
     * finishes. It then reads only the header to build a string such as "1080*1920". An interrupt
     * or a failed download returns "". If the file cannot be decoded, BitmapFactory leaves both
     * sizes at -1 and the result is "-1*-1".
     */
    public static String calePhotoSize(Context context, String fileUrl){

        String photowidthHeight="";

        try {

            File imageFile= Glide.with(context).load(fileUrl).downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
            BitmapFactory.Options options=new BitmapFactory.Options();
            // Asks only for the dimensions, so no pixel memory is allocated for a possibly large
            // image.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            photowidthHeight=options.outWidth+"*"+options.outHeight;

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return photowidthHeight;
    }
    // Scales the height from a "width*height" string to the given layout width; -1 if it can't be parsed
    public static int calcPhotoHeight(String widthHeight, int layoutWidth){
        // Works in float so the ratio keeps its fraction. Example: "1080*1920" with layoutWidth
        // 540 gives 540/1080 = 0.5, times 1920 = 960.
        float scaleWidth=layoutWidth*1.0f;
        int width= -1;
        int height=-1;
        int index=widthHeight.indexOf("*");
        // A string without '*' skips parsing and returns the initial -1.
        if(index!=-1){
            try {
                width=Integer.parseInt(widthHeight.substring(0, index));
                height=Integer.parseInt(widthHeight.substring(index+1));
                // With width 0 the float division gives infinity rather than an exception, so the
                // NumberFormatException catch does not cover it.
                float scaleHeight=scaleWidth/width;
                scaleHeight*=height;
                height=(int)scaleHeight;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return height;
    }

    /**
     * Holds one MediaStore image row with every value kept as the cursor's text, including the
     * byte size.
     */
    public static class ImageInfo{
        public String name;
        public String desc;
        public String size;
        public String filePath;
    }

    /**
     * Returns an empty list when there are no images; the cursor is closed before returning.
     */
    public static List<ImageInfo> showMediaImage(Context context){
        List<ImageInfo> imageInfos=new ArrayList<>();
        // A null projection fetches every column, and a null sort order leaves the row order to
        // the provider.
        Cursor cursor=context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        while(cursor.moveToNext()){
            ImageInfo imageInfo=new ImageInfo();
            imageInfo.name=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            Log.d("ImageUtils", "name="+imageInfo.name);
            imageInfo.desc=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
            Log.d("ImageUtils", "desc="+imageInfo.desc);
            imageInfo.size=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            Log.d("ImageUtils", "size="+imageInfo.size);
            imageInfo.filePath=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            Log.d("ImageUtils", "path="+imageInfo.filePath);
            imageInfos.add(imageInfo);
        }
        cursor.close();

        return imageInfos;
    }

    /**
     * showMediaVideo does not fill thumbPath, so it stays null in the list that method returns.
     */
    public static class VideoInfo{
        public String title;
        public String mimeType;
        public String filePath;
        public Bitmap thumbPath;
    }
    public static List<VideoInfo> showMediaVideo(Context context,ContentResolver contentResolver){
        // Limits the query to the four columns read below, which getColumnIndexOrThrow then finds
        // by name.
        String[] projection = new String[] {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE
        };
        Cursor cursor=null;
        List<VideoInfo> list=new ArrayList<>();

            cursor=context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null);
            while(cursor.moveToNext()){
                VideoInfo info=new VideoInfo();
                info.title=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                Log.d("ImageUtils", "title="+info.title);
                info.mimeType=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                Log.d("ImageUtils", "mimeType="+info.mimeType);
                info.filePath=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                Log.d("ImageUtils", "path="+info.filePath);
                int videoId=cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                Log.d("ImageUtils", "id="+videoId);
                list.add(info);

            }
            cursor.close();

        return list;
    }

    /**
     * Scales the bitmap to newWidth x newHeight pixels.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Returns the same instance, not a copy, when a size is not positive or already matches.
        // Callers must not recycle the input assuming they got a new bitmap.
        if (width <= 0 || height <= 0 || newWidth <= 0 || newHeight <= 0
                || (width == newWidth && height == newHeight)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Scales each axis on its own, so the aspect ratio can change. Example: 200x100 to 100x100
        // gives factors 0.5 and 1.0.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // Passing true applies filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder and returns the file's path.
     */
    public static String saveBitmapBackPath(Bitmap bitmap) throws IOException {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "picture");
        // Creates the "picture" subfolder on first use and turns a failed mkdirs into an
        // IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
        return file.getAbsolutePath();
    }

    /**
     * The long side of the image file over its short side (1 for a square, 10 for a 1080 x 10800
     * picture); 0 when the file is no readable image.
     */
    public static float getImageRatio(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // On an unreadable file BitmapFactory reports -1 sizes, which this check maps to 0. The
        // check also keeps the division below off a zero.
        if (width <= 0 || height <= 0) {
            return 0;
        }
        return (float) Math.max(width, height) / Math.min(width, height);
    }

}
