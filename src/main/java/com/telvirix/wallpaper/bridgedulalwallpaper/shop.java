/*
 * Parses one comma-separated record into six long fields and two strings, using isNumeric to vet
 * fields 0 to 5 before any Long.parseLong call, so the constructor never throws on bad numbers. A
 * record with fewer than eight fields, or a non-numeric field among the first six, leaves every
 * number at 0 and both strings empty. Callers can spot such a record by quantity 0, since a parsed
 * one always has quantity of at least 1.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

public class shop {
    long total;
    long rent;
    long attention;
    long bonus;
    long quantity;
    long threshold;
    String name;
    String code;
    public shop(String shp){
        // split drops trailing empty pieces, so "1,2,3,4,5,6,a," gives seven pieces and fails the
        // check below. Pieces past the eighth are ignored. A null shp throws NullPointerException.
        String[] split = shp.split(",");
        if (split.length > 7) {
            boolean valid = true;
            // All spaces are stripped before each check and parse, so " 12 " reads as 12. Fields
            // 0 to 5 must all be numbers.
            if  (! (isNumeric(split[0].replace(" ", "") ) && isNumeric(split[1].replace(" ", "") ) && isNumeric(split[2].replace(" ", "") ) ) )valid = false;
            if (! isNumeric(split[3].replace(" ", "") ) ) valid = false;
            if (! isNumeric(split[4].replace(" ", "") ) ) valid = false;
            if (! isNumeric(split[5].replace(" ", "") ) ) valid = false;
            if (valid){
                this.total = Long.parseLong( split[0].replace(" ", "") );
                this.rent = Long.parseLong( split[1].replace(" ", "") );
                this.attention = Long.parseLong( split[2].replace(" ", "") );
                this.bonus = Long.parseLong( split[3].replace(" ", "") );
                this.quantity = Long.parseLong( split[4].replace(" ", "") );
                // Example: "100,5,2,0,0,10,Gold Pack,g1" stores quantity 1, not 0, and name
                // "goldpack".
                if (this.quantity  < 1) this.quantity  = 1;
                this.threshold = Long.parseLong( split[5].replace(" ", "") );
                this.name = split[6].replace(" ", "").toLowerCase() ;
                this.code = split[7].replace(" ", "");
            }
            else {
                this.total =0;
                this.rent = 0;
                this.attention = 0;
                this.bonus = 0;
                this.quantity = 0;
                this.threshold = 0;
                this.name = "" ;
                this.code = "";
           }
        }else {
            this.total =0;
            this.rent = 0;
            this.attention = 0;
            this.bonus = 0;
            this.quantity = 0;
            this.threshold = 0;
            this.name = "" ;
            this.code = "";
        }
    }
    /**
     * True for any string Long.parseLong accepts, including a leading "-" or "+". False for the
     * empty string or a value beyond the long range.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
