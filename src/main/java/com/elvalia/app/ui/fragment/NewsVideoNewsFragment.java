/*
 * Shows the detail panel under a news video. It holds the author, the follow button, title,
 * publish time, an expandable description, labels, action counts, and lists of related car series
 * and related articles. setNewsDetail fills the header and counts from the item, then asks the
 * ApiPresenter for feedback, related series and related content. Each answer arrives in onData,
 * which shows a related section only when its list is non-empty. Follow, collect, like and comment
 * taps need login and go through the presenter. Follow and like results are reposted on EventBus
 * with the item id set, and a created comment posts an event with no payload. Comment counts sent
 * from elsewhere arrive in onEventMsg.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CarRelativeSeriesBean;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.adapter.RelativeArticleAdapter;
import com.elvalia.app.ui.adapter.RelativeSeriesAdapter;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.utils.TextUtil;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.utils.glide.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频页面-新闻详情
 */
public class NewsVideoNewsFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.iv_author_head)
    CircleImageView ivAuthorHead;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_follow_author)
    TextView tvFollowAuthor;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_pub_time)
    TextView tvNewsPubTime;
    @BindView(R.id.tv_news_desc)
    TextView tvNewsDesc;
    @BindView(R.id.custom_label)
    LabelsView labelsView;
    /**
     * Set by setNewsDetail. The author, follow, collect, comment and like taps each check it for
     * null before acting.
     */
    private NewsBean newsDetail;
    private ApiPresenter mPresenter;

    /**
     * This list, its title tv_relative_series and the divider v_line1 are made visible by onData
     * only when a non-empty series list arrives.
     */
    @BindView(R.id.rv_relative_series)
    RecyclerView rv_relative_series;
    @BindView(R.id.tv_relative_series)
    TextView tv_relative_series;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.v_line2)
    View v_line2;


    /**
     * Handled like the series section, with v_line2 as its divider.
     */
    @BindView(R.id.rv_relative_article)
    RecyclerView rv_relative_article;
    @BindView(R.id.tv_relative_article)
    TextView tv_relative_article;

    @BindView(R.id.tv_collect)
    TextView tvCollect;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_zan)
    TextView tvZan;


    public NewsVideoNewsFragment() {
        // Required empty public constructor
    }

    public static NewsVideoNewsFragment newInstance(String param1, String param2) {
        NewsVideoNewsFragment fragment = new NewsVideoNewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_video_news, container, false);
    }



    /**
     * Both adapters are created empty in initEvents and filled later through setNewData in onData.
     */
    private RelativeSeriesAdapter relativeSeriesAdapter;
    private RelativeArticleAdapter relativeArticleAdapter;
    /**
     * Both lists get the same setup: a vertical LinearLayoutManager, the same
     * SimpleItemDecoration, and an item tap that opens that item's detail screen.
     */
    @Override
    protected void initEvents() {
        super.initEvents();

        //车系
        relativeSeriesAdapter = new RelativeSeriesAdapter(null);
        relativeSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item at the tapped position opens nothing.
            CarRelativeSeriesBean data = (CarRelativeSeriesBean) adapter.getItem(position);
            if (data != null) {
                CarSeriesDetailActivity.start(mContext.get(), data.getSeriesId());
            }
        });
        rv_relative_series.setLayoutManager(new LinearLayoutManager(mContext.get()));
        rv_relative_series.addItemDecoration(new SimpleItemDecoration(mContext.get(), 15, false, false, false, true));
        rv_relative_series.setAdapter(relativeSeriesAdapter);

        //相关文章
        relativeArticleAdapter = new RelativeArticleAdapter(null);
        // The tapped article goes to DataUtil.clickDetail, which picks the screen to open.
        relativeArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean news = (NewsBean) adapter.getItem(position);
            if (news != null) {
                DataUtil.clickDetail(mContext.get(), news);
            }
        });
        rv_relative_article.setLayoutManager(new LinearLayoutManager(mContext.get()));
        rv_relative_article.addItemDecoration(new SimpleItemDecoration(mContext.get(), 15, false, false, false, true));
        rv_relative_article.setAdapter(relativeArticleAdapter);

    }

    @OnClick({R.id.iv_author_head, R.id.tv_follow_author,
            R.id.tv_share, R.id.tv_collect,
            R.id.tv_comment, R.id.tv_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_author_head:
                // Author info is needed as well as the item, because the product value passed on
                // comes from it.
                if (newsDetail != null && newsDetail.getAuthorInfo() != null) {
                    AuthorHomeActivity.start(mContext.get(), String.valueOf(newsDetail.getAuthorId()), newsDetail.getAuthorInfo().getProduct());
                }
                break;
            case R.id.tv_follow_author:
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (newsDetail != null && mPresenter != null) {
                        // The answer returns as REQUEST_CREATE_FOLLOW in onData, and the button is
                        // updated there rather than here.
                        mPresenter.createFollow(mUserDetail, "4", String.valueOf(newsDetail.getAuthorId()));
                    }

                }
                break;
            case R.id.tv_share:
                // Sharing needs no login, and newsDetail is passed even if it is still null.
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setNewsDetail(newsDetail);
                shareDialog.show(getFragmentManager(), "share");

                break;
            case R.id.tv_collect://收藏
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (newsDetail != null && mPresenter != null) {
                        // Collect is keyed by the item id; the resulting state comes back as
                        // REQUEST_CREATE_COLLECT.
                        mPresenter.createCollect(mUserDetail, String.valueOf(newsDetail.getId()));
                    }

                }
                break;
            case R.id.tv_comment:
                //评论
                if (mPresenter != null && newsDetail != null) {
                    // Same flow as the comment fragment: the dialog's callback checks login and
                    // the user again, and the result returns as REQUEST_COMMENT_CREATE.
                    new NewsDanmuDialog(mContext.get(), content -> {
                        if (BaseApplication.getInstance().isLogin(true)) {
                            if (mUserDetail != null) {
                                mPresenter.createComment(mUserDetail,
                                        newsDetail.getFId(),
                                        newsDetail.getTId(),
                                        0,
                                        0,
                                        newsDetail.getTitle(),
                                        content);
                            }

                        }
                    }).show();
                }
                break;
            case R.id.tv_zan://点赞
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (newsDetail != null && mPresenter != null) {
                        // Like sends both the item id and the author id; the new state and count
                        // come back as REQUEST_CREATE_LIKE.
                        mPresenter.createLike(mUserDetail, String.valueOf(newsDetail.getId()), String.valueOf(newsDetail.getAuthorId()));
                    }

                }

                break;
        }
    }

    /**
     * Runs on the main thread. Only key 1031 is handled, and its payload is cast to
     * CreateCommentBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        long eventKey = msg.getKey();
        if (eventKey == 1031L) {
            CreateCommentBean data = (CreateCommentBean)msg.getMsg();
            if (data != null) {
                // A count of 0 shows the word 评论 instead of a number; a count of 12 shows "12".
                tvComment.setText(data.getCommentCount() == 0 ? "评论" : String.valueOf(data.getCommentCount()));
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Status true shows 已关注 with one background shape, and false shows 关注 with the other, the
        // same pair loadStatus uses.
        if (type == Constant.REQUEST_CREATE_FOLLOW) {//添加关注
            FollowData followData = (FollowData)data;
            if (followData != null && newsDetail != null) {
                if (followData.isStatus()) {
                    tvFollowAuthor.setText("已关注");
                    tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
                    tvFollowAuthor.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
                } else {
                    tvFollowAuthor.setText("关注");
                    tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
                    tvFollowAuthor.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                }
                // The item id is written into the result before it is posted under key 1027.
                followData.setId(String.valueOf(newsDetail.getId()));
                EventBus.getDefault().post(new EventMsg(1027L, followData));
            }
        } else if (type == Constant.REQUEST_CREATE_COLLECT) {//添加收藏
            FollowData followData = (FollowData)data;
            if (followData != null) {
                // The collect icon switches between its red and black drawables; the text is left
                // as it is.
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(followData.isStatus() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
            }
        } else if (type == Constant.REQUEST_CREATE_LIKE) {//添加喜欢
            FollowData followData = (FollowData)data;
            if (followData != null && newsDetail != null) {
                tvZan.setCompoundDrawablesWithIntrinsicBounds(followData.isStatus() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_black_small, 0, 0, 0);
                // As with comments, 0 likes shows 点赞 and 5 likes shows "5". The result is then
                // posted under key 1038 with the item id.
                tvZan.setText(followData.getLikeCount() == 0 ? "点赞" : String.valueOf(followData.getLikeCount()));
                followData.setId(String.valueOf(newsDetail.getId()));
                EventBus.getDefault().post(new EventMsg(1038L, followData));
            }
        } else if (type == Constant.REQUEST_COMMENT_CREATE) {//发表评论完成
            CreateCommentBean data0 = (CreateCommentBean)data;
            if (data0 != null) {
                tvComment.setText(data0.getCommentCount() == 0 ? "评论" : String.valueOf(data0.getCommentCount()));
            }
            // Posted even when the payload is null. NewsVideoCommentFragment reloads its list when
            // it receives this key.
            EventBus.getDefault().post(new EventMsg(1030L, null));
        } else if (type == Constant.REQUEST_RELATIVE_SERIES_LIST) {//相关车系
            List<CarRelativeSeriesBean> list = (List<CarRelativeSeriesBean>)data;
            // A null or empty list leaves the section as it was; no branch hides it again.
            if (!ListUtil.isNullOrEmpty(list)) {
                v_line1.setVisibility(View.VISIBLE);
                tv_relative_series.setVisibility(View.VISIBLE);
                rv_relative_series.setVisibility(View.VISIBLE);
                relativeSeriesAdapter.setNewData(list);
            }
        } else if (type == Constant.REQUEST_RELATIVE_ARTICLE_LIST) {//相关文章
            List<NewsBean> list = (List<NewsBean>)data;
            if (!ListUtil.isNullOrEmpty(list)) {
                v_line2.setVisibility(View.VISIBLE);
                tv_relative_article.setVisibility(View.VISIBLE);
                rv_relative_article.setVisibility(View.VISIBLE);
                relativeArticleAdapter.setNewData(list);
            }
        }
    }

    /**
     * Expansion is one-way: set on the first tap of the description and never reset in this class.
     */
    private boolean isExpand;

    /**
     * The views must already be bound, because every header view is written directly. The item's
     * title and content are trimmed.
     */
    public void setNewsDetail(NewsBean newsDetail) {
        this.newsDetail = newsDetail;
        if (newsDetail != null) {
            ImageLoader.load(ivAuthorHead, newsDetail.getAvatarUrl(), R.drawable.icon_default_head);
            // Hides follow when the signed-in user's id equals the author id turned into a string,
            // because users cannot follow themselves.
            if (mUserDetail != null && TextUtils.equals(mUserDetail.getUserid(), String.valueOf(newsDetail.getAuthorId()))) {
                tvFollowAuthor.setVisibility(View.GONE);//自己的作者页面隐藏关注
            }
            tvAuthorName.setText(this.newsDetail.getAuthorName());

            tvNewsTitle.setText(this.newsDetail.getTitle().trim());
            tvNewsPubTime.setText(TimeUtil.getPublishTime(this.newsDetail.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));
            if (!TextUtils.isEmpty(this.newsDetail.getContent())) {
                // The first tap switches isExpand to true and draws the text again through
                // toggleEllipsize1. Later taps do nothing because of the isExpand check.
                tvNewsDesc.setOnClickListener(view -> {
                    if (!isExpand) {
                        isExpand = true;
                        TextUtil.toggleEllipsize1(mContext.get(), tvNewsDesc, 2, this.newsDetail.getContent().trim(), "...查看详情>", R.color.color_4376FD, isExpand);
                    }
                });
                // The first draw runs with isExpand still false, so the description is cut to 2
                // lines and ends in ...查看详情>.
                TextUtil.toggleEllipsize(mContext.get(), tvNewsDesc, 2, this.newsDetail.getContent().trim(),"...查看详情>", R.color.color_4376FD, isExpand);
            }
            // The label row shows only when the item has labels, and is hidden again for an item
            // without them.
            if (!ListUtil.isNullOrEmpty(this.newsDetail.getLabel())) {
                llLabel.setVisibility(View.VISIBLE);
                labelsView.setLabels(this.newsDetail.getLabel());
            } else {
                llLabel.setVisibility(View.GONE);
            }
            // Sets the follow, like, comment and collect controls from the item's own flags and
            // counts before any request returns.
            loadStatus(this.newsDetail);
            if (mPresenter != null) {
                // Three requests go out one after another, and each answer arrives separately in
                // onData. The two related lists are keyed by the item id.
                mPresenter.getFeedbackList(3);
                //车系
                mPresenter.getRelatedSeriesList(String.valueOf(newsDetail.getId()));
                //相关文章
                mPresenter.getRelatedContentList(String.valueOf(newsDetail.getId()));
            }

        }
    }

    /**
     * Expects a non-null item and bound views. A zero count shows a word instead of a number: 0
     * likes shows 点赞 and 0 comments shows 评论. Any other count is shown as digits.
     */
    public void loadStatus(NewsBean data) {
        tvFollowAuthor.setText(data.isFollow() ? "已关注" : "关注");
        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
        tvFollowAuthor.setBackgroundResource(data.isFollow() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);
        tvZan.setCompoundDrawablesWithIntrinsicBounds(data.isLike() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_black_small, 0, 0, 0);
        tvZan.setText(data.getLikeCount() == 0 ? "点赞" : String.valueOf(data.getLikeCount()));
        tvComment.setText(data.getCommentCount() == 0 ? "评论" : String.valueOf(data.getCommentCount()));
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(data.isCollect() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
    }
}
