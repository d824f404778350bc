/*
 * A mutable holder for one weight-tracker row: public fields and one setter each, with no getters
 * or checks. Derived figures such as bmi and fatMass are stored as given and are not computed here
 * from weight and height.
 */
package entity;

/**
 * A weight entry stored by the older version of the app, as its WeightTrackerDao reads it for the
 * migration.
 */
public class WeightTrackerEntry {

    public int weightTrackerId;
    public float weight;
    public int weightUnit;
    /**
     * Stored with each entry as given; nothing here looks it up from an earlier entry.
     */
    public float previousWeight;
    public float height;
    public int heightUnit;
    public int week;
    /**
     * Because the value is stored and not recomputed, a later setWeight or setHeight leaves it
     * unchanged.
     */
    public float bmi;
    public float fatMass;
    /**
     * All tags are one string, as the TEXT column holds them; any splitting is up to the reader.
     */
    public String tags;
    public String comments;
    /**
     * A long, so values beyond the int range fit. This is a separate field from lastModifiedTime.
     */
    public long weightDateTime;
    public long lastModifiedTime;

    public void setWeightTrackerId(int weightTrackerId) {
        this.weightTrackerId = weightTrackerId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setPreviousWeight(float previousWeight) {
        this.previousWeight = previousWeight;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public void setFatMass(float fatMass) {
        this.fatMass = fatMass;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setWeightDateTime(long weightDateTime) {
        this.weightDateTime = weightDateTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
