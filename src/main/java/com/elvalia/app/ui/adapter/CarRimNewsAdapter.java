/*
 * Shows a mixed news feed by mapping each NewsBean's news type to one of six row types and handing
 * layout and binding to registered providers. All providers get the same callback and the same
 * three display flags, so one ItemExtendCallback receives clicks from every row type. The flags
 * and callback are fixed at construction.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.adapter.provider.CarRimBaseProvider;
import com.elvalia.app.ui.adapter.provider.CarRimImageProvider;
import com.elvalia.app.ui.adapter.provider.CarRimLiteProvider;
import com.elvalia.app.ui.adapter.provider.CarRimQuestionProvider;
import com.elvalia.app.ui.adapter.provider.CarRimVideoLandProvider;
import com.elvalia.app.ui.adapter.provider.CarRimVideoPorProvider;

import java.util.List;

public class CarRimNewsAdapter extends MultipleItemRvAdapter<NewsBean, BaseViewHolder> {
    public static final int TYPE_NEWS_NO_IMAGE = 0;
    public static final int TYPE_NEWS_IMAGE = 1;
    public static final int TYPE_NEWS_LITE = 2;
    public static final int TYPE_NEWS_VIDEO_VERTICAL = 3;
    public static final int TYPE_NEWS_VIDEO_HORIZONTAL = 4;
    public static final int TYPE_NEWS_QUESTION = 5;

    /**
     * Display flags passed unchanged to every provider; the adapter reads them nowhere else.
     */
    private final boolean isShowRim;
    private final boolean isShowFollow;
    private final boolean isShowMore;
    private final ItemExtendCallback itemExtendCallback;


    public CarRimNewsAdapter(List<NewsBean> data, boolean isShowRim, boolean isShowFollow, boolean isShowMore, ItemExtendCallback itemExtendCallback) {
        super(data);
        this.isShowRim = isShowRim;
        this.isShowFollow = isShowFollow;
        this.isShowMore = isShowMore;
        this.itemExtendCallback = itemExtendCallback;
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so the
        // fields above must be assigned first. Calling it earlier would give providers false flags
        // and a null callback.
        finishInitialize();
    }

    @Override
    protected int getViewType(NewsBean bean) {
        int type;
        // For example, a newsType of 7 gives TYPE_NEWS_LITE (2), 9 gives TYPE_NEWS_IMAGE (1), and
        // unlisted values such as 0 or 6 give TYPE_NEWS_NO_IMAGE (0).
        switch (bean.getNewsType()) {
            case 3:
                type = TYPE_NEWS_VIDEO_HORIZONTAL;
                break;
            case 4:
                type = TYPE_NEWS_VIDEO_VERTICAL;
                break;
            case 2:
            case 7:
                type = TYPE_NEWS_LITE;
                break;
            case 1:
            case 9:
                type = TYPE_NEWS_IMAGE;
                break;
            case 8:
                type = TYPE_NEWS_QUESTION;
                break;
            default:
                type = TYPE_NEWS_NO_IMAGE;
                break;
        }
        return type;
    }

    @Override
    public void registerItemProvider() {
        // Each provider is built with the same callback and flags; a row goes to the registered
        // provider whose view type matches the value from getViewType.
        mProviderDelegate.registerProvider(new CarRimBaseProvider(itemExtendCallback, isShowRim, isShowFollow, isShowMore));
        mProviderDelegate.registerProvider(new CarRimImageProvider(itemExtendCallback, isShowRim, isShowFollow, isShowMore));
        mProviderDelegate.registerProvider(new CarRimLiteProvider(itemExtendCallback, isShowRim, isShowFollow, isShowMore));
        mProviderDelegate.registerProvider(new CarRimQuestionProvider(itemExtendCallback, isShowRim, isShowFollow, isShowMore));
        mProviderDelegate.registerProvider(new CarRimVideoLandProvider(itemExtendCallback, isShowRim, isShowFollow, isShowMore));
        mProviderDelegate.registerProvider(new CarRimVideoPorProvider(itemExtendCallback, isShowRim, isShowFollow, isShowMore));
    }

    /**
     * Click hooks a host implements for the feed. Each method gets the tapped view, the bound
     * NewsBean and the row position, and one instance is shared by all the providers.
     */
    public interface ItemExtendCallback {
        void onRimClick(View image, NewsBean bean, int position);

        void onAuthorClick(View image, NewsBean bean, int position);

        void onFollowClick(View view, NewsBean bean, int position);

        void onCommentClick(View view, NewsBean bean, int position);

        void onZanClick(View view, NewsBean bean, int position);

        void onShareClick(View view, NewsBean bean, int position);

        void onToppingClick(View view, NewsBean bean, int position);

    }
}
