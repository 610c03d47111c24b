/*
 * Shows a local image file at path and offers four share targets plus a save action, all acting on
 * that same path. onCreate sets the layout, anchors the window to the bottom with a fixed width
 * and full height, then initView wires the views with findViewById. Every item click starts its
 * action and then dismisses the dialog. Saving runs on a background thread and reports its outcome
 * with a toast on the UI thread.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.Arrays;
import java.util.List;

public class SharePictureDialog extends Dialog {
    /**
     * Context for the share calls and the gallery broadcast, and used to post the save result back
     * to the UI thread.
     */
    private final Activity activity;
    /**
     * Local file path; the preview, every share action and the save action all use it.
     */
    private final String path;


    public SharePictureDialog(Activity activity, String path) {
        super(activity, R.style.transcuteMiddstyle);
        this.activity = activity;
        this.path = path;
    }

    /**
     * Assigned in initView with findViewById, as is ivImage.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;


    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_dialog_poster);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width comes from StaticFeild.width, while the height fills the screen and the
            // window sits at the bottom.
            params.width = StaticFeild.width;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        ivImage = findViewById(R.id.iv_image);
        ivImage.setImageURI(Uri.fromFile(new File(path)));
        // The array order fixes click positions 0 to 4 in the switch below; position 4 saves.
        MenuItem[] items = new MenuItem[]{
                new MenuItem(R.drawable.icon_share_wx, "微信"),
                new MenuItem(R.drawable.icon_share_pyq, "朋友圈"),
                new MenuItem(R.drawable.icon_share_qq, "QQ"),
                new MenuItem(R.drawable.icon_share_sina, "微博"),
                new MenuItem(R.drawable.icon_share_download, "保存")};
        List<MenuItem> list = Arrays.asList(items);
        ShareDialogAdapter adapter = new ShareDialogAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0://微信
                    ShareUtil.shareLocalImgByWX(activity, path);
                    break;
                case 1://朋友圈
                    ShareUtil.shareLocalImgByPYQ(activity, path);
                    break;
                case 2://QQ
                    ShareUtil.shareLocalImgByQQ(activity, path);
                    break;
                case 3://微博
                    ShareUtil.shareLocalImgBySINA(activity, path);
                    break;
                case 4://保存
                    // Saving runs off the main thread and posts its toast back through activity.
                    new Thread(() -> {
                        boolean saved = false;
                        try {
                            saveImageToGallery(activity, path);
                            saved = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Copied into a final local because saved is reassigned, so the lambda
                            // cannot capture it directly.
                            boolean result = saved;
                            activity.runOnUiThread(() -> {
                                // "保存成功" appears only when path is not empty and
                                // saveImageToGallery did not throw.
                                if (result && !TextUtils.isEmpty(path)) {
                                    ToastUtils.showCustomToast("保存成功");
                                } else {
                                    ToastUtils.showCustomToast("保存失败");
                                }
                            });
                        }


                    }).start();
                    break;
            }
            // Runs for every position, so the save toast appears after the dialog has already
            // closed.
            dismiss();
        });
        rv1 = findViewById(R.id.rv1);
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(adapter);
    }

    /**
     * Sends an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast with the file's URI, asking the media
     * scanner to index the file where it already is. No copy is made, so success only means the
     * broadcast was sent without throwing.
     */
    private void saveImageToGallery(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
