/*
 * Renders the answer list of an AI car search. Each SearchCarInfo carries a template type and a
 * Gson JSON payload, and the holder class chosen for that type draws it. onCreateViewHolder wraps
 * a type-specific holder inside a shared frame row, and onBindViewHolder stores the position and
 * calls that holder's bindData, which reads the item at that position from the shared datas list.
 * Holders send text taps back through OnItemTextClickListener, start other screens directly, speak
 * text through the shared SpeechSynthesizer when voice mode is on, and host map pagers through the
 * FragmentManager. isVoice is read both when a row binds and when it is tapped; the listener field
 * is read only at tap time.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.BannerData;
import com.elvalia.app.bean.CustmerLocation;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.ui.IWebView;
import com.elvalia.app.ui.activity.AiCarSeriesContrastActivity;
import com.elvalia.app.ui.activity.AiCarSeriesKouBeiActivity;
import com.elvalia.app.ui.activity.AiJXSLocationActivity;
import com.elvalia.app.ui.activity.NewsAnswerDetailActivity;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.ui.activity.NewsSearchActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailLandActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailPorActivity;
import com.elvalia.app.ui.bean.AiBottomBean;
import com.elvalia.app.ui.bean.AiCarChooseBean;
import com.elvalia.app.ui.bean.AiCarContrastBean;
import com.elvalia.app.ui.fragment.AiJXSCarFragment;
import com.elvalia.app.ui.widget.MyLocationAddress;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.map.AddressHelper;
import com.elvalia.app.ui.widget.viewpager.MapViewpager;
import com.elvalia.app.ui.widget.webview.EChartWebView;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.uinew.car.CarBuyCalculationActivity;
import com.elvalia.app.uinew.car.CarHardcoreCrossActivity;
import com.elvalia.app.uinew.car.CarModelCollectActivity;
import com.elvalia.app.uinew.car.CarSalePercentActivity;
import com.elvalia.app.uinew.car.CarSaleQueryActivity;
import com.elvalia.app.uinew.car.CarSaleRankingActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.CarSeriesListActivity;
import com.elvalia.app.uinew.car.CarSeriesNCAPVideoActivity;
import com.elvalia.app.uinew.car.CarSpecificResultActivity;
import com.elvalia.app.uinew.car.CarUseCostActivity;
import com.elvalia.app.uinew.mine.MineActivity;
import com.elvalia.app.uinew.mine.MineCollectActivity;
import com.elvalia.app.uinew.mine.MineFollowActivity;
import com.elvalia.app.uinew.mine.MineResetPwdActivity;
import com.elvalia.app.uinew.mine.MineScanActivity;
import com.elvalia.app.uinew.mine.MineToolActivity;
import com.elvalia.app.uinew.question.NewsQuestionListActivity;
import com.elvalia.app.uinew.wallet.SignActivity;
import com.elvalia.app.uinew.wallet.WalletActivity;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.utils.glide.ImageLoader;
import com.elvalia.app.widget.Star;
import com.elvalia.app.widget.arcProgress.ArcProgress;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One row per SearchCarInfo. The row layout is picked from getTemplateType, and every inner holder
 * class reads the outer fields (datas, mContext, isVoice, mTts, mFragmentManager, the listener)
 * directly, so they all share one state.
 */
public class AiAskSearchResultAdapter extends RecyclerView.Adapter<AiAskSearchResultAdapter.AiChooseCarHolder> {

    /**
     * Used by every inner holder to inflate layouts, load images, read colours and start other
     * screens.
     */
    private final Context mContext;

    /**
     * Backing list read by every bindData call. The constructor keeps the caller's list reference
     * and getDatas hands the same list back, so a change made outside needs a matching notify call
     * before the rows reflect it.
     */
    private List<SearchCarInfo> datas;
    private final LayoutInflater inflater;
    /**
     * Handed to each type-9 pager adapter, so the map-page fragments are added through this
     * manager.
     */
    private final FragmentManager mFragmentManager;
    /**
     * May stay null; each call site checks it before calling onClick.
     */
    private OnItemTextClickListener mOnItemTextClickListener;
    /**
     * Defaults to false. Type 1 reads it at bind time to decide whether to start speaking at once,
     * and again at tap time to decide whether a tap replays the text.
     */
    private boolean isVoice;
    /**
     * A single synthesizer shared by all type-1 rows. Its isSpeaking state keeps a newly bound row
     * from starting over speech that is already playing.
     */
    private final SpeechSynthesizer mTts;

    /**
     * Stores the callback; the holders read the field only when a tap happens, so it can be set
     * after rows are bound.
     */
    public void setOnItemTextClickListener(OnItemTextClickListener onItemTextClickListener) {
        mOnItemTextClickListener = onItemTextClickListener;
    }

