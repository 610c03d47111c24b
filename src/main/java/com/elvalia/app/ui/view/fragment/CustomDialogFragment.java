package com.elvalia.app.ui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvalia.app.R;

/**
 * The app's look for the update dialog of the update helper (AppUtils). The helper passes the
 * texts as arguments (KEY_*), listens for the update button and reports the download with
 * setProgress; this fragment only shows them. A forced update has no cancel button and cannot be
 * dismissed.
 */
public class CustomDialogFragment extends DialogFragment {

    public static final String KEY_CONTENT = "content";
    public static final String KEY_CANCEL_CONTENT = "cancelContent";
    public static final String KEY_FORCE = "force";

    private ProgressBar progressBar;
    private OnUpdateClickListener onUpdateClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean force = args.getBoolean(KEY_FORCE, false);
        setCancelable(!force);

        progressBar = view.findViewById(R.id.progress_bar);
        TextView tvContent = view.findViewById(R.id.tv_update_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvUpdate = view.findViewById(R.id.tv_update);

        tvContent.setText(args.getString(KEY_CONTENT, ""));
        String cancelContent = args.getString(KEY_CANCEL_CONTENT);
        if (cancelContent != null) {
            tvCancel.setText(cancelContent);
        }
        tvCancel.setVisibility(force ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        tvCancel.setOnClickListener(v -> dismiss());
        tvUpdate.setOnClickListener(v -> {
            // The buttons give way to the progress bar while the new version downloads.
            tvUpdate.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onUpdate();
            }
        });
        return view;
    }

    public CustomDialogFragment setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
        return this;
    }

    /**
     * Download progress from 0 to 100.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public interface OnUpdateClickListener {
        void onUpdate();
    }
}
