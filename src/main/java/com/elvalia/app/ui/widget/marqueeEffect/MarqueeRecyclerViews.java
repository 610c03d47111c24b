/*
 * setData copies the entries and the click listener, and the adapter presents them as an endless
 * sequence that maps each position back to an entry by remainder. startAnimation posts a step that
 * scrolls the row by one dp and reposts itself every frame delay. stopAnimation, or removal from
 * the window, clears the running flag and drops the pending post. Chips are built in code, and
 * each holder keeps its icon and title views for rebinding when recycled.
 */
package com.elvalia.app.ui.widget.marqueeEffect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvalia.app.ui.bean.HomeCustomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of entries (icon and title in a rounded chip) that drifts sideways without end while
 * the animation runs, starting again from the first entry after the last. A tap reports the
 * entry under the finger.
 */
public class MarqueeRecyclerViews extends RecyclerView {

    /**
     * Delay between scroll steps in milliseconds, about one step per frame at 60 frames a second.
     */
    private static final long FRAME_DELAY = 16;

    private final List<HomeCustomBean> data = new ArrayList<>();
    private final MarqueeAdapter adapter = new MarqueeAdapter();
    private OnItemClickListener onItemClickListener;
    private boolean running;

    /**
     * Each step moves the content one dp towards the left, so at density 3 that is 3 pixels every
     * 16 ms. The step reposts itself only while running is still true, and stopAnimation also
     * removes any post already queued.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scrollBy(dp(1), 0);
            if (running) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public MarqueeRecyclerViews(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeRecyclerViews(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(adapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * The animation is not started or stopped here; after data first arrives startAnimation must
     * be called, since with an empty list it leaves running false.
     */
    public void setData(List<HomeCustomBean> list, OnItemClickListener listener) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        onItemClickListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void startAnimation() {
        // Dropping any queued step first keeps repeated calls from running two loops at once,
        // which would double the speed.
        removeCallbacks(scrollStep);
        running = !data.isEmpty();
        if (running) {
            postDelayed(scrollStep, FRAME_DELAY);
        }
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(scrollStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the queued step from running on while the view is off screen; after
        // reattaching, startAnimation has to be called again.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, dp(1) is 2.625 + 0.5 = 3.125, giving 3.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    private class MarqueeAdapter extends Adapter<ChipHolder> {

        @NonNull
        @Override
        public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout chip = new LinearLayout(context);
            chip.setOrientation(LinearLayout.HORIZONTAL);
            chip.setGravity(Gravity.CENTER_VERTICAL);
            chip.setPadding(dp(8), dp(6), dp(12), dp(6));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F5F6FA"));
            background.setCornerRadius(dp(16));
            chip.setBackground(background);
            RecyclerView.LayoutParams chipParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The right margin is the gap between neighbouring chips, so the row keeps an even
            // spacing as it scrolls.
            chipParams.rightMargin = dp(10);
            chip.setLayoutParams(chipParams);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            chip.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));

            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setSingleLine();
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = dp(6);
            chip.addView(title, titleParams);
            return new ChipHolder(chip, icon, title);
        }

        @Override
        public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
            // Adapter positions run far past the entry count; with 5 entries, position 12 shows
            // entry 2.
            int index = position % data.size();
            HomeCustomBean item = data.get(index);
            holder.title.setText(item.getTitle());
            // Glide ties the load to the icon view, so a recycled chip's new load takes the place
            // of any earlier one still pending.
            Glide.with(holder.icon).load(item.getIcon_url()).into(holder.icon);
            // The listener field is read at tap time, so a later setData's listener applies. The
            // reported position is the entry's index, not the adapter position.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, item);
                }
            });
        }

        /**
         * Endless while there is data: position p shows entry p modulo the entry count.
         */
        @Override
        public int getItemCount() {
            return data.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }

    /**
     * Holds the icon and title so binding reaches them directly instead of searching the chip's
     * children.
     */
    private static class ChipHolder extends ViewHolder {
        final ImageView icon;
        final TextView title;

        ChipHolder(LinearLayout itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }
}