    /**
     * Appends and notifies only the new range. Example: with 3 items held and 2 added, the list
     * grows to 5 and notifyItemRangeInserted(3, 2) is called. The argument must be non-null, since
     * addAll and size are called on it; the null check covers only the field.
     */
    public void addData(List<SearchCarInfo> datas) {
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.datas.addAll(datas);
        notifyItemRangeInserted(this.datas.size() - datas.size(), datas.size());
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<SearchCarInfo> getDatas() {
        return datas;
    }

    /**
     * Changes only what later binds and taps see; rows already on screen are not rebound here.
     */
    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    /**
     * A null list becomes a new empty list, and any other list is kept by reference. The inflater
     * is built once from the context and reused by onCreateViewHolder for every row.
     */
    public AiAskSearchResultAdapter(Context context, FragmentManager fragmentManager, List<SearchCarInfo> datas, SpeechSynthesizer tts) {
        this.mContext = context;
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.mFragmentManager = fragmentManager;
        this.mTts = tts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AiChooseCarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The outer row is inflated for every type; its frgContent frame later receives the
        // type-specific layout.
        AiChooseCarHolder aiChooseCarHolder = new AiChooseCarHolder(inflater.inflate(R.layout.item_ai_choose_car_layout, parent, false));
        BaseAiChooseCarHolder viewHolder;
        // Types 2, 5 and 14 all use the chart holder with the type-2 layout, and any type not
        // tested here, such as 6, 15 or 17, falls back to the plain-text holder of type 1. A new
        // template therefore needs both a branch here and a holder class. Each inflate passes
        // false for attachToRoot because addContent adds the root view to frgContent afterwards.
        if (viewType == 0) {
            viewHolder = new ViewHolderType0(inflater.inflate(R.layout.item_ai_search_car_type0_layout, parent, false));
        } else if (viewType == 1) {
            viewHolder = new ViewHolderType1(inflater.inflate(R.layout.item_ai_search_car_type1_layout, parent, false));
        } else if (viewType == 2) {
            viewHolder = new ViewHolderType2(inflater.inflate(R.layout.item_ai_search_car_type2_layout, parent, false));
        } else if (viewType == 3) {
            viewHolder = new ViewHolderType3(inflater.inflate(R.layout.item_ai_search_car_type3_layout, parent, false));
        } else if (viewType == 4) {
            viewHolder = new ViewHolderType4(inflater.inflate(R.layout.item_ai_search_car_type4_layout, parent, false));
        } else if (viewType == 5) {
            viewHolder = new ViewHolderType2(inflater.inflate(R.layout.item_ai_search_car_type2_layout, parent, false));
        } else if (viewType == 7) {
            viewHolder = new ViewHolderType7(inflater.inflate(R.layout.item_ai_search_car_type7_layout, parent, false));
        } else if (viewType == 8) {
            viewHolder = new ViewHolderType8(inflater.inflate(R.layout.item_ai_search_car_type8_layout, parent, false));
        } else if (viewType == 9) {
            viewHolder = new ViewHolderType9(inflater.inflate(R.layout.item_ai_search_car_type9_layout, parent, false));
        } else if (viewType == 10) {
            viewHolder = new ViewHolderType10(inflater.inflate(R.layout.item_ai_search_car_type10_layout, parent, false));
        } else if (viewType == 11) {
            viewHolder = new ViewHolderType11(inflater.inflate(R.layout.item_ai_search_car_type11_layout, parent, false));
        } else if (viewType == 12) {
            viewHolder = new ViewHolderType12(inflater.inflate(R.layout.item_ai_search_car_type12_layout, parent, false));
        } else if (viewType == 13) {
            viewHolder = new ViewHolderType13(inflater.inflate(R.layout.item_ai_search_car_type13_layout, parent, false));
        } else if (viewType == 14) {
            viewHolder = new ViewHolderType2(inflater.inflate(R.layout.item_ai_search_car_type2_layout, parent, false));
        } else if (viewType == 16) {
            viewHolder = new ViewHolderType16(inflater.inflate(R.layout.item_ai_search_car_type16_layout, parent, false));
        } else if (viewType == 18) {
            viewHolder = new ViewHolderType18(inflater.inflate(R.layout.item_ai_search_car_type18_layout, parent, false));
        } else if (viewType == 19) {
            viewHolder = new ViewHolderType19(inflater.inflate(R.layout.item_ai_search_car_type19_layout, parent, false));
        } else if (viewType == 20) {
            viewHolder = new ViewHolderType20(inflater.inflate(R.layout.item_ai_search_car_type20_layout, parent, false));
        } else if (viewType == 98) {
            viewHolder = new ViewHolderType98(inflater.inflate(R.layout.item_ai_search_car_type98_layout, parent, false));
        } else if (viewType == 99) {
            viewHolder = new ViewHolderType99(inflater.inflate(R.layout.item_ai_search_car_type99_layout, parent, false));
        } else {
            viewHolder = new ViewHolderType1(inflater.inflate(R.layout.item_ai_search_car_type1_layout, parent, false));
        }
        // The inner holder is created once per RecyclerView holder, so the same object is reused
        // for every item later bound to this row. Fields such as the type-0 page index, the type-9
        // lastPosition or the type-19 selection list therefore carry over from one item to the
        // next unless bindData resets them.
        aiChooseCarHolder.addContent(viewHolder.rootView, viewHolder);
        return aiChooseCarHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AiChooseCarHolder holder, int position) {
        // Each type-9 pager gets its adapter position as its view id. FragmentStatePagerAdapter
        // adds its fragments to the container found by that id, so pagers on screen at the same
        // time need ids that differ.
        if (getItemViewType(position) == 9) {
            ((ViewHolderType9) holder.car).viewpager.setId(position);
        }
        // The position is stored before bindData runs, so getPosition already reports the current
        // item during the bind.
        holder.car.setPosition(position);
        holder.car.bindData(position);
    }

    @Override
    public int getItemCount() {
        // datas is never null after the constructor, so this returns the list size.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's template type as sent in the data, and onCreateViewHolder
        // maps it to a holder. With an empty list the base value is returned.
        if (getItemCount() > 0) {
            return datas.get(position).getTemplateType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position. addData only appends, so items already shown keep their ids.
        return position;
    }

    /**
     * Outer RecyclerView holder. car is the per-type holder whose layout sits inside frgContent;
     * onBindViewHolder forwards every bind to it.
     */
    static class AiChooseCarHolder extends RecyclerView.ViewHolder {
        BaseAiChooseCarHolder car;
        FrameLayout frgContent;

        AiChooseCarHolder(@NonNull View itemView) {
            super(itemView);
            frgContent = itemView.findViewById(R.id.frgContent);
        }

        /**
         * Called once, from onCreateViewHolder; the link between row and inner holder never
         * changes afterwards.
         */
        void addContent(View contentView, BaseAiChooseCarHolder car) {
            this.car = car;
            frgContent.addView(contentView);
        }
    }

    /**
     * Callback for text taps. content is the tapped text, and fromType carries a token: the item
     * token for types 7 and 18, and the TextAdapter token for type 0.
     */
    public interface OnItemTextClickListener {
        /**
         * @param type 触发点击的模板类型
         */
        void onClick(int type, String content, String fromType);
    }

    /**
     * Serves a fixed list of fragments to a pager by index. Type 9 builds a new instance on each
     * bind and sets the offscreen limit to the page count, so every page stays loaded.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> listFragment;

        ViewPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
            super(fm);
            this.listFragment = listFragment;
        }

        @NonNull
        @Override
        public Fragment getItem(int arg0) {
            // Returns the same instance from the list each time, so a page that is rebuilt gets
            // back the fragment the caller still holds.
            return listFragment.get(arg0);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

    }

    /**
     * Plain object, not a RecyclerView.ViewHolder, carrying the inflated root view and the bound
     * position. Subclasses override bindData to fill their views from datas.get(position).
     */
    static class BaseAiChooseCarHolder {
        View rootView;
        int position;

        BaseAiChooseCarHolder(View rootView) {
            this.rootView = rootView;
            // ButterKnife binds the subclass's annotated fields here, inside the super
            // constructor, before the subclass's own field initializers run. Fields marked with
            // BindView have no initializer and keep the bound views, while fields such as
            // textAdapter or mAiChooseCarAdapter are created only after this returns. Giving a
            // bound field an initializer, even null, would overwrite the binding.
            ButterKnife.bind(this, rootView);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Does nothing by default; type 99 relies on this and binds no data.
         */
        public void bindData(int position) {

        }
    }

    /**
     * 话题
     */
    class ViewHolderType0 extends BaseAiChooseCarHolder {
        /**
         * Shows one page of topic strings at a time; the refresh text moves to the next page.
         */
        @BindView(R.id.tv_refresh)
        TextView tvRefresh;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        /**
         * Created after binding, once per holder, and reused for every item this holder shows.
         */
        TextAdapter textAdapter = new TextAdapter(mContext, null);
        /**
         * Index of the page on screen. It lives on the holder, so it persists across binds of the
         * reused row.
         */
        int i = 0;
        /**
         * Pages from the last bind, read later by the refresh button.
         */
        List<List<String>> list;

        ViewHolderType0(View itemView) {
            super(itemView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(textAdapter);
            // Cycles the pages and wraps to the first. Example: with 3 pages, taps move i from 0
            // to 1, to 2, then back to 0. When there are no pages a tap does nothing.
            tvRefresh.setOnClickListener(v -> {
                if (!ListUtil.isNullOrEmpty(list)) {
                    i++;
                    if (i == list.size()) {
                        i = 0;
                    }
                    textAdapter.setDatas(list.get(i));
                    textAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // The payload must be a JSON object; the string array under "AIFastCar" becomes a list
            // of strings.
            JsonObject data = (JsonObject) datas.get(position).getData();
            if (null != data) {
                JsonArray array = data.getAsJsonArray("AIFastCar");
                List<String> strings = new Gson().fromJson(array, new TypeToken<ArrayList<String>>() {
                }.getType());
                // The strings are grouped by ListUtil.split with a group size of 5, and each group
                // is one page.
                list = ListUtil.split(strings, 5);
                if (ListUtil.isNullOrEmpty(list)) {
                    return;
                }
                // Shows page i. If a rebind brings fewer pages than before, i goes back to the
                // first page.
                if (i >= list.size()) {
                    i = 0;
                }
                // The page is shown only after i has been checked against the new page count.
                textAdapter.setDatas(list.get(i));
                textAdapter.notifyDataSetChanged();
            }
        }

        class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {

            /**
             * Shadows the outer datas: inside TextAdapter this is the current page of strings, not
             * the search results.
             */
            List<String> datas;
            Context mContext;
            /**
             * Passed as fromType on each tap. It stays null until setToken is called.
             */
            String token;

            /**
             * The list may be null; getItemCount then reports 0.
             */
            TextAdapter(Context context, List<String> datas) {
                mContext = context;
                this.datas = datas;
            }

            public void setToken(String token) {
                this.token = token;
            }

            /**
             * Swaps the page; the caller must notify afterwards, as both call sites do.
             */
            public void setDatas(List<String> datas) {
                this.datas = datas;
            }

            @NonNull
            @Override
            public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TextHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ai_search_car_type0_text_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TextHolder holder, final int position) {
                // The list is read again at click time with the bound position, so the text
                // reported is the one on the current page.
                holder.tv_item.setText(datas.get(position));
                holder.tv_item.setOnClickListener(v -> {
                    if (mOnItemTextClickListener != null) {
                        // Reports template type 0 with the tapped string.
                        mOnItemTextClickListener.onClick(0, datas.get(position), token);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return datas == null ? 0 : datas.size();
            }

            class TextHolder extends RecyclerView.ViewHolder {
                TextView tv_item;

                TextHolder(View itemView) {
                    super(itemView);
                    tv_item = itemView.findViewById(R.id.tv_item);
                }
            }
        }
    }

    /**
     * 文字问答
     */
    class ViewHolderType1 extends BaseAiChooseCarHolder {
        /**
         * Shows an HTML-formatted text answer; in voice mode it also reads that answer aloud.
         */
        @BindView(R.id.tv_ans)
        TextView tv_ans;
        /**
         * Kept as a field so the tap listener speaks the text of the item last bound to this
         * holder.
         */
        private String content;

        ViewHolderType1(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            SearchCarInfo searchCarInfo = datas.get(position);
            if (null != searchCarInfo) {
                // JsonUtils.isStringNull reads the "context" string from the payload. An empty
                // result is replaced by a fixed message so the row is never blank.
                content = JsonUtils.isStringNull((JsonObject) searchCarInfo.getData(), "context");
                if (TextUtils.isEmpty(content)) {
                    content = "未能查询到相关结果";
                }
                // The text is rendered as HTML. Speech uses fromHtml(...).toString(), so tags are
                // stripped and only the visible text is spoken.
                tv_ans.setText(Html.fromHtml(content));
                // A tap replays the answer only while voice mode is on.
                tv_ans.setOnClickListener(v -> {
                    if (isVoice) {
                        mTts.startSpeaking(Html.fromHtml(content).toString(), null);
                    }
                });
                // Automatic speech needs all three: voice mode on, this item not already flagged,
                // and the synthesizer idle. So scrolling a row back into view does not replay it,
                // and a new row does not cut off speech in progress.
                if (isVoice && !searchCarInfo.isSpeaking() && !mTts.isSpeaking()) {
                    mTts.startSpeaking(Html.fromHtml(content).toString(), null);
                }
                // The flag is set even when voice mode is off, so turning voice on later does not
                // start speaking items that were already bound.
                searchCarInfo.setSpeaking(true);
            }
        }
    }

    /**
     * 图表
     */
    class ViewHolderType2 extends BaseAiChooseCarHolder {
        /**
         * Draws a chart by passing the item to a JavaScript function on a local HTML page.
         */
        @BindView(R.id.eChartView)
        EChartWebView mWebView;

        ViewHolderType2(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            super.bindData(position);
            final SearchCarInfo mData = datas.get(position);
            // The chart page is reloaded on every bind.
            mWebView.loadUrl("file:///android_asset/chart/index.html");
            // The client is replaced on each bind, so onPageFinished captures the item of the
            // current bind. The JavaScript call waits for page load, since showEcharts exists only
            // once the page has loaded.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // escape for a single-quoted JavaScript string literal
                    String json = String.valueOf(JsonUtils.toJson(mData)).replace("\\", "\\\\").replace("'", "\\'");
                    // The whole SearchCarInfo is serialized, not just its data payload, and passed
                    // as a single-quoted string argument.
                    mWebView.loadUrl("javascript:showEcharts('" + json + "')");
                }
            });
        }
    }

    /**
     * 车系
     */
    class ViewHolderType3 extends BaseAiChooseCarHolder {
        /**
         * Lists recommended car series; taps on an item's parts open different screens.
         */
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        /**
         * Built once in the constructor and reused for every item shown by this holder.
         */
        AiChooseCarAdapter mAiChooseCarAdapter;

        ViewHolderType3(View itemView) {
            super(itemView);
            mAiChooseCarAdapter = new AiChooseCarAdapter(null);
            // Routes taps by the id of the child view inside the item. The item is read from the
            // adapter at tap time, and a null item is ignored.
            mAiChooseCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                AiCarChooseBean item = (AiCarChooseBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.rl_img:
                            // The image opens the crash-test video screen when the item has NCAP
                            // videos, and the series detail screen otherwise.
                            if (!ListUtil.isNullOrEmpty(item.getNcap_video())) {
                                CarSeriesNCAPVideoActivity.start(mContext, item.getNcap_video(), item);
                            } else {
                                CarSeriesDetailActivity.start(mContext, item.getSeries_id());
                            }
                            break;
                        // Name, type and price all open the series detail screen.
                        case R.id.ll_name:
                        case R.id.tv_car_type:
                        case R.id.tv_car_price:
                            CarSeriesDetailActivity.start(mContext, item.getSeries_id());
                            break;
                        case R.id.tv_recommend_reason:
                            AiCarSeriesKouBeiActivity.start(mContext, item);
                            break;
                        case R.id.iv_recommend_news:
                            NewsSearchActivity.start(mContext, item.getSeries_name());
                            break;
                    }
                }
            });
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            SimpleItemDecoration simpleItemDecoration = new SimpleItemDecoration(mContext, 10, false, false, false, true);
            recyclerView.addItemDecoration(simpleItemDecoration);
            recyclerView.setAdapter(mAiChooseCarAdapter);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // The payload must be a JSON array; Gson's getAsJsonArray throws when it is not.
            JsonArray mData = datas.get(position).getData().getAsJsonArray();
            if (mData != null) {
                List<AiCarChooseBean> aiCarChooseBeans = new Gson().fromJson(mData, new TypeToken<ArrayList<AiCarChooseBean>>() {
                }.getType());
                if (mAiChooseCarAdapter != null) {
                    // The expanded or collapsed state is stored on the SearchCarInfo itself. The
                    // callback writes each change back, so the state survives scrolling and holder
                    // reuse.
                    mAiChooseCarAdapter.setShow(datas.get(position).isShow());
                    mAiChooseCarAdapter.setOpenOrCloseClickListener(isShow -> datas.get(position).setShow(isShow));
                    // The data is set last, so the adapter redraws with the show state and
                    // callback already in place.
                    mAiChooseCarAdapter.setNewData(aiCarChooseBeans);
                }
            }
        }
    }

    /**
     * 摘要
     */
    class ViewHolderType4 extends BaseAiChooseCarHolder {
        /**
         * Shows a title, a description and a rounded image from the payload.
         */
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;

        ViewHolderType4(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // The payload must be an object with "title", "desc" and "imgUrl" strings.
            // JsonObject.get returns null for a missing key, so getAsString would then throw.
            JsonObject mData = datas.get(position).getData().getAsJsonObject();
            tv_title.setText(mData.get("title").getAsString());
            tv_desc.setText(mData.get("desc").getAsString());
            // Image corners rounded with radius 5; the default video image is used as placeholder.
            ImageLoader.loadRound(iv_img, mData.get("imgUrl").getAsString(), 5, R.drawable.icon_default_video_full);
        }
    }

    /**
     * HTML
     */
    class ViewHolderType5 extends BaseAiChooseCarHolder {
        /**
         * Renders an HTML string in a web view.
         */
        @BindView(R.id.tv_ans)
        IWebView tv_ans;

        ViewHolderType5(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonObject mData = datas.get(position).getData().getAsJsonObject();
            // The "context" string is loaded as UTF-8 HTML with no base URL and no history URL.
            tv_ans.loadDataWithBaseURL(null, mData.get("context").getAsString(), "text/html", "utf-8", null);
        }
    }

    /**
     * 车型参配/口碑
     */
    class ViewHolderType7 extends BaseAiChooseCarHolder {
        /**
         * Two rows of labels: picking a label in the first row lists its sub-options in the second
         * row, and picking a sub-option reports it.
         */
        @BindView(R.id.labelsView1)
        LabelsView labelsView1;
        @BindView(R.id.labelsView2)
        LabelsView labelsView2;

        ViewHolderType7(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // The payload must be a JSON array of AiBottomBean.
            JsonArray array = datas.get(position).getData().getAsJsonArray();
            if (array != null) {
                List<AiBottomBean> aiBottomBeans = new Gson().fromJson(array, new TypeToken<ArrayList<AiBottomBean>>() {
                }.getType());
                // The first row shows each bean's name; the bean stays attached to its label as
                // data.
                labelsView1.setLabels(aiBottomBeans, (label, position1, aiBottomBean) -> aiBottomBean.getName());
                // Selecting a first-row label with a non-empty sub-list shows that list in the
                // second row. Unselecting it, or a bean with an empty list, hides the second row.
                labelsView1.setOnLabelSelectChangeListener((label, data, isSelect, position12) -> {
                    List<String> list = ((AiBottomBean) data).getList();
                    if (isSelect && !ListUtil.isNullOrEmpty(list)) {
                        labelsView2.setVisibility(View.VISIBLE);
                        labelsView2.setLabels(list);
                        // A new listener replaces the second row's old one each time a first-row
                        // label is chosen. Only selections are reported, not deselections, as
                        // template type 7 with the label text and the item token.
                        labelsView2.setOnLabelSelectChangeListener((label1, data1, isSelect1, position13) -> {
                            if (isSelect1) {
                                if (mOnItemTextClickListener != null) {
                                    mOnItemTextClickListener.onClick(7, (String) data1, datas.get(position).getToken());
                                }
                            }
                        });
                    } else {
                        labelsView2.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * 车系对比
     */
    class ViewHolderType8 extends BaseAiChooseCarHolder {
        /**
         * Compares two car series side by side: names, images, ratings, ranking rows, specs and
         * size, with medals and highlight colours for the side that wins.
         */
        @BindView(R.id.tv_car_name)
        TextView tv_car_name;
        @BindView(R.id.iv_car_img1)
        ImageView iv_car_img1;
        @BindView(R.id.tv_car_name1)
        TextView tv_car_name1;
        @BindView(R.id.tv_car_stop1)
        TextView tv_car_stop1;
        @BindView(R.id.progress_bar1)
        ArcProgress progress1;
        @BindView(R.id.tv_score1)
        TextView tv_score1;
        @BindView(R.id.tv_evaluate1)
        TextView tv_evaluate1;
        @BindView(R.id.star1)
        Star star1;
        @BindView(R.id.ll_contrast1)
        LinearLayout ll_contrast1;
        @BindView(R.id.iv_score_medal1)
        ImageView iv_score_medal1;
        @BindView(R.id.tv_gl1)
        TextView tv_gl1;
        @BindView(R.id.tv_ml1)
        TextView tv_ml1;
        @BindView(R.id.tv_nj1)
        TextView tv_nj1;
        @BindView(R.id.tv_js1)
        TextView tv_js1;
        @BindView(R.id.tv_yh1)
        TextView tv_yh1;
        @BindView(R.id.tv_xhlc1)
        TextView tv_xhlc1;
        @BindView(R.id.tv_dcnl1)
        TextView tv_dcnl1;
        @BindView(R.id.tv_car_length1)
        TextView tv_car_length1;
        @BindView(R.id.tv_car_width1)
        TextView tv_car_width1;
        @BindView(R.id.tv_car_height1)
        TextView tv_car_height1;
        @BindView(R.id.tv_car_distance1)
        TextView tv_car_distance1;
        @BindView(R.id.tv_car_accelerate1)
        TextView tv_car_accelerate1;
        @BindView(R.id.ll_yh1)
        LinearLayout ll_yh1;
        @BindView(R.id.ll_xhlc1)
        LinearLayout ll_xhlc1;
        @BindView(R.id.ll_dcnl1)
        LinearLayout ll_dcnl1;
        @BindView(R.id.iv_power_medal1)
        ImageView iv_power_medal1;
        @BindView(R.id.iv_size_medal1)
        ImageView iv_size_medal1;
        @BindView(R.id.iv_car_img2)
        ImageView iv_car_img2;
        @BindView(R.id.tv_car_name2)
        TextView tv_car_name2;
        @BindView(R.id.tv_car_stop2)
        TextView tv_car_stop2;
        @BindView(R.id.progress_bar2)
        ArcProgress progress2;
        @BindView(R.id.tv_score2)
        TextView tv_score2;
        @BindView(R.id.tv_evaluate2)
        TextView tv_evaluate2;
        @BindView(R.id.star2)
        Star star2;
        @BindView(R.id.ll_contrast2)
        LinearLayout ll_contrast2;
        @BindView(R.id.iv_score_medal2)
        ImageView iv_score_medal2;
        @BindView(R.id.tv_gl2)
        TextView tv_gl2;
        @BindView(R.id.tv_ml2)
        TextView tv_ml2;
        @BindView(R.id.tv_nj2)
        TextView tv_nj2;
        @BindView(R.id.tv_js2)
        TextView tv_js2;
        @BindView(R.id.tv_yh2)
        TextView tv_yh2;
        @BindView(R.id.tv_xhlc2)
        TextView tv_xhlc2;
        @BindView(R.id.tv_dcnl2)
        TextView tv_dcnl2;
        @BindView(R.id.tv_car_length2)
        TextView tv_car_length2;
        @BindView(R.id.tv_car_width2)
        TextView tv_car_width2;
        @BindView(R.id.tv_car_height2)
        TextView tv_car_height2;
        @BindView(R.id.tv_car_distance2)
        TextView tv_car_distance2;
        @BindView(R.id.tv_car_accelerate2)
        TextView tv_car_accelerate2;
        @BindView(R.id.ll_yh2)
        LinearLayout ll_yh2;
        @BindView(R.id.ll_xhlc2)
        LinearLayout ll_xhlc2;
        @BindView(R.id.ll_dcnl2)
        LinearLayout ll_dcnl2;
        @BindView(R.id.iv_power_medal2)
        ImageView iv_power_medal2;
        @BindView(R.id.iv_size_medal2)
        ImageView iv_size_medal2;
        /**
         * Count of metric wins for the first and second car; both are reset at the start of each
         * comparison.
         */
        private int left = 0;
        private int right = 0;

        ViewHolderType8(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonArray mData = datas.get(position).getData().getAsJsonArray();
            // Exactly two entries are required. Any other payload goes to the placeholder branch
            // at the end.
            if (mData != null && mData.isJsonArray() && mData.size() == 2) {
                JsonObject jsonObject1 = mData.get(0).getAsJsonObject();
                AiCarContrastBean aiCarContrastBean1 = new Gson().fromJson(jsonObject1, new TypeToken<AiCarContrastBean>() {
                }.getType());
                JsonObject jsonObject2 = mData.get(1).getAsJsonObject();
                AiCarContrastBean aiCarContrastBean2 = new Gson().fromJson(jsonObject2, new TypeToken<AiCarContrastBean>() {
                }.getType());
                // Gson returns null for a JSON null entry; the bind then stops and leaves the
                // views as they were.
                if (aiCarContrastBean1 == null || aiCarContrastBean2 == null) {
                    return;
                }
                // Title built from both series names.
                tv_car_name.setText(String.format("%s和%s各项数据对比图", aiCarContrastBean1.getSeries_name(), aiCarContrastBean2.getSeries_name()));

                GlideUtils.loadImageView(mContext, iv_car_img1, aiCarContrastBean1.getImg(), R.drawable.icon_default_image_video);
                tv_car_name1.setText(aiCarContrastBean1.getSeries_name());
                // The id is turned into a string for the detail screen by appending an empty
                // string.
                iv_car_img1.setOnClickListener(v -> CarSeriesDetailActivity.start(mContext, aiCarContrastBean1.getSeries_id() + ""));
                tv_car_name1.setOnClickListener(v -> CarSeriesDetailActivity.start(mContext, aiCarContrastBean1.getSeries_id() + ""));
                // The stop-sale tag shows whenever stop_sale is not 0.
                tv_car_stop1.setVisibility(aiCarContrastBean1.getStop_sale() == 0 ? View.GONE : View.VISIBLE);
                tv_gl1.setText(String.format("%s", aiCarContrastBean1.getJBCS_ZDGL()));
                tv_ml1.setText(String.format("%s", aiCarContrastBean1.getJBCS_FDJML()));
                tv_nj1.setText(String.format("%s", aiCarContrastBean1.getJBCS_ZDNJ()));
                tv_js1.setText(String.format("%s", aiCarContrastBean1.getAcceleration_time()));
                tv_yh1.setText(String.format("%s", aiCarContrastBean1.getFuel_consumption()));
                tv_xhlc1.setText(String.format("%s", aiCarContrastBean1.getJBCS_GXBCDXHLC()));
                tv_dcnl1.setText(String.format("%s", aiCarContrastBean1.getDDJ_DCNL()));
                AiCarContrastBean.Praise public_praise1 = aiCarContrastBean1.getPublic_praise();
                if (public_praise1 != null) {
                    // The arc takes the score times 100, truncated to an int. Example: 4.5 gives
                    // 450.
                    progress1.setProgress((int) (public_praise1.getScore() * 100));
                    tv_score1.setText(String.format("%s", public_praise1.getScore()));
                    // The %d format needs an integer total_count.
                    tv_evaluate1.setText(String.format("%d人参与", public_praise1.getTotal_count()));
                    star1.setMark(public_praise1.getScore());
                    List<AiCarContrastBean.Rank> rank = public_praise1.getRank();
                    if (!ListUtil.isNullOrEmpty(rank)) {
                        // Old rank rows are removed before the list is rebuilt, so the reused
                        // holder does not stack rows from earlier items. Numbering starts at 1
                        // because the index is i + 1.
                        ll_contrast1.removeAllViews();
                        for (int i = 0; i < rank.size(); i++) {
                            AiCarContrastBean.Rank rank1 = rank.get(i);
                            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_ai_search_car_type8_text1_layout, null);
                            TextView tv_index = inflate.findViewById(R.id.tv_index);
                            TextView tv_name = inflate.findViewById(R.id.tv_name);
                            TextView tv_score = inflate.findViewById(R.id.tv_score);
                            tv_index.setText(String.format("%d", i + 1));
                            tv_name.setText(rank1.getName());
                            tv_score.setText(String.format("%s分", rank1.getScore()));
                            ll_contrast1.addView(inflate);
                        }
                    }
                }
                List<Integer> size1 = aiCarContrastBean1.getSize();
                // Four values are expected, written in the order of the views: length, width,
                // height, distance. Any other count leaves the texts from the previous bind.
                if (!ListUtil.isNullOrEmpty(size1) && size1.size() == 4) {
                    tv_car_length1.setText(String.format("%d", size1.get(0)));
                    tv_car_width1.setText(String.format("%d", size1.get(1)));
                    tv_car_height1.setText(String.format("%d", size1.get(2)));
                    tv_car_distance1.setText(String.format("%d", size1.get(3)));
                }

                GlideUtils.loadImageView(mContext, iv_car_img2, aiCarContrastBean2.getImg(), R.drawable.icon_default_image_video);
                tv_car_name2.setText(aiCarContrastBean2.getSeries_name());
                iv_car_img2.setOnClickListener(v -> CarSeriesDetailActivity.start(mContext, aiCarContrastBean2.getSeries_id() + ""));
                tv_car_name2.setOnClickListener(v -> CarSeriesDetailActivity.start(mContext, aiCarContrastBean2.getSeries_id() + ""));
                tv_car_stop2.setVisibility(aiCarContrastBean2.getStop_sale() == 0 ? View.GONE : View.VISIBLE);
                tv_gl2.setText(String.format("%s", aiCarContrastBean2.getJBCS_ZDGL()));
                tv_ml2.setText(String.format("%s", aiCarContrastBean2.getJBCS_FDJML()));
                tv_nj2.setText(String.format("%s", aiCarContrastBean2.getJBCS_ZDNJ()));
                tv_js2.setText(String.format("%s", aiCarContrastBean2.getAcceleration_time()));
                tv_yh2.setText(String.format("%s", aiCarContrastBean2.getFuel_consumption()));
                tv_xhlc2.setText(String.format("%s", aiCarContrastBean2.getJBCS_GXBCDXHLC()));
                tv_dcnl2.setText(String.format("%s", aiCarContrastBean2.getDDJ_DCNL()));
                AiCarContrastBean.Praise public_praise2 = aiCarContrastBean2.getPublic_praise();
                if (public_praise2 != null) {
                    progress2.setProgress((int) (public_praise2.getScore() * 100));
                    tv_score2.setText(String.format("%s", public_praise2.getScore()));
                    tv_evaluate2.setText(String.format("%d人参与", public_praise2.getTotal_count()));
                    star2.setMark(public_praise2.getScore());
                    List<AiCarContrastBean.Rank> rank = public_praise2.getRank();
                    if (!ListUtil.isNullOrEmpty(rank)) {
                        ll_contrast2.removeAllViews();
                        for (int i = 0; i < rank.size(); i++) {
                            AiCarContrastBean.Rank rank1 = rank.get(i);
                            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_ai_search_car_type8_text2_layout, null);
                            TextView tv_index = inflate.findViewById(R.id.tv_index);
                            TextView tv_name = inflate.findViewById(R.id.tv_name);
                            TextView tv_score = inflate.findViewById(R.id.tv_score);
                            tv_index.setText(String.format("%d", i + 1));
                            tv_name.setText(rank1.getName());
                            tv_score.setText(String.format("%s分", rank1.getScore()));
                            ll_contrast2.addView(inflate);
                        }
                    }
                }
                List<Integer> size2 = aiCarContrastBean2.getSize();
                if (!ListUtil.isNullOrEmpty(size2) && size2.size() == 4) {
                    tv_car_length2.setText(String.format("%d", size2.get(0)));
                    tv_car_width2.setText(String.format("%d", size2.get(1)));
                    tv_car_height2.setText(String.format("%d", size2.get(2)));
                    tv_car_distance2.setText(String.format("%d", size2.get(3)));
                }

                // A score medal is shown only when both scores exist and differ. On a tie or a
                // missing score, both medals stay hidden.
                iv_score_medal1.setVisibility(View.GONE);
                iv_score_medal2.setVisibility(View.GONE);
                if (public_praise1 != null && public_praise2 != null && public_praise1.getScore() != public_praise2.getScore()) {
                    if (public_praise1.getScore() > public_praise2.getScore()) {
                        iv_score_medal1.setVisibility(View.VISIBLE);
                        iv_score_medal2.setVisibility(View.GONE);
                    } else {
                        iv_score_medal1.setVisibility(View.GONE);
                        iv_score_medal2.setVisibility(View.VISIBLE);
                    }
                }

                // The size medal compares only the fourth size value, and goes to the larger one.
                // Missing sizes or equal values leave both medals hidden.
                iv_size_medal1.setVisibility(View.GONE);
                iv_size_medal2.setVisibility(View.GONE);
                if (ListUtil.isNullOrEmpty(size1) || size1.size() != 4 || ListUtil.isNullOrEmpty(size2) || size2.size() != 4 || size1.get(3).equals(size2.get(3))) {
                } else {
                    if (size1.get(3) > size2.get(3)) {
                        iv_size_medal1.setVisibility(View.VISIBLE);
                        iv_size_medal2.setVisibility(View.GONE);
                    } else {
                        iv_size_medal1.setVisibility(View.GONE);
                        iv_size_medal2.setVisibility(View.VISIBLE);
                    }
                }

                // The five listed energy types show the range and battery rows. Any other
                // non-empty type hides them, and an empty type leaves the visibility from the
                // previous bind.
                if (TextUtils.isEmpty(aiCarContrastBean1.getJBCS_NYLX())) {
                } else {
                    switch (aiCarContrastBean1.getJBCS_NYLX()) {
                        case "纯电动":
                        case "插电式混合动力":
                        case "增程式":
                        case "油电混合":
                        case "氢燃料电池":
                            ll_xhlc1.setVisibility(View.VISIBLE);
                            ll_dcnl1.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ll_xhlc1.setVisibility(View.GONE);
                            ll_dcnl1.setVisibility(View.GONE);
                            break;
                    }
                }
                if (TextUtils.isEmpty(aiCarContrastBean2.getJBCS_NYLX())) {
                } else {
                    switch (aiCarContrastBean2.getJBCS_NYLX()) {
                        case "纯电动":
                        case "插电式混合动力":
                        case "增程式":
                        case "油电混合":
                        case "氢燃料电池":
                            ll_xhlc2.setVisibility(View.VISIBLE);
                            ll_dcnl2.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ll_xhlc2.setVisibility(View.GONE);
                            ll_dcnl2.setVisibility(View.GONE);
                            break;
                    }
                }

                // Counters and all fourteen value colours are reset first, so highlights from an
                // item shown earlier in this reused holder do not carry over.
                left = 0;
                right = 0;
                for (TextView tv : new TextView[]{tv_gl1, tv_gl2, tv_ml1, tv_ml2, tv_nj1, tv_nj2, tv_xhlc1, tv_xhlc2, tv_dcnl1, tv_dcnl2, tv_js1, tv_js2, tv_yh1, tv_yh2}) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                }
                // A metric is compared only when neither side rounds to "0.0", so a missing value
                // (0) never wins or loses. Equal values keep the plain colour and change no count.
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getJBCS_ZDGL(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getJBCS_ZDGL(), 1))) {
                    // For power, displacement, torque, range and battery the higher value wins.
                    // Example: 150 against 120 colours the first value orange and makes left 1.
                    if (aiCarContrastBean1.getJBCS_ZDGL() != aiCarContrastBean2.getJBCS_ZDGL()) {
                        if (aiCarContrastBean1.getJBCS_ZDGL() > aiCarContrastBean2.getJBCS_ZDGL()) {
                            tv_gl1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_gl2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_gl1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_gl2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getJBCS_FDJML(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getJBCS_FDJML(), 1))) {
                    if (aiCarContrastBean1.getJBCS_FDJML() != aiCarContrastBean2.getJBCS_FDJML()) {
                        if (aiCarContrastBean1.getJBCS_FDJML() > aiCarContrastBean2.getJBCS_FDJML()) {
                            tv_ml1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_ml2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_ml1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_ml2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getJBCS_ZDNJ(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getJBCS_ZDNJ(), 1))) {
                    if (aiCarContrastBean1.getJBCS_ZDNJ() != aiCarContrastBean2.getJBCS_ZDNJ()) {
                        if (aiCarContrastBean1.getJBCS_ZDNJ() > aiCarContrastBean2.getJBCS_ZDNJ()) {
                            tv_nj1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_nj2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_nj1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_nj2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getJBCS_GXBCDXHLC(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getJBCS_GXBCDXHLC(), 1))) {
                    if (aiCarContrastBean1.getJBCS_GXBCDXHLC() != aiCarContrastBean2.getJBCS_GXBCDXHLC()) {
                        if (aiCarContrastBean1.getJBCS_GXBCDXHLC() > aiCarContrastBean2.getJBCS_GXBCDXHLC()) {
                            tv_xhlc1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_xhlc2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_xhlc1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_xhlc2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getDDJ_DCNL(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getDDJ_DCNL(), 1))) {
                    if (aiCarContrastBean1.getDDJ_DCNL() != aiCarContrastBean2.getDDJ_DCNL()) {
                        if (aiCarContrastBean1.getDDJ_DCNL() > aiCarContrastBean2.getDDJ_DCNL()) {
                            tv_dcnl1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_dcnl2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_dcnl1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_dcnl2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                // Acceleration time and fuel consumption count as a win for the lower value. The
                // other metrics count the higher value as the win.
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getAcceleration_time(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getAcceleration_time(), 1))) {
                    if (aiCarContrastBean1.getAcceleration_time() != aiCarContrastBean2.getAcceleration_time()) {
                        // Lower wins here. Example: 7.5 against 8.2 seconds colours the first
                        // value orange and adds 1 to left.
                        if (aiCarContrastBean1.getAcceleration_time() < aiCarContrastBean2.getAcceleration_time()) {
                            tv_js1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_js2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_js1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_js2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                if (!TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean1.getFuel_consumption(), 1)) && !TextUtils.equals("0.0", MathUtil.round(aiCarContrastBean2.getFuel_consumption(), 1))) {
                    if (aiCarContrastBean1.getFuel_consumption() != aiCarContrastBean2.getFuel_consumption()) {
                        if (aiCarContrastBean1.getFuel_consumption() < aiCarContrastBean2.getFuel_consumption()) {
                            tv_yh1.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            tv_yh2.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            left++;
                        } else {
                            tv_yh1.setTextColor(mContext.getResources().getColor(R.color.color_243356));
                            tv_yh2.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                            right++;
                        }
                    }
                }
                // Only a strictly higher left count gives the first car the medal; every other
                // case gives it to the second car, ties and 0 against 0 included. Example: left 4,
                // right 2 shows the first medal.
                if (left > right) {
                    iv_power_medal1.setVisibility(View.VISIBLE);
                    iv_power_medal2.setVisibility(View.GONE);
                } else {
                    iv_power_medal1.setVisibility(View.GONE);
                    iv_power_medal2.setVisibility(View.VISIBLE);
                }
            } else {
                // Placeholder shown when the payload does not hold exactly two cars. It resets
                // images, names, stop tags, scores, rank rows, fuel texts and sizes to empty or
                // zero values.
                tv_car_name.setText("XX和XX各项数据对比图");
                iv_car_img1.setImageResource(R.drawable.icon_default_image_video);
                tv_car_name1.setText("");
                tv_car_stop1.setVisibility(View.GONE);
                progress1.setProgress(0);
                tv_score1.setText(String.format("%s", 0));
                tv_evaluate1.setText(String.format("%d人参与", 0));
                star1.setMark(0);
                ll_contrast1.removeAllViews();
                tv_yh1.setText(String.format("%s", 0));
                tv_car_length1.setText(String.format("%d", 0));
                tv_car_width1.setText(String.format("%d", 0));
                tv_car_height1.setText(String.format("%d", 0));
                tv_car_distance1.setText(String.format("%d", 0));
                tv_car_accelerate1.setText(String.format("%ss", 0));

                iv_car_img2.setImageResource(R.drawable.icon_default_image_video);
                tv_car_name2.setText("");
                tv_car_stop2.setVisibility(View.GONE);
                progress2.setProgress(0);
                tv_score2.setText(String.format("%s", 0));
                tv_evaluate2.setText(String.format("%d人参与", 0));
                star2.setMark(0);
                ll_contrast2.removeAllViews();
                tv_yh2.setText(String.format("%s", 0));
                tv_car_length2.setText(String.format("%d", 0));
                tv_car_width2.setText(String.format("%d", 0));
                tv_car_height2.setText(String.format("%d", 0));
                tv_car_distance2.setText(String.format("%d", 0));
                tv_car_accelerate2.setText(String.format("%ss", 0));
            }
        }
    }

    /**
     * 地图消息
     */
    class ViewHolderType9 extends BaseAiChooseCarHolder {
        /**
         * Dealer map card: a pager of dealer pages with dot indicators above a map. The selected
         * page decides the location shown on the map.
         */
        @BindView(R.id.viewpager)
        MapViewpager viewpager;
        @BindView(R.id.indicator)
        LinearLayout indicator;
        @BindView(R.id.mapview_location)
        MapView mMapView;
        /**
         * Last location pair reported by the address helper; it is passed to the fragment of the
         * page that asked for it.
         */
        private MyLocationAddress mMyLocationAddress;
        private CustmerLocation mTargetAddress;
        /**
         * Helper for the page selected now. It is stopped and destroyed before a new one replaces
         * it.
         */
        private AddressHelper mAddressHelper;
        //指示器图片
        private final List<ImageView> indicatorImages = new ArrayList<>();
        //上一个位置
        private int lastPosition = 0;
        //当前指示器
        private final int mIndicatorSelectedResId = R.drawable.indicator_current;
        //未选中时指示器
        private final int mIndicatorUnselectedResId = R.drawable.indicator_normal;

        ViewHolderType9(View itemView) {
            super(itemView);
            // Zoom controls are hidden once, when the holder is built.
            mMapView.showZoomControls(false);
        }

        @Override
        public void bindData(final int position) {
            super.bindData(position);
            // The payload must be a JSON array of dealer objects, one per page.
            final JsonArray mData = datas.get(position).getData().getAsJsonArray();
            if (mData != null) {
                List<Fragment> fragments = new ArrayList<>();
                // One fragment per entry. Each fragment gets the whole array and its own index.
                for (int i = 0; i < mData.size(); i++) {
                    fragments.add(AiJXSCarFragment.newInstance(mData, i));
                }
                // A new adapter is made on each bind with the current fragment list.
                final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(mFragmentManager, fragments);
                // An offscreen limit equal to the page count keeps every page loaded.
                viewpager.setOffscreenPageLimit(mData.size());
                viewpager.setAdapter(pagerAdapter);
                // Listeners from earlier binds are removed first, so one page change runs only the
                // listener of the current bind.
                viewpager.clearOnPageChangeListeners();
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // Selecting a page points the map at that page's dealer, then moves the
                        // highlight from the old dot to the new one.
                        setAddressPosition(position, mData, fragments);
                        // The modulo keeps the index inside the dot list. Example: with 3 pages
                        // and lastPosition 2, index (2 + 3) % 3 = 2 is cleared.
                        indicatorImages.get((lastPosition + mData.size()) % mData.size()).setBackgroundResource(mIndicatorUnselectedResId);
                        indicatorImages.get((position + mData.size()) % mData.size()).setBackgroundResource(mIndicatorSelectedResId);
                        lastPosition = position;
                    }
                });
                // Dots are built after the listener is attached, and the first entry's address is
                // set right away, so the map shows dealer 0 before any swipe.
                initIndicator(mData);
                setAddressPosition(0, mData, fragments);
            }
        }

        /**
         * Rebuilds one dot per entry with only the first marked as selected. The margins of 3 are
         * raw pixels, since layout params take pixels.
         */
        private void initIndicator(JsonArray mData) {
            if (mData != null) {
                indicatorImages.clear();
                indicator.removeAllViews();
                for (int i = 0, a = mData.size(); i < a; i++) {
                    ImageView mImageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 3;
                    layoutParams.rightMargin = 3;
                    if (i == 0) {
                        mImageView.setBackgroundResource(mIndicatorSelectedResId);
                    } else {
                        mImageView.setBackgroundResource(mIndicatorUnselectedResId);
                    }
                    indicatorImages.add(mImageView);
                    indicator.addView(mImageView, layoutParams);
                }
            }
        }

        /**
         * 初始化地图, 并且设置定位位置
         */
        private void setAddressPosition(final int position, final JsonArray mData, final List<Fragment> fragments) {
            // Each entry needs the keys MapLatBaidu, MapLonBaidu and address. get(position) throws
            // if position is outside the array.
            JsonObject asJsonObject = mData.get(position).getAsJsonObject();
            if (asJsonObject == null) {
                return;
            }
            mTargetAddress = new CustmerLocation();
            mTargetAddress.setPosition(position);
            mTargetAddress.setLatLng(new LatLng(asJsonObject.get("MapLatBaidu").getAsDouble(), asJsonObject.get("MapLonBaidu").getAsDouble()));
            mTargetAddress.setAddress(asJsonObject.get("address").getAsString());
            // A new helper is made for each selected page, after the previous one is stopped and
            // released. It draws on the shared map and reports back the resolved locations.
            if (mAddressHelper != null) {
                mAddressHelper.stopAddress();
                mAddressHelper.onDestroy();
            }
            mAddressHelper = new AddressHelper(mContext, mMapView.getMap(), mTargetAddress);
            // onClick opens the full location screen with the whole array as JSON and the tapped
            // index. onAddress stores the resolved pair and hands it to the fragment at the
            // position this helper was made for, which is the captured method parameter, not the
            // onClick argument.
            mAddressHelper.setOnItemClickListener(new AddressHelper.OnItemClickListener() {

                @Override
                public void onClick(int position) {
                    AiJXSLocationActivity.start(mContext, new Gson().toJson(mData), position);
                }

                @Override
                public void onAddress(MyLocationAddress address, CustmerLocation location) {
                    mTargetAddress = location;
                    mMyLocationAddress = address;
                    if (!ListUtil.isNullOrEmpty(fragments)) {
                        AiJXSCarFragment aiJXSCarFragment = (AiJXSCarFragment) fragments.get(position);
                        aiJXSCarFragment.setMyLocationAddress(mMyLocationAddress);
                        aiJXSCarFragment.setTargetAddress(mTargetAddress);
                    }
                }
            });
            // The lookup starts only after the listener is attached, so its results always reach
            // onAddress.
            mAddressHelper.startAddress();
        }
    }

    /**
     * 话题新闻列表
     */
    class ViewHolderType10 extends BaseAiChooseCarHolder {
        /**
         * News list row; tapping a news item opens its detail screen.
         */
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        AiNewsAdapter mAiNewsAdapter;

        ViewHolderType10(View itemView) {
            super(itemView);
            // The adapter and its tap handler are built once; DataUtil.clickDetail picks the
            // screen for the tapped item.
            mAiNewsAdapter = new AiNewsAdapter(null);
            mAiNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
                NewsBean item = (NewsBean) adapter.getItem(position);
                if (item != null) {
                    DataUtil.clickDetail(mContext, item);
                }
            });
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAiNewsAdapter);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonArray mData = datas.get(position).getData().getAsJsonArray();
            if (mData != null) {
                // The JSON array is turned into NewsBean items, and setNewData replaces what the
                // adapter held before.
                List<NewsBean> newsBeans = new Gson().fromJson(mData, new TypeToken<ArrayList<NewsBean>>() {
                }.getType());
                if (mAiNewsAdapter != null) {
                    mAiNewsAdapter.setNewData(newsBeans);
                }
            }
        }
    }

    /**
     * 功能入口
     */
    class ViewHolderType11 extends BaseAiChooseCarHolder {
        /**
         * Grid of feature shortcuts, five per row, with a toolbox tile appended at the end.
         */
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        /**
         * Built once per holder; bindData swaps its data.
         */
        FunctionAdapter functionAdapter = new FunctionAdapter(null);

        ViewHolderType11(View itemView) {
            super(itemView);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            recyclerView.setAdapter(functionAdapter);
        }

        /**
         * Full catalogue and the chosen subset, kept on the holder so a tap on a tile without a
         * page URL can pass both to the tool screen.
         */
        ArrayList<FunDataBean> allList;
        ArrayList<FunDataBean> selectList;

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonObject mData = (JsonObject) datas.get(position).getData();
            // "list" holds every feature and "home_page" the ones shown. A missing or empty subset
            // becomes an empty list so the clone below works.
            allList = new Gson().fromJson(mData.getAsJsonArray("list"), new TypeToken<ArrayList<FunDataBean>>() {
            }.getType());
            selectList = new Gson().fromJson(mData.getAsJsonArray("home_page"), new TypeToken<ArrayList<FunDataBean>>() {
            }.getType());
            if (ListUtil.isNullOrEmpty(selectList)) {
                selectList = new ArrayList<>();
            }
            // The shallow clone lets the toolbox tile go only into the shown list, not into
            // selectList, which is passed on to MineToolActivity. Example: 4 chosen features give
            // 5 tiles, the fifth being the toolbox.
            List<FunDataBean> list = (List<FunDataBean>) selectList.clone();
            FunDataBean funDataBean = new FunDataBean();
            // The toolbox tile gets only an image and a name; with no page URL, a tap on it takes
            // the tool-screen branch.
            funDataBean.setImg("https://cdn.example/images/fn_icon/icon_tools.png");
            funDataBean.setName("工具箱");
            list.add(funDataBean);
            functionAdapter.setNewData(list);
        }

        class FunctionAdapter extends BaseQuickAdapter<FunDataBean, BaseViewHolder> {
            FunctionAdapter(List<FunDataBean> data) {
                super(R.layout.item_ai_function, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, FunDataBean item) {
                ImageView mImageView = helper.getView(R.id.im_item_icon);
                GlideUtils.loadImageView(mContext, item.getImg(), mImageView, R.drawable.icon_default_image_video);
                helper.setText(R.id.tv_item_name, item.getName());
                helper.getView(R.id.llt_root).setOnClickListener(v -> {
                    // Any tile whose page URL is empty opens the tool screen, not only the toolbox
                    // tile; the rest jump through JumpPageUtil.jump3.
                    if (TextUtils.isEmpty(item.getPage_url())) {
                        MineToolActivity.start(mContext, allList, selectList, false);
                    } else {
                        JumpPageUtil.jump3(mContext, item);
                    }
                });
            }
        }
    }

    /**
     * 带跳转链接的文本
     */
    class ViewHolderType12 extends BaseAiChooseCarHolder {
        /**
         * Text with keyword links: each key's text is replaced in the context, and each
         * replacement becomes a tappable span that opens a screen chosen by the key's type.
         */
        @BindView(R.id.tv_question)
        TextView tv_question;

        public ViewHolderType12(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonObject mData = (JsonObject) datas.get(position).getData();
            // The payload must hold a "context" string; an empty one leaves the view untouched.
            String context = mData.get("context").getAsString();
            if (!TextUtils.isEmpty(context)) {
                // With the raw List.class, Gson turns each key object into a Map. Nested objects
                // such as target become Maps too, and JSON numbers become Double.
                List<Map<String, Object>> keyList = new Gson().fromJson(mData.getAsJsonArray("keyList"), List.class);
                SpannableString spannableContext = new SpannableString(context);
                // With no keys, the view is given the raw context.
                if (!ListUtil.isNullOrEmpty(keyList)) {
                    // First pass: every key's text is replaced in the context. Spans are set only
                    // after all replacements, on the final string, because each replacement shifts
                    // later offsets.
                    for (int i = 0; i < keyList.size(); i++) {
                        context = initReplace(context, keyList.get(i));
                    }
                    spannableContext = new SpannableString(context);
                    // Second pass marks each key's replace_text in the final string. Example: "see
                    // A here" with text "A" and replace_text "Model A" becomes "see Model A here",
                    // with a link span on characters 4 to 11.
                    for (int i = 0; i < keyList.size(); i++) {
                        initSpannable(spannableContext, context, keyList.get(i));
                    }
                }
                tv_question.setText(spannableContext);
                // LinkMovementMethod is what lets the ClickableSpan objects receive taps.
                tv_question.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        /**
         * Scans for the first index where text matches in full; indexReplaceLength counts the
         * matched characters at that index. Example: content "abcab" and text "ab" match at 0, and
         * replace changes both occurrences. A missing replace_text or text key throws; content
         * without a match comes back unchanged.
         */
        private String initReplace(String content, final Map<String, Object> map) {
            String replace_text = Objects.requireNonNull(map.get("replace_text")).toString();
            String text = Objects.requireNonNull(map.get("text")).toString();
            // The scan stops at the first match, where String.replace changes all occurrences at
            // once.
            for (int a = 0; a <= (content.length() - text.length()); a++) {
                int indexReplaceLength = 0;
                for (int b = 0; b < text.length(); b++) {
                    if (content.charAt(a + b) == text.charAt(b)) {
                        indexReplaceLength = b + 1;
                    } else {
                        break;
                    }
                }
                if (indexReplaceLength == text.length()) {
                    content = content.replace(text, replace_text);
                    break;
                }
            }
            return content;
        }

        /**
         * Unlike initReplace, marks every occurrence of replace_text rather than stopping at the
         * first, each with its own click span that calls jump with this key's map.
         */
        private void initSpannable(final SpannableString spannableString, String content, final Map<String, Object> map) {
            String replace_text = Objects.requireNonNull(map.get("replace_text")).toString();
            for (int a = 0; a <= (content.length() - replace_text.length()); a++) {
                int indexReplaceLength = 0;
                for (int b = 0; b < replace_text.length(); b++) {
                    if (content.charAt(a + b) == replace_text.charAt(b)) {
                        indexReplaceLength = b + 1;
                    } else {
                        break;
                    }
                }
                if (indexReplaceLength == replace_text.length()) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            jump(map);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Links are drawn in the blue link colour with no underline.
                            ds.setColor(mContext.getResources().getColor(R.color.color_3663FD));
                            ds.setUnderlineText(false);
                        }
                    }, a, a + indexReplaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private void jump(final Map<String, Object> map) {
            // The switch matches only when type arrives as a JSON string such as "1"; a number
            // would come in as a Double and print as "1.0". A missing type throws, and any type
            // not listed does nothing.
            switch (Objects.requireNonNull(map.get("type")).toString()) {
                case "1":
                    // Type "1" opens the web page whose url sits in the target map.
                    Map<String, Object> target = (Map<String, Object>) map.get("target");
                    if (target != null) {
                        WebActivity.start(mContext, (String) target.get("url"));
                    }
                    break;
                case "3":
                    Map<String, Object> target1 = (Map<String, Object>) map.get("target");
                    if (target1 != null) {
                        // newsId and newsType are cast to String, so they must be JSON strings; an
                        // empty or missing one ends the tap with nothing opened.
                        String newsId = (String) target1.get("newsId");
                        String newsType = (String) target1.get("newsType");
                        if (TextUtils.isEmpty(newsType) || TextUtils.isEmpty(newsId)) {
                            return;
                        }
                        if (newsType != null) {
                            switch (newsType) {
                                // Video news is shown landscape for "3" and portrait for "4".
                                // Question lists open for "8", answer details for "9", and any
                                // other type opens as an article.
                                case "3":
                                    NewsBean newsBean = new NewsBean();
                                    // The id must be numeric, since Integer.parseInt throws
                                    // otherwise. A minimal NewsBean is built with one VideoBean
                                    // used as both video info and video list.
                                    newsBean.setId(Integer.parseInt(newsId));
                                    List<VideoBean> videoInfo = new ArrayList<>();
                                    VideoBean videoBean = new VideoBean();
                                    videoBean.setVideoUrl((String) target1.get("videoUrl"));
                                    videoInfo.add(videoBean);
                                    newsBean.setVideoInfo(videoInfo);
                                    newsBean.setVideoList(videoInfo);
                                    NewsVideoDetailLandActivity.start(mContext, newsId, newsBean);
                                    break;
                                case "4":
                                    NewsBean newsBean1 = new NewsBean();
                                    newsBean1.setId(Integer.parseInt(newsId));
                                    List<VideoBean> videoInfo1 = new ArrayList<>();
                                    VideoBean videoBean1 = new VideoBean();
                                    videoBean1.setVideoUrl((String) target1.get("videoUrl"));
                                    videoInfo1.add(videoBean1);
                                    newsBean1.setVideoInfo(videoInfo1);
                                    newsBean1.setVideoList(videoInfo1);
                                    NewsVideoDetailPorActivity.start(mContext, newsId, newsBean1);
                                    break;
                                case "8":
                                    NewsQuestionListActivity.start(mContext, newsId);
                                    break;
                                case "9":
                                    NewsAnswerDetailActivity.start(mContext, newsId);
                                    break;
                                default:
                                    NewsArticleDetailActivity.start(mContext, newsId);
                                    break;
                            }
                        }
                    }
                    break;
                case "4":
                    Map<String, Object> target2 = (Map<String, Object>) map.get("target");
                    if (target2 != null) {
                        // Brand link: opens the series list for brand_id.
                        CarSeriesListActivity.start(mContext, (String) target2.get("brand_id"));
                    }
                    break;
                case "5":
                    Map<String, Object> target3 = (Map<String, Object>) map.get("target");
                    if (target3 != null) {
                        // Series link: opens the detail screen for series_id.
                        CarSeriesDetailActivity.start(mContext, (String) target3.get("series_id"));
                    }
                    break;
                case "6":
                    CarModelCollectActivity.start(mContext);
                    break;
                case "7":
                    CarSpecificResultActivity.start(mContext, null);
                    break;
                case "8":
                    CarBuyCalculationActivity.start(mContext);
                    break;
                case "9":
                    CarUseCostActivity.start(mContext);
                    break;
                case "10":
                    CarSaleQueryActivity.start(mContext);
                    break;
                case "11":
                    CarSaleRankingActivity.start(mContext);
                    break;
                case "12":
                    CarSalePercentActivity.start(mContext);
                    break;
                case "13":
                    CarHardcoreCrossActivity.start(mContext);
                    break;
                case "14":
                    MineActivity.start(mContext);
                    break;
                case "15":
                    // Types 15, 16 and 19 to 22 open their screen only when isLogin(true) returns
                    // true.
                    if (BaseApplication.getInstance().isLogin(true)) {
                        SignActivity.start(mContext);
                    }
                    break;
                case "16":
                    if (BaseApplication.getInstance().isLogin(true)) {
                        WalletActivity.start(mContext);
                    }
                    break;
                case "19":
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineCollectActivity.start(mContext);
                    }
                    break;
                case "20":
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineScanActivity.start(mContext);
                    }
                    break;
                case "21":
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineFollowActivity.start(mContext, BaseApplication.getInstance().getUser_2().getUserid());
                    }
                    break;
                case "22":
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineResetPwdActivity.start(mContext);
                    }
                    break;
            }
        }
    }

    /**
     * 网友口碑问题汇总
     */
    class ViewHolderType13 extends BaseAiChooseCarHolder {
        /**
         * Summary of owner complaints: a count line and the issue names joined as hashtags.
         */
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_recommend_reason)
        TextView tvReason;

        ViewHolderType13(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonArray mData = datas.get(position).getData().getAsJsonArray();
            if (mData != null) {
                List<AiCarChooseBean> beans = new Gson().fromJson(mData, new TypeToken<ArrayList<AiCarChooseBean>>() {
                }.getType());
                if (!ListUtil.isNullOrEmpty(beans)) {
                    // Only the first bean of the array is used.
                    AiCarChooseBean aiCarChooseBean = beans.get(0);
                    // The %d format needs an integer kb_total_count.
                    tvCarNum.setText(String.format("全网搜集%d位网友对这款车的评价，网友认为这款车主要存在以下一系列问题：", aiCarChooseBean.getKb_total_count()));
                    String str = "";
                    List<AiCarChooseBean.KbTop> recommend_reason = aiCarChooseBean.getRecommend_reason();
                    if (!ListUtil.isNullOrEmpty(recommend_reason)) {
                        for (int i = 0; i < recommend_reason.size(); i++) {
                            // Names are joined as hashtags separated by a space. Example: A and B
                            // give "#A #B".
                            if (TextUtils.isEmpty(str)) {
                                str = "#" + recommend_reason.get(i).getName();
                            } else {
                                str = str + " #" + recommend_reason.get(i).getName();
                            }
                        }
                    }

                    // With no issue names the reason line is hidden.
                    if (TextUtils.isEmpty(str)) {
                        tvReason.setVisibility(View.GONE);
                    } else {
                        tvReason.setVisibility(View.VISIBLE);
                        tvReason.setText(str);
                    }
                }
            }
        }
    }

    /**
     * 口碑搜车
     */
    class ViewHolderType16 extends BaseAiChooseCarHolder {
        /**
         * Reputation search result for one series: header, owner comments, and a model price list
         * that folds to three rows.
         */
        @BindView(R.id.ll_top)
        RelativeLayout llTop;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.iv_recommend_news)
        ImageView ivNews;

        @BindView(R.id.iv_car_img)
        ImageView ivCarImg;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_car_city)
        TextView tvCarCity;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;
        @BindView(R.id.tv_recommend_reason)
        TextView tvReason;

