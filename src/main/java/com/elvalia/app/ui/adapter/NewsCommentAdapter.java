/*
 * Binds a news comment row in one of two forms. A comment with no commentInfo shows its replies
 * inline: the reply rows are inflated and rebuilt on every bind, and a footer with the total
 * appears when there are more than three. A comment with commentInfo is a reply, and shows the
 * quoted comment instead, with its author name colored. Like, reply count, menu, avatar and name
 * taps are reported through the adapter's item-child click listener.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.TimeUtil;

import java.util.List;

public class NewsCommentAdapter extends BaseQuickAdapter<NewsComment, BaseViewHolder> {

    public NewsCommentAdapter(List<NewsComment> Data) {
        super(R.layout.item_news_comment, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsComment item) {
        ImageView imageView = helper.getView(R.id.header_user);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvZan = helper.getView(R.id.tv_zan_count);
        TextView tvComment = helper.getView(R.id.tv_comment_content);
        TextView tvCommentTime = helper.getView(R.id.tv_comment_time);
        TextView tvCommentQuote = helper.getView(R.id.tv_comment_quote);
        LinearLayout llReply = helper.getView(R.id.ll_reply);
        LinearLayout llReplyBottom = helper.getView(R.id.ll_reply_bottom);
        TextView tvReply = helper.getView(R.id.tv_reply);
        GlideUtils.loadImageView(mContext,item.getAvatarUrl(),imageView,R.drawable.icon_default_head);
        tvName.setText(item.getAuthorName());
        tvAuthor.setVisibility(item.isAuthor()?View.VISIBLE:View.GONE);
        tvZan.setText(String.valueOf(item.getDigg()));
        // The like icon is the red one when item.isDigg() is true and the gray one otherwise, next
        // to the digg count.
        tvZan.setCompoundDrawablesWithIntrinsicBounds(item.isDigg()?R.drawable.icon_zan_red_small:R.drawable.icon_zan_gray_small,0,0,0);
        tvCommentTime.setText(TimeUtil.getPublishTime(item.getPostdatetime(),"yyyy/MM/dd HH:mm:ss"));
        tvComment.setText(item.getMessage());
        if(item.getCommentInfo()==null){
            tvCommentQuote.setVisibility(View.GONE);
                PageResponse<NewsComment> replyResponse = item.getReplyList();
            // A null reply page and a page whose totalCount is 0 both hide the reply box.
            if(replyResponse==null||replyResponse.getTotalCount()==0){

                llReply.setVisibility(View.GONE);
                // Clearing the box matters even when it is hidden, since a recycled holder still
                // holds the previous comment's reply views.
                llReply.removeAllViews();
            }else {
                // The footer appears only above three replies: 5 replies shows 共5条回复 with the
                // footer, while 3 replies hides it.
                if(replyResponse.getTotalCount()>3){
                    tvReply.setText(String.format("共%d条回复",replyResponse.getTotalCount()));
                    llReplyBottom.setVisibility(View.VISIBLE);
                }else {
                    tvReply.setText("共0条回复");
                    llReplyBottom.setVisibility(View.GONE);
                }
                llReply.setVisibility(View.VISIBLE);
                // Old rows are removed before the loop adds one view per reply in the page list,
                // so rebinding never stacks duplicates.
                llReply.removeAllViews();
                for (int i=0;i<replyResponse.getList().size();i++){
                    NewsComment reply=replyResponse.getList().get(i);
                    View view= LayoutInflater.from(mContext).inflate(R.layout.item_comment_reply,null);
                    TextView tv=view.findViewById(R.id.tv_reply);
                    String msg=reply.getAuthorName()+"："+reply.getMessage();
                    SpannableStringBuilder spannableString=new SpannableStringBuilder(msg);
                    // The colored span runs from 0 through the first full-width colon: for name
                    // Ann and message hi the text is Ann：hi, indexOf gives 3, and the span covers
                    // 0 to 4, which is Ann：. A colon inside the name ends the color early.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4376FD")),0,msg.indexOf("：")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                    llReply.addView(view);
                }
            }

        }else {
            tvCommentQuote.setVisibility(View.VISIBLE);
            // Both reply views are hidden in this branch so a recycled holder shows only the
            // quote.
            llReplyBottom.setVisibility(View.GONE);
            llReply.setVisibility(View.GONE);
            NewsComment reply=item.getCommentInfo();
            String msg=reply.getAuthorName()+"："+reply.getMessage();
            SpannableStringBuilder spannableString=new SpannableStringBuilder(msg);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4376FD")),0,msg.indexOf("：")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCommentQuote.setText(spannableString);
        }
        helper.addOnClickListener(R.id.tv_zan_count);
        helper.addOnClickListener(R.id.tv_reply_count);
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.header_user);
        helper.addOnClickListener(R.id.tv_name);
    }
}
