package com.elvalia.rich.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvalia.rich.editor.utils.Type;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A rich text editor: a WebView showing one editable block. Style commands run in the page, and
 * the page reports the HTML after every change and the styles at the cursor, so getHtml answers
 * at once from the last report. Calls made before the page has loaded wait and run when it has.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        /**
         * @param text  the styles at the cursor as the page names them, comma separated
         * @param types the same styles as types
         */
        void onStateChangeListener(String text, List<Type> types);
    }

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{min-height:100vh;padding:10px;box-sizing:border-box;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999;}"
            + "img{max-width:100%;height:auto;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={range:null,editor:document.getElementById('editor')};"
            + "RE.css=function(k,v){document.body.style[k]=v;};"
            + "RE.placeholder=function(t){RE.editor.setAttribute('placeholder',t);};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;};"
            + "RE.state=function(){var s=[];['bold','underline','justifyCenter'].forEach(function(c){"
            + "if(document.queryCommandState(c)){s.push(c);}});RichBridge.onState(s.join(','));};"
            + "RE.changed=function(){RichBridge.onContent(RE.editor.innerHTML);RE.state();};"
            + "RE.focus=function(){RE.editor.focus();var r=RE.range;if(!r){r=document.createRange();"
            + "r.selectNodeContents(RE.editor);r.collapse(false);}"
            + "var s=window.getSelection();s.removeAllRanges();s.addRange(r);};"
            + "RE.exec=function(c){RE.focus();document.execCommand(c,false,null);RE.changed();};"
            + "RE.esc=function(t){return t.replace(/&/g,'&amp;').replace(/\"/g,'&quot;')"
            + ".replace(/</g,'&lt;').replace(/>/g,'&gt;');};"
            + "RE.insertImage=function(u,a){RE.focus();document.execCommand('insertHTML',false,"
            + "'<img src=\"'+RE.esc(u)+'\" alt=\"'+RE.esc(a)+'\"><br>');RE.changed();};"
            + "RE.scrollToBottom=function(){window.scrollTo(0,document.body.scrollHeight);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "document.addEventListener('selectionchange',function(){var s=window.getSelection();"
            + "if(s.rangeCount&&RE.editor.contains(s.anchorNode)){RE.range=s.getRangeAt(0);}RE.state();});"
            + "</script></body></html>";

    private static final Pattern SRC_HREF = Pattern.compile("(?:src|href)\\s*=\\s*[\"']([^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);

    private boolean mReady;
    private final List<String> mPending = new ArrayList<>();
    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;
    private OnDecorationStateListener mDecorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        // Inserted pictures are local files shown by path.
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(new Bridge(), "RichBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mReady = true;
                for (String js : mPending) {
                    evaluateJavascript(js, null);
                }
                mPending.clear();
            }
        });
        loadDataWithBaseURL("file:///", PAGE, "text/html", "UTF-8", null);
    }

    private void exec(String js) {
        if (mReady) {
            evaluateJavascript(js, null);
        } else {
            mPending.add(js);
        }
    }

    private static String cssColor(int color) {
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color),
                Color.blue(color), Color.alpha(color) / 255f);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationStateListener = listener;
    }

    /**
     * Text size in CSS pixels.
     */
    public void setEditorFontSize(int size) {
        exec("RE.css('fontSize','" + size + "px')");
    }

    public void setEditorFontColor(int color) {
        exec("RE.css('color','" + cssColor(color) + "')");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
        exec("RE.css('backgroundColor','" + cssColor(color) + "')");
    }

    /**
     * Text shown while the editor is empty.
     */
    public void setPlaceholder(String placeholder) {
        exec("RE.placeholder(" + JSONObject.quote(placeholder == null ? "" : placeholder) + ")");
    }

    public void setHtml(String html) {
        mContents = html == null ? "" : html;
        exec("RE.setHtml(" + JSONObject.quote(mContents) + ")");
    }

    public String getHtml() {
        return mContents;
    }

    /**
     * Every src and href value in the HTML, in order, e.g. the paths of inserted pictures.
     */
    public List<String> getAllSrcAndHref() {
        List<String> list = new ArrayList<>();
        Matcher matcher = SRC_HREF.matcher(mContents);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * Focuses the editor, keeping the last cursor or selection, or at the end of the text when
     * there was none.
     */
    public void focusEditor() {
        requestFocus();
        exec("RE.focus()");
    }

    /**
     * Inserts a picture at the cursor, followed by a line break.
     */
    public void insertImage(String url, String alt) {
        exec("RE.insertImage(" + JSONObject.quote(url) + "," + JSONObject.quote(alt == null ? "" : alt) + ")");
    }

    public void scrollToBottom() {
        exec("RE.scrollToBottom()");
    }

    public void setBold() {
        exec("RE.exec('bold')");
    }

    public void setUnderline() {
        exec("RE.exec('underline')");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft')");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter')");
    }

    public void undo() {
        exec("RE.exec('undo')");
    }

    /**
     * Receives the page's reports on the page's thread and hands them to the UI thread.
     */
    private class Bridge {

        @JavascriptInterface
        public void onContent(String html) {
            post(() -> {
                mContents = html == null ? "" : html;
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChange(mContents);
                }
            });
        }

        @JavascriptInterface
        public void onState(String states) {
            post(() -> {
                List<Type> types = new ArrayList<>();
                if (states != null && !states.isEmpty()) {
                    for (String state : states.split(",")) {
                        try {
                            types.add(Type.valueOf(state.toUpperCase(Locale.US)));
                        } catch (IllegalArgumentException ignored) {
                            // a style the app does not track
                        }
                    }
                }
                if (mDecorationStateListener != null) {
                    mDecorationStateListener.onStateChangeListener(states, types);
                }
            });
        }
    }
}