        /**
         * Built once per holder; bindData swaps its rows.
         */
        AiCarKouBeiPriceAdapter mAiCarKouBeiPriceAdapter = new AiCarKouBeiPriceAdapter(null);

        ViewHolderType16(View itemView) {
            super(itemView);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAiCarKouBeiPriceAdapter);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // The payload must be a JSON object holding one AiCarChooseBean.
            JsonObject mData = (JsonObject) datas.get(position).getData();
            if (mData != null) {
                AiCarChooseBean aiCarChooseBean = new Gson().fromJson(mData, new TypeToken<AiCarChooseBean>() {
                }.getType());
                if (aiCarChooseBean != null) {
                    GlideUtils.loadImageView(mContext, aiCarChooseBean.getImg(), ivCarImg, R.drawable.icon_default_video_full);
                    tvCarName.setText(aiCarChooseBean.getSeries_name());
                    tvCarType.setText(aiCarChooseBean.getLevel_name());
                    tvCarCity.setText(aiCarChooseBean.getCity());
                    // The price line is the minimum and maximum joined by a dash, followed by 万.
                    tvCarPrice.setText(String.format("%s-%s万", aiCarChooseBean.getMin_price(), aiCarChooseBean.getMax_price()));

                    StringBuilder obtains = new StringBuilder();
                    obtains.append("网友评价：");
                    List<AiCarChooseBean.KbTop> recommend_reason = aiCarChooseBean.getRecommend_reason();
                    if (!ListUtil.isNullOrEmpty(recommend_reason)) {
                        for (int i = 0; i < recommend_reason.size(); i++) {
                            // Names are joined with "、", with none after the last. Example: A, B,
                            // C give 网友评价：A、B、C.
                            if (i == recommend_reason.size() - 1) {
                                AiCarChooseBean.KbTop item = recommend_reason.get(i);
                                obtains.append(item.getName());
                            } else {
                                AiCarChooseBean.KbTop item = recommend_reason.get(i);
                                obtains.append(item.getName()).append("、");
                            }
                        }
                    }
                    tvReason.setText(obtains.toString());
                    // The reason line opens the reputation screen for this series; the news icon
                    // opens a news search on the series name; the header opens the series detail.
                    tvReason.setOnClickListener(v -> AiCarSeriesKouBeiActivity.start(mContext, aiCarChooseBean));

                    ivNews.setOnClickListener(v -> NewsSearchActivity.start(mContext, aiCarChooseBean.getSeries_name()));

                    llTop.setOnClickListener(v -> CarSeriesDetailActivity.start(mContext, aiCarChooseBean.getSeries_id()));
                    List model_list = aiCarChooseBean.getModel_list();
                    if (!ListUtil.isNullOrEmpty(model_list)) {
                        // More than three models show the first three plus a toggle. Three or
                        // fewer show all of them and hide the toggle.
                        if (model_list.size() > 3) {
                            tvMore.setVisibility(View.VISIBLE);
                            tvMore.setText("查看全部");
                            tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                            tvMore.setOnClickListener(v -> {
                                // The toggle's state is read from its own text, so the text and
                                // the shown rows must always change together.
                                if (tvMore.getText().equals("查看全部")) {
                                    tvMore.setText("收起");
                                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_black, 0);
                                    mAiCarKouBeiPriceAdapter.setNewData(model_list);
                                } else if (tvMore.getText().equals("收起")) {
                                    tvMore.setText("查看全部");
                                    tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                                    // subList(0, 3) is a view on the same model list, holding its
                                    // first three entries.
                                    mAiCarKouBeiPriceAdapter.setNewData(model_list.subList(0, 3));
                                }
                            });
                            mAiCarKouBeiPriceAdapter.setNewData(model_list.subList(0, 3));
                        } else {
                            tvMore.setVisibility(View.GONE);
                            mAiCarKouBeiPriceAdapter.setNewData(model_list);
                        }
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 问题卡片
     */
    class ViewHolderType18 extends BaseAiChooseCarHolder {
        /**
         * Question card with an icon for the question type, the question in quote marks, and a
         * summary; tapping it reports the question.
         */
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_summary)
        TextView tv_summary;
        @BindView(R.id.rl_content)
        RelativeLayout rl_content;

        ViewHolderType18(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonObject asJsonObject = datas.get(position).getData().getAsJsonObject();
            if (asJsonObject == null) {
                return;
            }
            // question_type picks the icon: 2 and 3 have their own, and 1 or any other value uses
            // the first.
            int question_type = asJsonObject.get("question_type").getAsInt();
            switch (question_type) {
                case 1:
                default:
                    iv_img.setImageResource(R.drawable.ai_18_1);
                    break;
                case 2:
                    iv_img.setImageResource(R.drawable.ai_18_2);
                    break;
                case 3:
                    iv_img.setImageResource(R.drawable.ai_18_3);
                    break;
            }
            if (!TextUtils.isEmpty(asJsonObject.get("context").getAsString())) {
                Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.ai_marks_left);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                Drawable drawable2 = ContextCompat.getDrawable(mContext, R.drawable.ai_marks_right);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                // The text is wrapped in one placeholder character on each side, and each
                // placeholder is covered by a quote-mark image. Example: "abc" becomes "sabcs",
                // with image spans on [0,1) and [4,5).
                SpannableString spannableString = new SpannableString("s" + asJsonObject.get("context").getAsString() + "s");
                spannableString.setSpan(new ImageSpan(drawable1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ImageSpan(drawable2), asJsonObject.get("context").getAsString().length() + 1, asJsonObject.get("context").getAsString().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_content.setText(spannableString);
            }
            // The payload must hold "context" and "summary" strings.
            tv_summary.setText(asJsonObject.get("summary").getAsString());
            // A tap reports template type 18 with the question text and the item token.
            rl_content.setOnClickListener(v -> {
                if (mOnItemTextClickListener != null) {
                    mOnItemTextClickListener.onClick(18, asJsonObject.get("context").getAsString(), datas.get(position).getToken());
                }
            });
        }
    }

    /**
     * 口碑点评搜索车系车型列表
     */
    class ViewHolderType19 extends BaseAiChooseCarHolder {
        /**
         * Series picked from reputation reviews: a quoted question, a list of series that can be
         * ticked, a button to compare the ticked ones, and a toggle for the list.
         */
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.tv_car_contrast)
        TextView tv_car_contrast;
        @BindView(R.id.tv_car_open)
        TextView tv_car_open;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        /**
         * Series ids of the ticked items. Both bindData and the tap handler replace it, and the
         * compare button reads the field at tap time, so it always sees the latest selection.
         */
        private ArrayList<String> list;
        private final AiCarContrastAdapter mAiCarContrastAdapter = new AiCarContrastAdapter(null);

        ViewHolderType19(View itemView) {
            super(itemView);
            // A tap flips the item's tick, redraws the list and rebuilds the id list from the
            // adapter's data, then updates the count on the button. Change animations are turned
            // off on the item animator below, so the full redraw does not cross-fade every row.
            mAiCarContrastAdapter.setOnItemClickListener((adapter, view, position) -> {
                AiCarChooseBean item = (AiCarChooseBean) adapter.getItem(position);
                if (item != null) {
                    item.setSelect(!item.isSelect());
                }
                mAiCarContrastAdapter.notifyDataSetChanged();
                list = new ArrayList<>();
                for (int i = 0; i < mAiCarContrastAdapter.getData().size(); i++) {
                    if (mAiCarContrastAdapter.getData().get(i).isSelect()) {
                        list.add(mAiCarContrastAdapter.getData().get(i).getSeries_id());
                    }
                }
                tv_car_contrast.setText(String.format("查看对比(%d)", list.size()));
            });
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // One-pixel divider between rows, in the light grey colour.
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), mContext.getResources().getColor(R.color.color_F4F4F4)));
            recyclerView.setAdapter(mAiCarContrastAdapter);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonObject asJsonObject = datas.get(position).getData().getAsJsonObject();
            if (asJsonObject == null) {
                return;
            }
            // Same quote-mark wrapping as type 18: placeholders at both ends covered by image
            // spans.
            if (!TextUtils.isEmpty(asJsonObject.get("context").getAsString())) {
                Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.ai_marks_left);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                Drawable drawable2 = ContextCompat.getDrawable(mContext, R.drawable.ai_marks_right);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                SpannableString spannableString = new SpannableString("s" + asJsonObject.get("context").getAsString() + "s");
                spannableString.setSpan(new ImageSpan(drawable1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ImageSpan(drawable2), asJsonObject.get("context").getAsString().length() + 1, asJsonObject.get("context").getAsString().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_content.setText(spannableString);
            }
            JsonArray mData = asJsonObject.getAsJsonArray("compareList");
            if (mData != null) {
                List<AiCarChooseBean> beans = new Gson().fromJson(mData, new TypeToken<ArrayList<AiCarChooseBean>>() {
                }.getType());
                if (!ListUtil.isNullOrEmpty(beans)) {
                    // The first selection comes from the select flags in the JSON. Each bind
                    // parses fresh beans, so ticks made before a rebind are lost.
                    list = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isSelect()) {
                            list.add(beans.get(i).getSeries_id());
                        }
                    }
                    mAiCarContrastAdapter.setNewData(beans);
                    // The bottom bar is shown only when compareList has at least one entry.
                    ll_bottom.setVisibility(View.VISIBLE);

                    tv_car_contrast.setText(String.format("查看对比(%d)", list.size()));
                    // Comparison needs at least one ticked series; with none, a toast asks the
                    // user to pick one.
                    tv_car_contrast.setOnClickListener(v -> {
                        if (ListUtil.isNullOrEmpty(list)) {
                            ToastUtils.showToast(mContext, "请选择车系");
                            return;
                        }
                        AiCarSeriesContrastActivity.start(mContext, list);
                    });

                    // The list toggle reads its own text to decide whether to show or hide the
                    // list.
                    tv_car_open.setOnClickListener(v -> {
                        if (tv_car_open.getText().equals("展开")) {
                            tv_car_open.setText("收起");
                            tv_car_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_black, 0);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else if (tv_car_open.getText().equals("收起")) {
                            tv_car_open.setText("展开");
                            tv_car_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * 推荐滚动文章列表
     */
    class ViewHolderType20 extends BaseAiChooseCarHolder {
        /**
         * Scrolling headlines; tapping a headline or the go button opens the linked banner.
         */
        @BindView(R.id.marqueeView)
        MarqueeView marqueeView;
        @BindView(R.id.tv_go)
        TextView tvGo;

        ViewHolderType20(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            JsonArray mData = datas.get(position).getData().getAsJsonArray();
            if (mData != null) {
                List<BannerData> bannerData = new Gson().fromJson(mData, new TypeToken<ArrayList<BannerData>>() {
                }.getType());
                if (!ListUtil.isNullOrEmpty(bannerData)) {
                    List<String> listTitle = new ArrayList<>();
                    for (BannerData mBannerData : bannerData) {
                        listTitle.add(mBannerData.getTitle());
                    }
                    // Titles are added in the same order as bannerData, so a marquee index is also
                    // a banner index.
                    marqueeView.startWithList(listTitle);
                    marqueeView.setOnItemClickListener((position1, textView) -> JumpPageUtil.jump1(mContext, bannerData.get(position1)));
                    // The go button opens the banner whose title is showing at the moment of the
                    // tap.
                    tvGo.setOnClickListener(v -> JumpPageUtil.jump1(mContext, bannerData.get(marqueeView.getPosition())));
                }
            }
        }
    }

    /**
     * 没有搜索数据
     */
    class ViewHolderType98 extends BaseAiChooseCarHolder {
        /**
         * Empty-result row that echoes the question the user asked.
         */
        @BindView(R.id.tv_question)
        TextView tv_question;

        ViewHolderType98(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            super.bindData(position);
            // Reads the item's question, not its data payload.
            tv_question.setText(datas.get(position).getQuestion());
        }
    }

    /**
     * 参配/口碑搜索为空
     */
    static class ViewHolderType99 extends BaseAiChooseCarHolder {
        /**
         * Static layout with nothing to bind; the base bindData does nothing.
         */
        ViewHolderType99(View itemView) {
            super(itemView);
        }
    }
}
