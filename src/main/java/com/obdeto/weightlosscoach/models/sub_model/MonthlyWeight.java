package com.obdeto.weightlosscoach.models.sub_model;

/**
 * One calendar month of weight entries for the trends bar chart: the month's first entry time, the
 * summed weight and entry count, and their average in the given unit.
 */
public class MonthlyWeight {

    private long timestamp;
    private float totalWeight;
    private int count;
    private float averageWeight;
    private int weightUnit;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(float totalWeight) {
        this.totalWeight = totalWeight;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getAverageWeight() {
        return averageWeight;
    }

    public void setAverageWeight(float averageWeight) {
        this.averageWeight = averageWeight;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }
}
