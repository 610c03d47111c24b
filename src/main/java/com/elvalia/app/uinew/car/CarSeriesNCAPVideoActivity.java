/*
 * Plays one video from a list passed in the intent and shows that list as a horizontal strip below
 * the player. Tapping a strip item loads and starts that video in the same player. Launchers pass
 * either a starting video and position, or a car bean, which also reveals a bottom panel that
 * opens that series's detail page. Playback is released whenever the screen pauses.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.bean.AiCarChooseBean;
import com.elvalia.app.ui.widget.camera.FileUtils;
import com.elvalia.app.uinew.car.adapter.CarSeriesNCAPVideoAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPVideoBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.glide.ImageLoader;
import com.elvalia.app.widget.TitleBarView;

import java.io.Serializable;
import java.util.List;

public class CarSeriesNCAPVideoActivity extends BaseActivity {
    @BindView(R.id.video_player)
    JzvdStd videoPlayer;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_series)
    TextView tvSeries;

    private Unbinder unbinder;
    /**
     * The video played first. It is null when the car-bean overload launched the screen, in which
     * case the list's first entry is used.
     */
    private CarSeriesNCAPVideoBean video;
    private CarSeriesNCAPVideoAdapter mNCAPVideoAdapter;
    private List<CarSeriesNCAPVideoBean> videoList;
    /**
     * Index the strip scrolls to at start; it defaults to 0.
     */
    private int position;
    private AiCarChooseBean mAiCarChooseBean;

    /**
     * The cast requires the passed list to be Serializable at runtime, such as an ArrayList.
     */
    public static void start(Context context, List<CarSeriesNCAPVideoBean> videoList, CarSeriesNCAPVideoBean video, int position) {
        Intent intent = new Intent(context, CarSeriesNCAPVideoActivity.class);
        intent.putExtra("videoList", (Serializable) videoList);
        intent.putExtra("video", video);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Passes no video and no position, so onCreate plays the first list entry and scrolls to index
     * 0.
     */
    public static void start(Context context,List<CarSeriesNCAPVideoBean> videoList, AiCarChooseBean bean) {
        Intent intent = new Intent(context, CarSeriesNCAPVideoActivity.class);
        intent.putExtra("videoList", (Serializable) videoList);
        intent.putExtra("AiCarChooseBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the screen leaves the foreground.
        JzvdStd.releaseAllVideos();//制止JZVideo
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series_ncap_video);
        unbinder = ButterKnife.bind(this);
        video = (CarSeriesNCAPVideoBean) getIntent().getSerializableExtra("video");
        mAiCarChooseBean = (AiCarChooseBean) getIntent().getSerializableExtra("AiCarChooseBean");
        videoList = (List<CarSeriesNCAPVideoBean>) getIntent().getSerializableExtra("videoList");
        position = getIntent().getIntExtra("position", 0);
        // With a null or empty list, neither the strip nor the player is set up, even if a video
        // was passed.
        if (!ListUtil.isNullOrEmpty(videoList)) {
            mNCAPVideoAdapter = new CarSeriesNCAPVideoAdapter(videoList, true);
            // The lambda's position is the tapped index and shadows the field of the same name.
            mNCAPVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
                CarSeriesNCAPVideoBean it = mNCAPVideoAdapter.getItem(position);
                if (it != null) {
                    mTitleBarView.setTitle(it.getTitle());
                    ImageLoader.load(videoPlayer.posterImageView, it.getPoster());
                    // The URL goes through FileUtils.encodeUrl before playback, and clicking the
                    // start button begins playback at once.
                    videoPlayer.setUp(FileUtils.encodeUrl(it.getUrl()), "");
                    videoPlayer.startButton.performClick();

                    // Gives the adapter the playing title and redraws every row so the strip
                    // reflects the new video.
                    mNCAPVideoAdapter.setTitle(it.getTitle());
                    mNCAPVideoAdapter.notifyDataSetChanged();
                    mRecyclerView.smoothScrollToPosition(position);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(mNCAPVideoAdapter);

            if (video == null)
                video = videoList.get(0);

            // Applies the same steps as the item click to the starting video.
            mTitleBarView.setTitle(video.getTitle());
            ImageLoader.load(videoPlayer.posterImageView, video.getPoster());
            videoPlayer.setUp(FileUtils.encodeUrl(video.getUrl()), "");
            videoPlayer.startButton.performClick();

            mNCAPVideoAdapter.setTitle(video.getTitle());
            mNCAPVideoAdapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(position);
        }

        // The bottom panel stays hidden unless a car bean was passed.
        if(mAiCarChooseBean != null){
            tvSeries.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);

            GlideUtils.loadImageView(this,mAiCarChooseBean.getImg(),ivCarImg,R.drawable.icon_default_video_full);
            tvCarName.setText(mAiCarChooseBean.getSeries_name());
            tvCarType.setText(mAiCarChooseBean.getLevel_name());
            // Shows the bean's price range as min-max, followed by the suffix in the format
            // string.
            tvCarPrice.setText(String.format("%s-%s万",mAiCarChooseBean.getMin_price(),mAiCarChooseBean.getMax_price()));

            // Tapping the panel opens the detail page for the bean's series id.
            rlBottom.setOnClickListener(v->{
                CarSeriesDetailActivity.start(this,mAiCarChooseBean.getSeries_id());
            });
        }


    }
}
