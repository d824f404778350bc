/*
 * A plain holder for one profile record: public fields, one setter per field, no getters and no
 * checks. Whoever reads a record fills it through the setters, and consumers read the fields
 * directly.
 */
package entity;

/**
 * The profile stored by the older version of the app, as ProfileDao reads it for the migration.
 */
public class ProfileDetails {

    public int profileId;
    /**
     * This field is filled by setDisplayName; the field and its setter have different names.
     */
    public String name;
    public String emailId;
    public String profilePicture;
    /**
     * This field is filled by setInitialWeight.
     */
    public float weight;
    /**
     * This is an int unit code kept apart from the value, so weight and weightUnit must be read as
     * a pair. The same goes for recommendedWeight.
     */
    public int weightUnit;
    public float recommendedWeight;
    public int recommendedWeightUnit;
    public int wakeTime;
    /**
     * This is a boolean, while the matching database column is INTEGER, so the reader converts it.
     */
    public boolean vegetarian;
    public int purchaseStatus;
    /**
     * A long, so values beyond the int range fit.
     */
    public long lastModifiedTime;

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setDisplayName(String name) {
        this.name = name;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setInitialWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setRecommendedWeight(float recommendedWeight) {
        this.recommendedWeight = recommendedWeight;
    }

    public void setRecommendedWeightUnit(int recommendedWeightUnit) {
        this.recommendedWeightUnit = recommendedWeightUnit;
    }

    public void setWakeTime(int wakeTime) {
        this.wakeTime = wakeTime;
    }

    public void setVegetarian(boolean vegetarian) {
        this.vegetarian = vegetarian;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
