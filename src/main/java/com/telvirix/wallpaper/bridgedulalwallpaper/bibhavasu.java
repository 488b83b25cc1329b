/*
 * Plain data holder whose public fields Gson fills from the JSON stored under the "kevalkumar"
 * preference; the activities read its mediation strings and comparison values.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

public class bibhavasu
{
    public long tolerance;

    public String infect;

    public long checklist;

    public String grille;

    public String spun;

    public String nishad;

    /**
     * Each mediation string is passed whole to a shop constructor; callers replace null with ""
     * first.
     */
    public String mediation41;

    public String mediation42;

    public String mediation31;

    public String mediation32;

    public String mediation21;

    public String mediation22;

    public String mediation11;

    public String mediation12;

    public long hurts;

    public long laptops;

    public long toronto;
}
