/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.obdeto.weightlosscoach.models;

public abstract class BaseModel {

}
