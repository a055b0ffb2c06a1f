/*
 * Declares a counter that reports its count and advances by a given amount.
 */
package com.b.a.a.protocol;

public interface Sequencer {

    int getCount();

    int advance(int adv);
}
