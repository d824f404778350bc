/*
 * Holds an abstract class whose one static method, noOp, does nothing.
 */
package com.obdeto.weightlosscoach.receivers;

public abstract class VersionCompat {
    public static void noOp() {}
}
