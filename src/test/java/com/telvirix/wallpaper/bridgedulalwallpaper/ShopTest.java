/*
 * Checks shop's parse of a comma-separated eight-field ad record: total, rent, attention, bonus,
 * quantity, threshold, network name and unit code. Spaces are stripped from every field, the name
 * is lower-cased, and a quantity below 1 becomes 1. A record that has too few fields, or a blank
 * or non-numeric number field, leaves every field at zero or empty.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShopTest {
    /**
     * Joins the fields in parse order; name and code print as "" when empty.
     */
    static String fields(shop record) {
        return record.total + "," + record.rent + "," + record.attention + "," + record.bonus + "," + record.quantity + "," + record.threshold + "," + record.name + "," + record.code;
    }

    @Test
    public void parsesEightFieldsWithoutSpacesKeepingQuantityAtLeastOne() {
        // " 5, 300 ,3,..." loses its spaces, "Ad Mob" becomes "admob" and "unit a" becomes
        // "unita".
        assertEquals("5,300,3,2,7,11,admob,unita", fields(new shop(" 5, 300 ,3,2,7,11,Ad Mob,unit a")));
        // A quantity of -4 is raised to 1, and "g#p" is kept as it is.
        assertEquals("5,0,3,2,1,11,unity,g#p", fields(new shop("5,0,3,2,-4,11,unity,g#p")));
    }

    @Test
    public void shortNonNumericOrBlankRecordsLeaveEverythingEmpty() {
        String empty = "0,0,0,0,0,0,,";
        // Seven fields, or an empty eighth field, reset everything, including the valid numbers
        // before it.
        assertEquals(empty, fields(new shop("5,0,3,2,1,11,admob")));
        assertEquals(empty, fields(new shop("5,0,3,2,1,11,admob,")));
        assertEquals(empty, fields(new shop("5,x,3,2,1,11,admob,a")));
        assertEquals(empty, fields(new shop("5,0,3, ,1,11,admob,a")));
        assertEquals(empty, fields(new shop("5,0,3,2,,11,admob,a")));
        assertEquals(empty, fields(new shop("5,0,3,x,1,11,admob,a")));
        assertEquals(empty, fields(new shop("5,0,3,2,y,11,admob,a")));
        assertEquals(empty, fields(new shop("5,0,3,2,1, ,admob,a")));
    }
}
