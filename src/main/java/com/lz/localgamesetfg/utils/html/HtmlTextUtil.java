/*
 * Turns a string that may hold one [URL]{json}[/URL] marker into a SpannableString.
 * getClickableSpan reads the JSON between the tags and puts its "text" value in place of the whole
 * marker. It then covers that text with three spans: a Clickable that opens the decoded "url" with
 * ACTION_VIEW, a colour span and a NoUnderlineSpan. Strings without both tags go through
 * Html.fromHtml instead. Any exception along the way is printed and gives a null result.
 */
package com.lz.localgamesetfg.utils.html;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.net.URLDecoder;

import org.json.JSONObject;

public class HtmlTextUtil  {

    /**
     * Returns null for a null context or empty data, so callers must handle a null result.
     */
    public static SpannableString getClickableSpan(Context context, String data){
        if (TextUtils.isEmpty(data)||context==null){
            return null;
        }
        try {
            if (data.contains("[URL]")&&data.contains("[/URL]")){
                // Only the first [URL] and the first [/URL] are used; if the closing tag comes
                // first, substring throws and the catch returns null.
                int headUrlIndex=data.indexOf("[URL]");
                int tailUrlIndex=data.indexOf("[/URL]");
                String jsonStr=data.substring(headUrlIndex+"[URL]".length(),tailUrlIndex);
                JSONObject object=new JSONObject(jsonStr);
                String text=object.has("text")?object.getString("text"):"";
                String url=object.has("url")?object.getString("url"):"";
                // A missing "color" falls back to blue; the value is URL-decoded before parsing,
                // so "%23ff0000" becomes "#ff0000".
                String color=object.has("color")?object.getString("color"):"#0000ff";
                String headStr=data.substring(0,headUrlIndex);
                String tailStr=data.substring(tailUrlIndex+"[/URL]".length());
                data=headStr+text+tailStr;
                // Example: ab[URL]{"text":"go"}[/URL]cd becomes "abgocd" with start 2 and end 4;
                // an empty text gives start -1 and no spans at all.
                int start=TextUtils.isEmpty(text)?-1:headStr.length();
                int end=start+text.length();
                if (start!=-1){
                    SpannableString spannableString=new SpannableString(data);
                    Clickable clickable=new Clickable(context,url);
                    spannableString.setSpan(clickable,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!TextUtils.isEmpty(color)){
                        ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor(URLDecoder.decode(color)));
                        spannableString.setSpan(span,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    NoUnderlineSpan under=new NoUnderlineSpan();
                    spannableString.setSpan(under,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
                // Without link text the spliced string is parsed as HTML, while the span branch
                // above returns its text with no HTML parsing.
                return new SpannableString(Html.fromHtml(data));
            }else {
                return new SpannableString(Html.fromHtml(data));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static class Clickable extends ClickableSpan implements View.OnClickListener {
        private String mStringurl;
        private Context context;

        public Clickable(Context context,String stringurl) {
            this.mStringurl=stringurl;
            this.context=context;
        }

        @Override
        public void onClick(View view) {
            try {
                if (context!=null){
                    if (TextUtils.isEmpty(mStringurl)){

                    }
                }
                Intent intent=new Intent();
                // Opens the URL-decoded link with ACTION_VIEW; a failure such as no activity
                // handling the Uri is caught and printed.
                intent.setData(Uri.parse(URLDecoder.decode(mStringurl)));
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the underline flag in the paint so the link text is drawn without an underline.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
