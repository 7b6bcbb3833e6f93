/*
 * Holds the two ints without checking them; load parses them from a "start-end" entry.
 */
package com.mt.pay;

/** A blackout range in minutes since midnight, both ends inclusive. */
public class TimeRange
{
  public final int start;
  public final int end;

  public TimeRange(int start, int end)
  {
    this.start = start;
    this.end = end;
  }
}
