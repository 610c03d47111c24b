/*
 * Shows a bottom-anchored dialog that previews a poster bitmap above a horizontal row of five
 * actions. The first four pass the bitmap to ShareUtil helpers, and the fifth writes it as a JPEG
 * into a subfolder of the public Pictures directory on a background thread. onCreate sizes the
 * window and then calls initView, which builds the menu and its click handler. The save action
 * runs saveImageToGallery, which records the target file in currentFile. A UI-thread toast
 * afterwards checks that file to report success or failure. Every item click dismisses the dialog,
 * so a started save keeps running after the dialog is gone.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvalia.app.R;
import com.elvalia.app.bean.MenuItem;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.adapter.ShareDialogAdapter;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.ShareUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

//分享海报图片对话框
public class SharePosterDialog extends Dialog {
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.rv1)
    RecyclerView rv1;

    private final Activity activity;
    private final Bitmap mBitmap;

    /**
     * An Activity rather than a plain Context is kept because the share helpers take it and the
     * save result is posted through runOnUiThread.
     */
    public SharePosterDialog(Activity context, Bitmap mBitmap) {
        super(context, R.style.transcuteMiddstyle);
        activity = context;
        this.mBitmap = mBitmap;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_dialog_poster);
        // Full configured width and match-parent height, with bottom gravity so the content sits
        // at the screen's lower edge.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = StaticFeild.width;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
        // Both touching outside and the back key close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        ivImage = (ImageView) findViewById(R.id.iv_image);
        ivImage.setImageBitmap(mBitmap);

        // The list order must match the switch below: index 0 to 3 go to the share helpers in this
        // order and index 4 is the save action, so reordering one without the other runs the wrong
        // action.
        List<MenuItem> menuItems = Arrays.asList(new MenuItem(R.drawable.icon_share_wx, "微信"),
                new MenuItem(R.drawable.icon_share_pyq, "朋友圈"),
                new MenuItem(R.drawable.icon_share_qq, "QQ"),
                new MenuItem(R.drawable.icon_share_sina, "微博"),
                new MenuItem(R.drawable.icon_share_download, "保存"));
        ShareDialogAdapter adapter = new ShareDialogAdapter(menuItems);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    ShareUtil.shareImgByWX(activity, mBitmap);
                    break;
                case 1:
                    ShareUtil.shareImgByPYQ(activity, mBitmap);
                    break;
                case 2:
                    ShareUtil.shareImgByQQ(activity, mBitmap);
                    break;
                case 3:
                    ShareUtil.shareImgBySINA(activity, mBitmap);
                    break;
                case 4:

                    // Encoding and writing the bitmap block, so they run off the main thread.
                    new Thread(() -> {
                        try {
                            saveImageToGallery(activity, mBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally so a toast always appears, even after an exception.
                            // Success needs a non-null bitmap and an existing currentFile, which
                            // saveImageToGallery deletes when encoding or closing fails.
                            activity.runOnUiThread(() -> {
                                if (mBitmap != null && currentFile.exists()) {
                                    ToastUtils.showCustomToast("保存成功");
                                } else {
                                    ToastUtils.showCustomToast("保存失败");
                                }
                            });


                        }
                    }).start();


                    break;
            }
            // Reached for every position right after the save thread starts, so dismissal never
            // waits for the save to finish.
            dismiss();
        });
        rv1 = (RecyclerView) findViewById(R.id.rv1);


        rv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(adapter);

    }
    /**
     * Written on the save thread before any bytes are written and read later on the UI thread by
     * the result toast.
     */
    private File currentFile;
    private void saveImageToGallery(Context context, Bitmap bitmap) {

        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File file = new File(appDir, "chooseauto");
        if (!file.exists()) {
            file.mkdirs();
        }

        // Named by the current millisecond count, so each save creates a new file instead of
        // overwriting an earlier one.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(file, fileName);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the JPEG maximum. saved stays false if the stream cannot be opened or
            // compress reports failure, and an IOException on flush or close also forces it to
            // false.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            }

        }
        // A failed or partial file is removed so the toast sees it as missing. Only a successful
        // save reaches the media-scanner broadcast that makes the image visible in the gallery.
        if (!saved) {
            currentFile.delete();
            return;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));

    }

}
