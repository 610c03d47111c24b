/*
 * Shows an update prompt built from an UpdateInfo. When the user accepts, it downloads the package
 * with FileDownloader to AppUtil.getApkPath and passes that path to AppUtil.installApp. Back and
 * outside touches are disabled, so the only ways out are the cancel button (hidden when getForce()
 * is 1), a completed download, or a download error. Clicking update swaps both buttons for the
 * progress bar, which the download listener then drives.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.elvalia.app.R;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.AppUtil;
import com.elvalia.app.utils.ListUtil;

public class UpdateContentDialog extends Dialog {
    private final Activity context;
    private ProgressBar progressBar;
    private final UpdateInfo entity;

    public UpdateContentDialog(Context context, UpdateInfo entity) {
        super(context, R.style.transcutestyle);
        // The context must be an Activity; any other Context type fails this cast.
        this.context = (Activity) context;
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Integer three quarters of the stored width, for example 1080 gives 810.
            lp.width = StaticFeild.width * 3 / 4;
            getWindow().setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        TextView tvUpdateContent = findViewById(R.id.tv_update_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvUpdate = findViewById(R.id.tv_update);

        // Only a force value of exactly 1 hides cancel; any other value leaves the user a way out.
        if (entity.getForce() != 1) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        if (!ListUtil.isNullOrEmpty(entity.getInstructions())) {
            // Only the first instruction is shown, parsed as HTML. A null or empty list leaves the
            // layout's own text.
            tvUpdateContent.setText(Html.fromHtml(entity.getInstructions().get(0)));
        }

        tvCancel.setOnClickListener(v -> dismiss());

        tvUpdate.setOnClickListener(v -> {
            // With an empty URL only a toast appears and both buttons stay, so the user can still
            // cancel unless the update is forced.
            if (!TextUtils.isEmpty(entity.getApp_url())) {
                // Hiding the update button prevents a second tap from starting another download.
                tvUpdate.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                downLoad(context, entity.getApp_url());
            } else {
                ToastUtils.showToast(context, "版本更新地址错误");
            }
        });
    }

    private void downLoad(final Activity mContext, final String url) {
        // The same path is used for writing and later for installing.
        // setCallbackProgressTimes(100) caps how many progress callbacks the download delivers.
        FileDownloader.getImpl().create(url)
                .setPath(AppUtil.getApkPath(mContext))
                .setCallbackProgressTimes(100)
                .setListener(new FileDownloadListener() {
                    // The queued state reuses progress so the bar already reflects any byte counts
                    // known before downloading starts.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //当Task在排队准备执行下载时，会回调。
                        progress(task, soFarBytes, totalBytes);
                    }

                    // The percentage is computed in float before truncating, for example 512 of
                    // 2048 bytes gives 0.25 × 100 = 25.
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //当Task进度发生变化时，会回调。
                        int progress = (int) ((float) soFarBytes / totalBytes * 100f);

                        progressBar.setProgress(progress);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //完成整个下载过程
                        progressBar.setProgress(100);
                        // The dialog closes before installation is handed off.
                        dismiss();
                        AppUtil.installApp(mContext, AppUtil.getApkPath(mContext));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //当下载过程被暂停时，会回调
                        ToastUtils.showToast(mContext, "暂停下载");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        //当下载过程中出现异常时，会回调。
                        dismiss();
                        // On error the dialog closes with a toast, and the user must trigger the
                        // update again to retry.
                        ToastUtils.showToast(mContext, "下载出错");
                        e.printStackTrace();
                    }

                    // Left empty because the duplicate task is not run again.
                    @Override
                    protected void warn(BaseDownloadTask task) {
                        //在下载准备过程中，同一个task被重复添加时，会回调，并且该task不会重复执行下载
                    }
                }).start();


    }

}
