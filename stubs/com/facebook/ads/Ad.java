// Stand-in for Facebook Audience Network's Ad: what its listener callbacks are about.
package com.facebook.ads;

public interface Ad {}
