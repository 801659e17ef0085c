/*
 * Declares a generic contract over a source T: a boolean check with options, and a sized call that
 * returns a Resource of Z; both may throw IOException.
 */
package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface f_2<T, Z> {
    boolean b(T t, Options options) throws IOException;

    Resource<Z> a(T t, int width, int height, Options options) throws IOException;
}
