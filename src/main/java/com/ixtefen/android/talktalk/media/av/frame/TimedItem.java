/*
 * Orders items by id read through UnsignedIntConverter, with index taking no part in the order.
 */
package com.ixtefen.android.talktalk.media.av.frame;

import com.ixtefen.android.talktalk.util.convert.UnsignedIntConverter;

public class TimedItem implements Comparable
{
    protected int id;
    protected int index;
  
    @Override
    public int compareTo(Object obj) {
        TimedItem video = (TimedItem) obj;
        return compareTimestamp(video);
    }
  
    public TimedItem(int id, int index) {
        this.id = id;
        this.index = index;
    }

  public long getTimestamp() {
    return UnsignedIntConverter.toUnsignedLong(id);
  }

  public int compareTimestamp(TimedItem obj) {
    long ts1 = this.getTimestamp();
    long ts2 = obj.getTimestamp();
    if (ts1 > ts2) return 1;
    else if (ts1 < ts2) return -1;

    return 0;
  }
}
