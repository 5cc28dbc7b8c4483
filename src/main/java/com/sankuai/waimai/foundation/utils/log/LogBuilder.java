/*
 * Builds the text of a debug log line in a mutable StringBuilder and writes it to the Android
 * debug log under a tag the caller chooses. Every append method returns the same instance, so
 * calls can be chained. appendView and appendResourceId render a view as its class name plus a
 * readable package:type/entry resource name, and fall back to the raw integer id when the name
 * cannot be found. The CharSequence methods read straight from the same buffer. Every method first
 * asks PatchProxy about its own numeric method id; when a redirect is supported, it returns the
 * dispatched result instead of running its own body.
 */
package com.sankuai.waimai.foundation.utils.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AnyRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@SuppressLint("LogUsage")
public class LogBuilder implements Appendable, CharSequence, Serializable {
    /**
     * Static, so all instances share it; PatchProxy checks it on each call to decide whether to
     * redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds all appended text; every append, length, charAt, subSequence and toString call goes
     * through it.
     */
    @NonNull
    public StringBuilder buffer;

    public LogBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2140335)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2140335);
        } else {
            buffer = new StringBuilder();
        }
    }

    public LogBuilder(@Nullable String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15164879)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15164879);
        } else {
            // A null start string gives an empty buffer instead of reaching StringBuilder's String
            // constructor, which throws on null.
            buffer = new StringBuilder(str == null ? "" : str);
        }
    }

    /**
     * Counts an id as a resource id only when its top byte, the package id, is non-zero:
     * 0x7f0a0012 >>> 24 = 0x7f passes, while 0x1234 >>> 24 = 0 fails, and appendResourceId then
     * prints it as a plain number.
     */
    public static boolean isValidResourceId(@AnyRes int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, 11279265) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, 11279265)).booleanValue() : i >>> 24 != 0;
    }

    @Override
    public LogBuilder append(char c) {
        if (PatchProxy.isSupport(new Object[]{new Character(c)}, this, changeQuickRedirect, 13975280)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{new Character(c)}, this, changeQuickRedirect, 13975280);
        }
        buffer.append(c);
        return this;
    }

    /**
     * Appends the decimal form, with a minus sign for negative values; appendResourceId uses it as
     * its fallback.
     */
    public LogBuilder appendInt(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 8966580)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 8966580);
        }
        buffer.append(i);
        return this;
    }

    @Override
    public char charAt(int i) {
        // Index rules and out-of-range exceptions are those of the underlying StringBuilder, as in
        // length and subSequence.
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 10883888) ? ((Character) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 10883888)).charValue() : buffer.charAt(i);
    }

    @Override
    public LogBuilder append(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, 7879722)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, 7879722);
        }
        buffer.append(charSequence);
        return this;
    }

    @Override
    public LogBuilder append(CharSequence charSequence, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 5789026)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 5789026);
        }
        buffer.append(charSequence, i, i2);
        return this;
    }

    /**
     * Writes package:type/entry for an id that resolves, and the decimal id when the context, its
     * Resources or a valid id is missing, or when a lookup throws NotFoundException. Text appended
     * before a failing lookup stays in the buffer, so the number follows that partial text.
     */
    public LogBuilder appendResourceId(Context context, @IdRes int i) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i)}, this, changeQuickRedirect, 9727575)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{context, new Integer(i)}, this, changeQuickRedirect, 9727575);
        }
        if (context != null && isValidResourceId(i)) {
            Resources resources = context.getResources();
            if (resources != null) {
                // the top byte of a resource id is its package id
                int i2 = ~0xffffff & i;
                try {
                    // Package id 0x01 prints "android" and 0x7f prints "app"; any other package
                    // name is looked up. For example, 0x7f0a0012 masks to 0x7f000000 and yields
                    // app:<type>/<entry>.
                    appendString(i2 != 16777216 ? i2 != 2130706432 ? resources.getResourcePackageName(i) : "app" : "android");
                    appendString(":");
                    appendString(resources.getResourceTypeName(i));
                    appendString("/");
                    appendString(resources.getResourceEntryName(i));
                    return this;
                } catch (Resources.NotFoundException unused) {
                }
            }
        }
        return appendInt(i);
    }

    public LogBuilder appendString(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10884426)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10884426);
        }
        // A null argument appends the four characters null, as StringBuilder does.
        buffer.append(str);
        return this;
    }

    public LogBuilder appendNull() {
        // Gives the same text appendString(null) would; appendView uses it for a missing view.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 172420) ? (LogBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 172420) : appendString("null");
    }

    /**
     * Renders a view as, for example, "[ TextView | app:<type>/<entry> ]", or as "null" when the
     * view is missing; the id part follows appendResourceId's fallback rules.
     */
    public LogBuilder appendView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11636480)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11636480);
        }
        if (view == null) {
            return appendNull();
        }
        appendString("[ ");
        appendString(view.getClass().getSimpleName());
        appendString(" | ");
        appendResourceId(view.getContext(), view.getId());
        appendString(" ]");
        return this;
    }

    /**
     * Uses the argument as the tag and the whole buffer as the message, and writes nothing while
     * Logger.enabled is false. The buffer is never cleared here, so a later call repeats all
     * earlier text.
     */
    public void log(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 3407257)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 3407257);
        } else if (Logger.enabled) {
            Log.d(str, toString());
        }
    }

    @Override
    public int length() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11262832) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11262832)).intValue() : buffer.length();
    }

    @Override
    public CharSequence subSequence(int i, int i2) {
        return PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 10018541) ? (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 10018541) : buffer.subSequence(i, i2);
    }

    @Override
    @NonNull
    public String toString() {
        // Returns a new String snapshot; later appends do not change a string already returned.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7987330) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7987330) : buffer.toString();
    }
}
