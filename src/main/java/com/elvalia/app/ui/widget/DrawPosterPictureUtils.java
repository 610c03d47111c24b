/*
 * Builds a poster bitmap from an off-screen layout that shows a question and a QR code encoding a
 * web link that carries that question. The constructor inflates and fills the layout; createBitmap
 * then measures it at screen width with unbounded height and renders it.
 */
package com.elvalia.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.EncodingHandler;
import com.elvalia.app.utils.common.ScreenUtils;

/**
 *<pre>
 * 绘制海报工具类
 *</pre>
 */
public class DrawPosterPictureUtils {
    private Activity context;
    private View rootView;

    //图片的宽度和高度
    private int widthTop = 0;
    private int heightTop = 0;

    //初始化布局
    public DrawPosterPictureUtils(Context context, String q) {
        init(context, q);
    }

    private void init(Context context, String q) {
        // Building this from a Context that is not an Activity makes the cast throw
        // ClassCastException.
        this.context = (Activity) context;
        //布局内容
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent the layout is never attached; createBitmap measures and draws it
        // off-screen.
        rootView = inflater.inflate(R.layout.layout_draw_poster_picture, null);
        TextView textView = rootView.findViewById(R.id.tv_question);
        textView.setText(q);
        ImageView qrimg = rootView.findViewById(R.id.iv_qrcode);
        // The question text is percent-encoded before it is appended to the URL, so characters such
        // as & or spaces stay part of the query value.
        Bitmap qr = EncodingHandler.createQRCode("https://www.carpicker.example/ai/index.html?q=" + Uri.encode(q),DisplayUtil.dipToPx(80), Color.BLACK);
        qrimg.setImageBitmap(qr);
    }

    //提供一个用于布局控件的方法
    private void layoutView(View view) {
        //获取屏幕宽度
        int displayWidth = ScreenUtils.getScreenWidth(context);
        //获取屏幕高度
        int displayHeight = ScreenUtils.getScreenHeight(context);

        //指定view大小固定
        view.layout(0, 0, displayWidth, displayHeight);

        //宽度EXACTLY为屏幕宽度，高度AT_MOST取最大值以包裹全部内容
        view.measure(View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 获取海报布局对应的Bitmap对象
     */
    public Bitmap createBitmap() {
        layoutView(rootView);
        widthTop = rootView.getMeasuredWidth();
        heightTop = rootView.getMeasuredHeight();

        // RGB_565 stores no alpha at 2 bytes per pixel, so a 1080 × 1600 poster needs about 3.5
        // MB; a zero measured width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(widthTop, heightTop, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }
}
