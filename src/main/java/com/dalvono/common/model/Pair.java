/*
 * Holds two values of any types, set once in the constructor and read back unchanged; either may
 * be null.
 */
package com.dalvono.common.model;

/**
 * Two values kept together.
 */
public class Pair<F, S> {

    private final F mFirst;
    private final S mSecond;

    public Pair(F first, S second) {
        mFirst = first;
        mSecond = second;
    }

    public F getFirst() {
        return mFirst;
    }

    public S getSecond() {
        return mSecond;
    }
}
