/*
 * Builds an in-app push banner: the constructor finds the title, content, time and icon views
 * inside the inherited rootView, and the setters fill them and return this so calls can be
 * chained, as in new InAppPushView(activity).setTitle(t).setContent(c).setTime(0).loadIcon(url,
 * res). Content text passes through formatContent, which scans for [text|value] markup, before it
 * is shown. Each method first offers its arguments to the Robust PatchProxy under its own numeric
 * id. When a patch is registered for that id, the patched result is returned and the body is
 * skipped.
 */
package com.sankuai.health.doctor.push;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InAppPushView extends BasePushView {
    /**
     * Static hook handed to PatchProxy by every method of this class, so one assignment affects
     * all instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView iconView;
    public TextView contentView;
    public TextView timeView;
    public TextView titleView;
    public String markupRegex;

    public InAppPushView(@NonNull Activity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        // If a patch handles the constructor, none of the view fields below are assigned, so the
        // later setters depend on the patch to set them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 124137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 124137);
            return;
        }
        this.markupRegex = "\\[[^\\[|\\]]+\\|[^\\[|\\]]+\\]";
        // These lookups rely on rootView already being set by the BasePushView constructor; an id
        // missing from that view leaves the field null, and the matching setter then fails.
        this.contentView = (TextView) this.rootView.findViewById(R.id.txt_im_in_app_push_content);
        this.titleView = (TextView) this.rootView.findViewById(R.id.txt_im_in_app_push_title);
        this.timeView = (TextView) this.rootView.findViewById(R.id.txt_im_in_app_push_time);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.txt_im_in_app_icon);
    }

    @Override
    public int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13124181)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13124181)).intValue();
        }
        return R.layout.doctor_inner_push;
    }

    public InAppPushView loadIcon(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1768220)) {
            return (InAppPushView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1768220);
        }
        // Resource id i serves as placeholder and as error image, and the result goes into
        // iconView.
        com.sankuai.meituan.mtimageloader.loader.ImageLoader.get().load(str).placeholder(i).error(i).into(this.iconView);
        // Returning this lets the icon call sit in the same chain as the text setters.
        return this;
    }

    public InAppPushView setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13886408)) {
            return (InAppPushView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13886408);
        }
        if (!TextUtils.isEmpty(str)) {
        }
        this.titleView.setText(str);
        return this;
    }

    public InAppPushView setContent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15782044)) {
            return (InAppPushView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15782044);
        }
        // Content is never shown raw; it always goes through formatContent first.
        this.contentView.setText(formatContent(str));
        return this;
    }

    // Scans for markup of the form [text|value]; the text itself is returned unchanged.
    public final String formatContent(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15244188)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15244188);
        }
        // Pattern for markup such as [abc|42]: a '[', one or more characters other than '[', '|'
        // or ']', a '|', another such run, then ']'; inside the brackets '|' is a literal
        // character, not alternation.
        Matcher matcher = Pattern.compile("\\[[^\\[|\\]]+\\|[^\\[|\\]]+\\]").matcher(charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        // find() walks the matches left to right without overlap; for "see [abc|42] and [x|y]" it
        // stops first at start 4, end 12, then at the second bracket.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String trim = matcher.group().trim();
            // 124 is the code of '|', so this finds the separator; because a match starts with
            // '[', substring(1, indexOf) is the text before the pipe, e.g. "abc" from "[abc|42]"
            // with indexOf 4.
            int indexOf = trim.indexOf(124);
            trim.substring(1, indexOf).length();
        }
        return spannableStringBuilder.toString();
    }

    public InAppPushView setTime(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = InAppPushView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1231317)) {
            return (InAppPushView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1231317);
        }
        this.timeView.setText("刚刚");
        return this;
    }
}
