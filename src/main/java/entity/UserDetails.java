/*
 * A mutable holder for one user record: public fields with a setter each, and getDateOfBirth as
 * the only getter. Nothing is checked or derived here, so age and dateOfBirth agree only if
 * whoever fills the object keeps them in step.
 */
package entity;

/**
 * The user's body details stored by the older version of the app, as UserDao reads them for the
 * migration.
 */
public class UserDetails {

    public int userId;
    public String name;
    public int gender;
    /**
     * A long, matching the INTEGER column; no time unit is fixed by this class.
     */
    public long dateOfBirth;
    /**
     * USER_DETAILS has no age column, so this field is set only when a caller works the age out
     * and calls setAge; otherwise it stays 0.
     */
    public int age;
    /**
     * Each measurement pairs a float value with an int unit code: height with heightUnit, weight
     * with weightUnit, waist with waistUnit and hip with hipUnit.
     */
    public float height;
    public int heightUnit;
    public float weight;
    public int weightUnit;
    /**
     * This is an id from the KEY_WEIGHT_ID column, separate from the weight value.
     */
    public int weightId;
    public float waist;
    public int waistUnit;
    public float hip;
    public int hipUnit;
    /**
     * An int code whose scale is set by whoever writes it; this class does not limit it.
     */
    public int activityLevel;
    public long lastModifiedTime;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * This is the only getter; all other fields are read directly.
     */
    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setWeightId(int weightId) {
        this.weightId = weightId;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public void setWaistUnit(int waistUnit) {
        this.waistUnit = waistUnit;
    }

    public void setHip(float hip) {
        this.hip = hip;
    }

    public void setHipUnit(int hipUnit) {
        this.hipUnit = hipUnit;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
