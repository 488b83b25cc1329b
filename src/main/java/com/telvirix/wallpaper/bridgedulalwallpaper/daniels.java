/*
 * Pairs a long value with one bibhavasu record and has no behaviour of its own.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

public class daniels
{
    public long enjoy;

    public bibhavasu favor;
}
