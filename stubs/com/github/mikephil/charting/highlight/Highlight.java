/*
 * Stand-in for MPAndroidChart's Highlight (library not served): the touched value handed to a
 * marker; the stand-in draws nothing, so it carries no fields.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
