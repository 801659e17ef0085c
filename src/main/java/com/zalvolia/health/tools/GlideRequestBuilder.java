/*
 * Subclass of a Glide builder class that overrides the chaining methods so each returns a
 * GlideRequestBuilder instead of the base type. It adds readable entry points (apply,
 * diskCacheStrategy, load, skipMemoryCache, transform) that route to the letter-named superclass
 * methods. Most overrides delegate to super and cast the result, so they rely on super returning
 * this builder or another GlideRequestBuilder; any other type throws ClassCastException. load, O
 * and P bypass super and assign K and M directly.
 */
package com.zalvolia.health.tools;

import android.content.Context;

import b4.e_2;

import e3.c_2;
import e3.g_2;

import i3.d_2;
import i3.h_2;

import l3.k_2;

import s3.l_2;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.b_2
{
    public GlideRequestBuilder( c_2 glide, g_2 requestManager, Class transcodeClass,
                                Context context )
    {
        super( glide, requestManager, transcodeClass, context );
    }

    @Override
    public b4.a_2 A( h_2 transformation )
    {
        // Calls B with true directly, the same path transform takes for a single transformation.
        return ( GlideRequestBuilder ) B( transformation, true );
    }

    @Override
    public b4.a_2 F( boolean enabled )
    {
        return ( GlideRequestBuilder ) super.F( enabled );
    }

    @Override
    public com.bumptech.glide.b_2 G( e_2 listener )
    {
        // The value super.G returns is dropped and this builder is returned, so the chain keeps
        // the subclass type.
        super.G( listener );
        return this;
    }

    @Override
    public com.bumptech.glide.b_2 I_2( b4.a_2 options )
    {
        return ( GlideRequestBuilder ) super.I_2( options );
    }

    @Override
    public com.bumptech.glide.b_2 N( Integer integer )
    {
        return ( GlideRequestBuilder ) super.N( integer );
    }

    @Override
    public com.bumptech.glide.b_2 O( Object model )
    {
        // Same two assignments as P and load; keep the three in step if one changes.
        K = model;
        M = true;
        return this;
    }

    @Override
    public com.bumptech.glide.b_2 P( String model )
    {
        K = model;
        M = true;
        return this;
    }

    public GlideRequestBuilder<TranscodeType> apply( b4.a_2<?> options )
    {
        // apply, I_2 and d all end in super.I_2, so they behave alike.
        return ( GlideRequestBuilder ) super.I_2( options );
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone()
    {
        return ( GlideRequestBuilder ) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy( k_2 strategy )
    {
        // Readable alias for the j path, like the j override below.
        return ( GlideRequestBuilder ) super.j( strategy );
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l( int value )
    {
        return ( GlideRequestBuilder ) super.l( value );
    }

    public GlideRequestBuilder<TranscodeType> load( String model )
    {
        K = model;
        M = true;
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> u( int value )
    {
        return ( GlideRequestBuilder ) super.u( value );
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache( boolean enabled )
    {
        // Readable alias for the z path.
        return ( GlideRequestBuilder ) super.z( enabled );
    }

    public GlideRequestBuilder transform( h_2... transformations )
    {
        b4.a_2 options;
        // Several transformations are merged into one d_2 and applied in a single B call. For
        // example, transform(a, b) becomes B(new d_2(a, b), true).
        if( transformations.length > 1 )
        {
            options = B( new d_2<>( transformations ), true );
        }
        else if( transformations.length == 1 )
        {
            // A single transformation goes through A, which calls B(t, true) without wrapping.
            options = A( transformations[ 0 ] );
        }
        else
        {
            // An empty argument list calls w and returns this builder. A null array throws
            // NullPointerException at the length check above.
            w();
            options = this;
        }
        return ( GlideRequestBuilder ) options;
    }

    @Override
    public b4.a_2 d( b4.a_2 options )
    {
        return ( GlideRequestBuilder ) super.I_2( options );
    }

    @Override
    public b4.a_2 g_5()
    {
        // Goes through clone, so the copy comes from super.clone and is cast to
        // GlideRequestBuilder.
        return clone();
    }

    @Override
    public b4.a_2 h( Class resourceClass )
    {
        return ( GlideRequestBuilder ) super.h( resourceClass );
    }

    @Override
    public b4.a_2 j( k_2 strategy )
    {
        return ( GlideRequestBuilder ) super.j( strategy );
    }

    @Override
    public b4.a_2 k( l_2 strategy )
    {
        return ( GlideRequestBuilder ) super.k( strategy );
    }

    @Override
    public b4.a_2 o( boolean enabled )
    {
        return ( GlideRequestBuilder ) super.o( enabled );
    }

    @Override
    public b4.a_2 p()
    {
        return ( GlideRequestBuilder ) super.p();
    }

    @Override
    public b4.a_2 q()
    {
        return ( GlideRequestBuilder ) super.q();
    }

    @Override
    public b4.a_2 r()
    {
        return ( GlideRequestBuilder ) super.r();
    }

    @Override
    public b4.a_2 t( int width, int height )
    {
        return ( GlideRequestBuilder ) super.t( width, height );
    }

    @Override
    public b4.a_2 v( com.bumptech.glide.a_2 priority )
    {
        return ( GlideRequestBuilder ) super.v( priority );
    }

    @Override
    public b4.a_2 x( i3.e_2 option, Object value )
    {
        return ( GlideRequestBuilder ) super.x( option, value );
    }

    @Override
    public b4.a_2 y( i3.c_2 key )
    {
        return ( GlideRequestBuilder ) super.y( key );
    }

    @Override
    public b4.a_2 z( boolean enabled )
    {
        return ( GlideRequestBuilder ) super.z( enabled );
    }
}
