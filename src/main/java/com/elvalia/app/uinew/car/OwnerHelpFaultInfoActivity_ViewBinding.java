/*
 * Looks up each of the activity's views by id and stores it in the matching field. It routes
 * clicks on the video picker area, the delete-video icon and the submit button to the activity's
 * single onClick. unbind reverses all of this once, nulling the fields and detaching the
 * listeners.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.rich.editor.view.RichEditor;

public class OwnerHelpFaultInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private OwnerHelpFaultInfoActivity target;

    /**
     * The click views are kept so unbind can detach their listeners.
     */
    private View lltJzvdClickView;
    private View ivDeleteVideoClickView;
    private View tvSubmitClickView;

    /**
     * Binds against the window's decor view, so every id must exist in the activity's content
     * layout.
     */
    public OwnerHelpFaultInfoActivity_ViewBinding(OwnerHelpFaultInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OwnerHelpFaultInfoActivity_ViewBinding(final OwnerHelpFaultInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when an id is missing or has the
        // wrong type.
        target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
        target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llt_jzvd, "field 'llt_jzvd' and method 'onClick'");
        target.llt_jzvd = Utils.castView(view, R.id.llt_jzvd, "field 'llt_jzvd'", LinearLayout.class);
        lltJzvdClickView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'mVideoPlayer'", JzvdStd.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onClick'");
        target.ivDeleteVideo = Utils.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);

        ivDeleteVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button has no field in the activity. It is bound only to receive clicks, and
        // kept here so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        tvSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OwnerHelpFaultInfoActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBarView = null;
        target.etTitle = null;
        target.richEditor = null;
        target.tvTitleNum = null;
        target.tvContentNum = null;
        target.recyclerView = null;
        target.llt_jzvd = null;
        target.mVideoPlayer = null;
        target.ivDeleteVideo = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        lltJzvdClickView.setOnClickListener(null);
        lltJzvdClickView = null;
        ivDeleteVideoClickView.setOnClickListener(null);
        ivDeleteVideoClickView = null;
        tvSubmitClickView.setOnClickListener(null);
        tvSubmitClickView = null;
    }
}
