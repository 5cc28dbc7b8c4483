/*
 * Routes string image models. A string that begins with the literal PNG Base64 data-URI prefix is
 * served by a Base64DataFetcher over the text after that prefix. Every other string goes to the
 * delegate loader with the same arguments. The nested Factory builds one such loader around a new
 * f made from the context.
 */
package com.meituan.epassport.manage.utils.imageloader.loader;

import android.content.Context;

import com.bumptech.glide.load.data.c;
import com.bumptech.glide.load.model.l;
import com.bumptech.glide.load.model.m;
import com.bumptech.glide.load.model.stream.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;

public class DataUriModelLoader implements l {
    /**
     * Matched case-sensitively and only for PNG, so "data:image/jpeg;base64,..." or
     * "DATA:image/png;base64,..." goes to the delegate.
     */
    private static final String BASE64_PNG_PREFIX = "data:image/png;base64,";
    public l<String, InputStream> delegate;

    public DataUriModelLoader(l<String, InputStream> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 13809163)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 13809163);
            return;
        }
        this.delegate = delegate;
    }

    @Override
    public c a(Object o, int i, int i1) {
        // The model is cast to String, so a model of any other type fails with ClassCastException
        // before buildFetcher runs.
        return buildFetcher((String) o,i,i1);
    }

    public c<InputStream> buildFetcher(final String s, final int i, final int i1) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, 8127335)) {
            return (c) PatchProxy.accessDispatch(new Object[]{s, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, 8127335);
        }
        // Example: "data:image/png;base64,AAAA" yields a fetcher over "AAAA", and i and i1 go
        // unused. A null s throws NullPointerException here.
        if (s.startsWith(BASE64_PNG_PREFIX)) {
            return new Base64DataFetcher(s.substring(BASE64_PNG_PREFIX.length()));
        }
        // Non-matching strings, with i and i1, are forwarded untouched.
        return delegate.a(s,i,i1);
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Factory implements m<String, InputStream> {


        @Override
        public void a() {

        }

        @Override
        public l<String, InputStream> b(final Context context, final com.bumptech.glide.load.model.c factory) {
            if (PatchProxy.isSupport(new Object[]{context, factory}, this, changeQuickRedirect, 14479129)) {
                return (l) PatchProxy.accessDispatch(new Object[]{context, factory}, this, changeQuickRedirect, 14479129);
            }
            // The factory argument is ignored; each call builds a separate loader with its own
            // delegate.
            return new DataUriModelLoader(new f(context));
        }
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
