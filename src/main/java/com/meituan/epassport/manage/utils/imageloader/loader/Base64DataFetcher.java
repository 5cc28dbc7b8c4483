/*
 * Decodes a Base64 string held in memory into an InputStream of raw bytes, with no I/O of its own.
 * The constructor only stores the string, and decoding happens when e is called. So a malformed
 * string surfaces at that point, as the IllegalArgumentException that android.util.Base64.decode
 * throws.
 */
package com.meituan.epassport.manage.utils.imageloader.loader;

import android.util.Base64;

import com.bumptech.glide.load.data.c;
import com.bumptech.glide.o;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Base64DataFetcher implements c<InputStream> {
    /**
     * Encoded payload, kept exactly as passed in; a() hands back this same string.
     */
    public String base64Data;

    public Base64DataFetcher(final String data) {
        // When PatchProxy reports a redirect for this constructor, the dispatched call replaces
        // the body and base64Data stays null.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 1564476)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 1564476);
            return;
        }
        this.base64Data = data;
    }

    @Override
    public InputStream e(o priority) throws Exception {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, 3681827)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, 3681827);
        }
        // Each call decodes the whole string again with the NO_WRAP flag and returns a fresh
        // stream over the full byte array.
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void b() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public String a() {
        return base64Data;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

}
