/*
 * Stand-in for the app-open ad manager library (com.lazygeniouz.aoa), which no registry here
 * serves. Only the members this app calls; there is no ad server, so every load answers "no ad".
 */
package com.lazygeniouz.aoa.idelay;

public class InitialDelay {
    public static final InitialDelay NONE = new InitialDelay(0);
    public final long millis;

    public InitialDelay(long millis) {
        this.millis = millis;
    }
}
