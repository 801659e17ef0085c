/*
 * Options subclass of f_2 whose overrides call the superclass and cast the result to
 * GlideRequestOptions, so chained calls keep this type. Each cast assumes super returns this
 * object or another GlideRequestOptions, otherwise ClassCastException is thrown. apply routes to d
 * and clone routes to g_5. A and n do not call super: A calls B(transformation, true), and n sets
 * y to true and returns this.
 */
package com.zalvolia.health.tools;

import b4.f_2;

import i3.c_2;
import i3.e_2;
import i3.h_2;

import l3.k_2;

import s3.l_2;

public final class GlideRequestOptions extends f_2
{
    @Override
    public b4.a_2 A( h_2 transformation )
    {
        // Calls B with true directly, as the A override in GlideRequestBuilder does.
        return ( GlideRequestOptions ) B( transformation, true );
    }

    @Override
    public b4.a_2 F( boolean enabled )
    {
        return ( GlideRequestOptions ) super.F( enabled );
    }

    public GlideRequestOptions apply( b4.a_2<?> options )
    {
        // Same target as the d override below, so apply and d behave alike.
        return ( GlideRequestOptions ) super.d( options );
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Despite the declared CloneNotSupportedException, the body only calls g_5, which declares
        // no checked exception, and casts its copy to this type.
        return ( GlideRequestOptions ) super.g_5();
    }

    @Override
    public b4.a_2 d( b4.a_2 options )
    {
        return ( GlideRequestOptions ) super.d( options );
    }

    @Override
    public b4.a_2 e()
    {
        return ( GlideRequestOptions ) super.e();
    }

    @Override
    public b4.a_2 f()
    {
        return ( GlideRequestOptions ) super.f();
    }

    @Override
    public b4.a_2 g_5()
    {
        return ( GlideRequestOptions ) super.g_5();
    }

    @Override
    public b4.a_2 h( Class resourceClass )
    {
        return ( GlideRequestOptions ) super.h( resourceClass );
    }

    @Override
    public b4.a_2 j( k_2 strategy )
    {
        return ( GlideRequestOptions ) super.j( strategy );
    }

    @Override
    public b4.a_2 k( l_2 strategy )
    {
        return ( GlideRequestOptions ) super.k( strategy );
    }

    @Override
    public b4.a_2 l( int value )
    {
        return ( GlideRequestOptions ) super.l( value );
    }

    @Override
    public b4.a_2 n()
    {
        // Sets y on this object and returns it without calling the superclass n.
        y = true;
        return this;
    }

    @Override
    public b4.a_2 o( boolean enabled )
    {
        return ( GlideRequestOptions ) super.o( enabled );
    }

    @Override
    public b4.a_2 p()
    {
        return ( GlideRequestOptions ) super.p();
    }

    @Override
    public b4.a_2 q()
    {
        return ( GlideRequestOptions ) super.q();
    }

    @Override
    public b4.a_2 r()
    {
        return ( GlideRequestOptions ) super.r();
    }

    @Override
    public b4.a_2 t( int width, int height )
    {
        return ( GlideRequestOptions ) super.t( width, height );
    }

    @Override
    public b4.a_2 u( int value )
    {
        return ( GlideRequestOptions ) super.u( value );
    }

    @Override
    public b4.a_2 v( com.bumptech.glide.a_2 priority )
    {
        return ( GlideRequestOptions ) super.v( priority );
    }

    @Override
    public b4.a_2 x( e_2 option, Object value )
    {
        return ( GlideRequestOptions ) super.x( option, value );
    }

    @Override
    public b4.a_2 y( c_2 key )
    {
        return ( GlideRequestOptions ) super.y( key );
    }

    @Override
    public b4.a_2 z( boolean enabled )
    {
        return ( GlideRequestOptions ) super.z( enabled );
    }
}
