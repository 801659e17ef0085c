package app.common.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zalvolia.health.tools.GlideRequestBuilder;
import com.zalvolia.health.tools.GlideRequestOptions;

/**
 * Glide request manager whose builders are GlideRequestBuilder instances, so callers receive the typed
 * request without their own casts.
 */
public class NavRequestManager extends e3.g_2 {
    public NavRequestManager(e3.c_2 cVar, y3.f_2 fVar, y3.j_2 eVar, Context context) {
        super(cVar, fVar, eVar, context);
    }

    @Override
    public com.bumptech.glide.b_2 a(Class cls) {
        return new GlideRequestBuilder<>(this.a, this, cls, this.b);
    }

    @Override
    public com.bumptech.glide.b_2 e() {
        GlideRequestBuilder<Bitmap> request = (GlideRequestBuilder<Bitmap>) a(Bitmap.class).I_2(e3.g_2.l);
        return request;
    }

    @Override
    public com.bumptech.glide.b_2 m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    /**
     * Options of any other type are wrapped in a new GlideRequestOptions, so the base class always
     * stores that type.
     */
    @Override
    public void p(b4.f_2 imageOptions) {
        if (imageOptions instanceof GlideRequestOptions) {
            super.p(imageOptions);
        } else {
            super.p(new GlideRequestOptions().I(imageOptions));
        }
    }

    /**
     * The value returned by P is ignored; the request from m() is the one returned.
     */
    public GlideRequestBuilder<Drawable> loadPath(String str) {
        com.bumptech.glide.b_2 m = m();
        m.P(str);
        return (GlideRequestBuilder<Drawable>) m;
    }

    public GlideRequestBuilder<Drawable> loadResource(Integer num) {
        com.bumptech.glide.b_2 m = m();
        return (GlideRequestBuilder<Drawable>) m.N(num);
    }
}
