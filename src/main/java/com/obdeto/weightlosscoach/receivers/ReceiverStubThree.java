/*
 * Holds an empty abstract class with no members or behaviour.
 */
package com.obdeto.weightlosscoach.receivers;

public abstract class ReceiverStubThree {}
