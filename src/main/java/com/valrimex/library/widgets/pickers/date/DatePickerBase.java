/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.valrimex.library.widgets.pickers.date;

public abstract class DatePickerBase {

}
