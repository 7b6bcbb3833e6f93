package com.tencent.wxop.stat;

/**
 * The stats config an event is made with.
 */
public class f
{
}
