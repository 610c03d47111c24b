// Stand-in for TakePhoto (com.jph.takephoto.app.TakePhotoImpl): starts the system camera
// (ACTION_IMAGE_CAPTURE, writing to the given file) or the system gallery (ACTION_PICK, or
// ACTION_GET_CONTENT with several allowed for a multiple pick), and turns the result into picture
// paths: the capture file, or for gallery pictures the path the media store gives, else a copy
// in the app's cache. Where the platform refuses to hand a file address to the camera, the camera's
// preview picture is written to the file instead. The listener hears success, failure or cancel;
// at most limit pictures are reported.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_PICK = 0x7102;
    private static final String KEY_OUTPUT = "takephoto_output";
    private static final String KEY_LIMIT = "takephoto_limit";
    private static final String KEY_PREVIEW_ONLY = "takephoto_preview_only";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mOutputUri;
    private int mLimit = 1;
    /** True when the camera was started without the output file and returns its preview picture. */
    private boolean mPreviewOnly;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutputUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            mPreviewOnly = false;
            mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(new ArrayList<TImage>()), "没有找到相机");
        } catch (RuntimeException e) {
            // A file address may not leave the app on newer systems; take the preview picture.
            mPreviewOnly = true;
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE, "没有找到相机");
        }
    }

    @Override
    public void onPickFromGallery() {
        mLimit = 1;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_PICK, "没有找到相册");
    }

    @Override
    public void onPickMultiple(int limit) {
        mLimit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mLimit > 1);
        start(intent, REQUEST_PICK, "没有找到相册");
    }

    private void start(Intent intent, int requestCode, String failMessage) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(new ArrayList<TImage>()), failMessage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutputUri = savedInstanceState.getParcelable(KEY_OUTPUT);
            mLimit = savedInstanceState.getInt(KEY_LIMIT, 1);
            mPreviewOnly = savedInstanceState.getBoolean(KEY_PREVIEW_ONLY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, mOutputUri);
        outState.putInt(KEY_LIMIT, mLimit);
        outState.putBoolean(KEY_PREVIEW_ONLY, mPreviewOnly);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeFail(TResult.of(new ArrayList<TImage>()), "选择图片失败");
            return;
        }
        List<TImage> images = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            String path = mOutputUri == null ? null : mOutputUri.getPath();
            if (mPreviewOnly && path != null) {
                Bitmap preview = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                path = preview != null && writeBitmap(preview, new File(path)) ? path : null;
            }
            if (path != null && new File(path).exists()) {
                images.add(TImage.of(path));
            }
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (images.size() >= mLimit) {
                    break;
                }
                String path = pathOf(uri);
                if (path != null) {
                    images.add(TImage.of(path));
                }
            }
        }
        if (images.isEmpty()) {
            mListener.takeFail(TResult.of(images), "没有获取到图片");
        } else {
            mListener.takeSuccess(TResult.of(images));
        }
    }

    /** The file path of a picked picture, copying it into the cache when the media store has none. */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // Providers without a data column are copied below.
        }
        File copy = new File(mActivity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
