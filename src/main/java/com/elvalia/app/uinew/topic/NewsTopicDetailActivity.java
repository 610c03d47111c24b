/*
 * Shows one topic: a header with cover, title, counts and intro sits above two tabbed pages of
 * NewsTopicDetailFragment for the same topic id, created with "0" and "1". start passes the id as
 * an intent extra, and onCreate wires the tabs and the scroll effects. Once the presenter loader
 * finishes, loaderFinish requests the topic info a single time. The reply arrives in onData, which
 * fills the header and keeps the bean for the share button. As the header scrolls away, the title
 * bar fades from transparent to white and switches to dark icons.
 */
package com.elvalia.app.uinew.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.elvalia.app.R;
import com.elvalia.app.adapter.HeaderViewPagerAdapter;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.Share1Dialog;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.uinew.topic.fragment.NewsTopicDetailFragment;
import com.elvalia.app.utils.ColorUtils;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsTopicDetailActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title_small)
    TextView tvTitleSmall;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Unbinder unbinder;
    /**
     * Guards loaderFinish so the topic request is sent once per activity instance, even if the
     * loader reports finished again.
     */
    private boolean loadFinished;
    /**
     * Null until REQUEST_TOPIC_DETAIL data arrives; the share button does nothing while it is
     * null.
     */
    private NewsTopicBean mTopicBean;
    private String topicId;

    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, NewsTopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null until ButterKnife.bind has run, hence the check.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_topic_detail);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
        topicId = getIntent().getStringExtra("topicId");

        // Titles and fragments are matched by index, so the first tab shows the fragment created
        // with "0".
        final List<String> titles = Arrays.asList("推荐", "最新");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewsTopicDetailFragment.newInstance(topicId, "0"));
        fragments.add(NewsTopicDetailFragment.newInstance(topicId, "1"));

        viewPager.setAdapter(new HeaderViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count (2) keeps both fragments alive. The instances held in
        // this list therefore stay the ones on screen when they are passed to the header as scroll
        // containers.
        viewPager.setOffscreenPageLimit(fragments.size());
        slidingTabLayout.setViewPager(viewPager);
        // The header tracks the scrollable view of the current page. The first page is set here
        // because onPageSelected does not fire for the initial page. The cast throws if a fragment
        // is not a ScrollableContainer.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });
        scrollableLayout.setOnScrollListener((scrollY, maxY) -> {
            int color;
            // A fully expanded header gives a transparent bar with white icons and no small title.
            // Fully collapsed (scrollY at or past maxY) gives a white bar, black icons and the
            // small title. In between only the background changes, and the icons keep whatever the
            // last extreme set.
            if (scrollY <= 0) {
                color = Color.TRANSPARENT;
                ivBack.setImageResource(R.drawable.arrow_left_white_bold);
                ivShare.setImageResource(R.drawable.icon_share_white);
                tvTitleSmall.setVisibility(View.GONE);
            } else if (scrollY >= maxY) {
                color = Color.WHITE;
                ivBack.setImageResource(R.drawable.arrow_left_black_bold);
                ivShare.setImageResource(R.drawable.icon_share_black);
                tvTitleSmall.setVisibility(View.VISIBLE);
            } else {
                // Example: scrollY 150 of maxY 300 gives alpha 0.5, a half-transparent white. The
                // float cast avoids integer division, which would give 0 for every partial scroll.
                float alpha = scrollY / (float) maxY;
                color = ColorUtils.changeAlpha(Color.WHITE, alpha);
            }
            rlTitle.setBackgroundColor(color);
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // mPresenter is null until the loader has delivered it. mUserDetail comes from the base
        // activity, and without it the request is sent with user id "0".
        if (!loadFinished && null != mPresenter) {
            if (mUserDetail != null) {
                mPresenter.getTopicInfo(mUserDetail.getUserid(), topicId);
            } else {
                mPresenter.getTopicInfo("0", topicId);
            }
            loadFinished = true;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Share info comes from the topic reply, so a tap before the reply arrives, or
                // when it has no share info, is ignored.
                if (mTopicBean != null && mTopicBean.getShareInfo() != null) {
                    Share1Dialog share1Dialog = new Share1Dialog();
                    share1Dialog.setShareUrl(mTopicBean.getShareInfo().getShareLink());
                    share1Dialog.setShareTitle(mTopicBean.getShareInfo().getShareTile());
                    share1Dialog.setShareDesc(mTopicBean.getShareInfo().getShareDesc());
                    share1Dialog.setShareImage(mTopicBean.getShareInfo().getShareImage());
                    share1Dialog.show(getSupportFragmentManager(), "share");
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_TOPIC_DETAIL:
                mTopicBean = (NewsTopicBean) data;
                // The title is wrapped in # for both the large header and the small bar title. The
                // count line shows the browse count and then the publish count.
                if (mTopicBean != null) {
                    ImageLoader.loadRound(ivImg, mTopicBean.getCover(), 3, R.drawable.icon_default_brand);
                    tvTitleSmall.setText(String.format("#%s#", mTopicBean.getTitle()));
                    tvTitle.setText(String.format("#%s#", mTopicBean.getTitle()));
                    tvCount.setText(String.format("%s浏览 . %s讨论", mTopicBean.getBrowseCount(), mTopicBean.getPublishCount()));
                    tvDesc.setText(mTopicBean.getIntro());
                }
                break;
        }
    }
}
