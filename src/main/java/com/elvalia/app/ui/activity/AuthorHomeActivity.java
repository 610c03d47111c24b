/*
 * Shows an author's profile page: a header with avatar, name, summary, follow button and four
 * counts sits above six tabbed article-list pages, and the header collapses as the current page
 * scrolls. onCreate reads the author id and product from the Intent, builds the pages and wires up
 * scrolling. When the presenter loader finishes, loaderFinish asks for the author detail once, and
 * the presenter answers through onData with a numeric code. The AuthorInfo that comes back is kept
 * in a field for the share and likes dialogs. The follow button calls the presenter, and the
 * code-92 reply updates the button and posts an EventBus event.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.adapter.HeaderViewPagerAdapter;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.Share1Dialog;
import com.elvalia.app.ui.fragment.AuthorArticleListFragment;
import com.elvalia.app.uinew.mine.MineFansActivity;
import com.elvalia.app.uinew.mine.MineFollowActivity;
import com.elvalia.app.uinew.mine.bean.AuthorInfo;
import com.elvalia.app.uinew.mine.dialog.MineZanDialog;
import com.elvalia.app.utils.ColorUtils;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuthorHomeActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title_small)
    TextView tvTitleSmall;
    @BindView(R.id.iv_author_head)
    CircleImageView ivAuthorHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_author_desc)
    TextView tvAuthorDesc;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.tv_num_works)
    TextView tvNumWorks;
    @BindView(R.id.tv_num_follow)
    TextView tvNumFollow;
    @BindView(R.id.tv_num_fans)
    TextView tvNumFans;
    @BindView(R.id.tv_num_zan)
    TextView tvNumZan;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Id of the author shown here, read from the "authorId" extra; every page fragment and every
     * presenter call gets it.
     */
    private String authorId;
    /**
     * Stays null until onData code 71 delivers it. While it is null, share and likes clicks do
     * nothing and a code-92 reply posts no event.
     */
    private AuthorInfo authorInfo;
    private Unbinder unbinder;
    /**
     * Read from the "product" extra, 0 when the extra is absent; passed unchanged to the fragments
     * and to getAuthorDetail.
     */
    private int product;
    /**
     * Set after the first detail request so that later loaderFinish calls do not send it again.
     */
    private boolean loadFinished;

    /**
     * The extra keys written here must match the ones read in onCreate, or the page opens with a
     * null author id and product 0.
     */
    public static void start(Context context, String authorId, int product) {
        Intent starter = new Intent(context, AuthorHomeActivity.class);
        starter.putExtra("authorId", authorId);
        starter.putExtra("product", product);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, so no code may touch them after onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_home);
        // Binding must follow setContentView so the views exist; ImmersionBar then uses the bound
        // rlTitle as the bar to pad below the status bar.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();

        authorId = getIntent().getStringExtra("authorId");
        product = getIntent().getIntExtra("product", 0);
        // Titles and fragments pair by index, and the type arguments appear in the order 0, 1, 3,
        // 2, 7, 8, so reordering either list breaks the tab labels.
        List<String> titles = Arrays.asList("全部", "图文", "视频", "动态", "图集", "问答");
        List<AuthorArticleListFragment> fragments = new ArrayList<>();
        // The last newInstance flag is true only when a user detail exists and its id equals
        // authorId, and only then is the follow button hidden. A null mUserDetail is treated the
        // same as any other viewer.
        if (mUserDetail != null) {
            if (TextUtils.equals(mUserDetail.getUserid(), authorId)) {
                tvAddFollow.setVisibility(View.GONE);
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 0, product, true, false, true));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 1, product, true, false, true));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 3, product, true, false, true));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 2, product, true, false, true));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 7, product, true, false, true));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 8, product, true, false, true));
            } else {
                tvAddFollow.setVisibility(View.VISIBLE);
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 0, product, true, false, false));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 1, product, true, false, false));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 3, product, true, false, false));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 2, product, true, false, false));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 7, product, true, false, false));
                fragments.add(AuthorArticleListFragment.newInstance(authorId, 8, product, true, false, false));
            }
        } else {
            tvAddFollow.setVisibility(View.VISIBLE);
            fragments.add(AuthorArticleListFragment.newInstance(authorId, 0, product, true, false, false));
            fragments.add(AuthorArticleListFragment.newInstance(authorId, 1, product, true, false, false));
            fragments.add(AuthorArticleListFragment.newInstance(authorId, 3, product, true, false, false));
            fragments.add(AuthorArticleListFragment.newInstance(authorId, 2, product, true, false, false));
            fragments.add(AuthorArticleListFragment.newInstance(authorId, 7, product, true, false, false));
            fragments.add(AuthorArticleListFragment.newInstance(authorId, 8, product, true, false, false));
        }

        viewPager.setAdapter(new HeaderViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps all six fragments alive, so the containers handed
        // to scrollableLayout stay attached when tabs change.
        viewPager.setOffscreenPageLimit(fragments.size());
        slidingTabLayout.setViewPager(viewPager);
        // Each page is cast to ScrollableContainer, so AuthorArticleListFragment must implement it
        // or this throws ClassCastException; the first page is the starting container.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Points the header at the visible page's list so collapsing follows whichever tab
                // is selected.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });

        // Fade the title bar background in as the header scrolls away
        scrollableLayout.setOnScrollListener((currentY, maxY) -> {
            // At or above the top (currentY <= 0) the colour is 0 and the small title is hidden.
            // At or past maxY the colour is -1 and the title shows. In between, the fraction
            // currentY/maxY (150 of 300 gives 0.5) goes to ColorUtils.changeAlpha together with
            // -1.
            int mHeaderAlpha = -1;
            if (currentY <= 0) {
                tvTitleSmall.setVisibility(View.GONE);
                mHeaderAlpha = 0;
            } else if (currentY >= maxY) {
                tvTitleSmall.setVisibility(View.VISIBLE);
                mHeaderAlpha = -1;
            } else {
                mHeaderAlpha = ColorUtils.changeAlpha(mHeaderAlpha, (float) currentY / maxY);
            }

            rlTitle.setBackgroundColor(mHeaderAlpha);
        });

        // A second check against the application's getUser_2 id hides the follow button when that
        // id equals authorId, even if the branch above made it visible.
        if (BaseApplication.getInstance().getUser_2().getUserid().equals(authorId)) {
            tvAddFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The factory gives the presenter this activity as its view and a new ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(AuthorHomeActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // The detail is requested once, and only when both the presenter and a user detail exist;
        // with no user detail nothing is requested here. A user with status 2 sends their id and
        // session, and anyone else sends "0" and an empty session.
        if (!loadFinished && mPresenter != null && mUserDetail != null) {
            if (mUserDetail.getStatus() == 2) {
                mPresenter.getAuthorDetail(mUserDetail.getUserid(), mUserDetail.getSessionID(), authorId, product);
            } else {
                mPresenter.getAuthorDetail("0", "", authorId, product);
            }
            loadFinished = true;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_works, R.id.tv_num_works,
            R.id.tv_follow, R.id.tv_num_follow, R.id.tv_fans, R.id.tv_num_fans, R.id.tv_zan, R.id.tv_num_zan, R.id.tv_add_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_works:
            case R.id.tv_num_works:
                // Scrolls the header container to the tab strip's top so the article lists come
                // into view.
                scrollableLayout.scrollTo(0, slidingTabLayout.getTop());
                break;
            case R.id.iv_more:
                // Sharing needs the loaded authorInfo. setShow is true unless the viewer is the
                // author, and it is also true when there is no user detail.
                if (authorInfo != null) {
                    Share1Dialog share1Dialog = new Share1Dialog();
                    share1Dialog.setShareUrl(authorInfo.getShareLink());
                    share1Dialog.setShareTitle(authorInfo.getShareTile());
                    share1Dialog.setShareDesc(authorInfo.getShareDesc());
                    share1Dialog.setShareImage(authorInfo.getShareImage());
                    share1Dialog.setBlack(authorInfo.isBlack());
                    share1Dialog.setAuthorId(authorInfo.getAuthorId());
                    if (mUserDetail != null) {
                        share1Dialog.setShow(!TextUtils.equals(mUserDetail.getUserid(), authorId));
                    } else {
                        share1Dialog.setShow(true);
                    }
                    share1Dialog.show(getSupportFragmentManager(), "share");
                }
                break;
            case R.id.tv_follow:
            case R.id.tv_num_follow:
                // Opens the follow list only when isLogin(true) returns true; the fans case below
                // works the same way.
                if (BaseApplication.getInstance().isLogin(true))
                    MineFollowActivity.start(this, authorId);
                break;
            case R.id.tv_fans:
            case R.id.tv_num_fans:
                if (BaseApplication.getInstance().isLogin(true))
                    MineFansActivity.start(this, authorId);
                break;
            case R.id.tv_zan:
            case R.id.tv_num_zan:
                // The likes dialog gets the nickname and the raw like count as text, not the
                // W-formatted value shown in the header.
                if (authorInfo != null) {
                    new MineZanDialog(this, authorInfo.getNickname(), authorInfo.getLikeCount() + "").show();
                }
                break;
            case R.id.tv_add_follow:
                // The reply arrives in onData as code 92; mUserDetail is passed exactly as it is.
                if (BaseApplication.getInstance().isLogin(true) && mPresenter != null) {
                    mPresenter.createFollow(mUserDetail, "4", authorId);
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // author detail loaded
            case Constant.REQUEST_AUTHOR_DETAIL:
                // The cast expects the presenter to send an AuthorInfo for this code; a null value
                // leaves the header unchanged.
                authorInfo = (AuthorInfo) data;
                if (authorInfo != null) {
                    Map<String, Object> objectMap = new HashMap<>();
                    // The analytics uid follows the same rule as loaderFinish: the user id only
                    // when status is 2, otherwise "0".
                    objectMap.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
                    objectMap.put("author_id", authorId);
                    MobclickAgent.onEventObject(this, "userpage_count", objectMap);

                    GlideUtils.loadImageView(this, authorInfo.getAvatarurl(), ivAuthorHead, R.drawable.icon_default_head);
                    tvNickname.setText(authorInfo.getNickname());
                    tvTitleSmall.setText(authorInfo.getNickname());
                    // An empty or null summary is replaced by fixed placeholder text.
                    tvAuthorDesc.setText(TextUtils.isEmpty(authorInfo.getSummary()) ? "这个人很神秘，什么都没写~" : authorInfo.getSummary());
                    // Button text and background both follow isFollow, using the same two
                    // drawables as the code-92 branch.
                    tvAddFollow.setText(authorInfo.isFollow() ? "已关注" : "关注");
                    tvAddFollow.setBackgroundResource(authorInfo.isFollow() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);
                    // A count below 10000 is shown as it is, so 9999 shows "9999". From 10000 up,
                    // the count is passed as a string (25000 becomes "25000") to MathUtil.div with
                    // "10000" and 1, and "W" is appended. The three counts below use the same
                    // rule.
                    if (authorInfo.getPublishCount() < 10000) {
                        tvNumWorks.setText(String.valueOf(authorInfo.getPublishCount()));
                    } else {
                        tvNumWorks.setText(String.format("%sW", MathUtil.div(authorInfo.getPublishCount() + "", "10000", 1)));
                    }

                    if (authorInfo.getFansCount() < 10000) {
                        tvNumFans.setText(String.valueOf(authorInfo.getFansCount()));
                    } else {
                        tvNumFans.setText(String.format("%sW", MathUtil.div(authorInfo.getFansCount() + "", "10000", 1)));
                    }

                    if (authorInfo.getFollowCount() < 10000) {
                        tvNumFollow.setText(String.valueOf(authorInfo.getFollowCount()));
                    } else {
                        tvNumFollow.setText(String.format("%sW", MathUtil.div(authorInfo.getFollowCount() + "", "10000", 1)));
                    }

                    if (authorInfo.getLikeCount() < 10000) {
                        tvNumZan.setText(String.valueOf(authorInfo.getLikeCount()));
                    } else {
                        tvNumZan.setText(String.format("%sW", MathUtil.div(authorInfo.getLikeCount() + "", "10000", 1)));
                    }
                }
                break;
            // follow state toggled
            case Constant.REQUEST_CREATE_FOLLOW:
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // The button shows the reply's status, not a local toggle of the old state.
                    tvAddFollow.setText(followData.isStatus() ? "已关注" : "关注");
                    tvAddFollow.setBackgroundResource(followData.isStatus() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);
                    if (authorInfo != null) {
                        // The reply's id is set to the author id before the reply is posted as
                        // EventObj code 1025 on the default EventBus for any subscribers.
                        followData.setId(authorInfo.getAuthorId());
                        EventBus.getDefault().post(new EventObj<>(EventKey.AUTHOR_FOLLOW, followData));
                    }
                }
                break;
        }
    }
}
