/*
 * Holds a user's profile: name, gender, age, picture reference, starting weight and its unit,
 * height and its unit, a vegetarian flag and a modification time. Its fields map to the database
 * through short keys, and it moves between components as a Parcelable. The parcel order differs
 * from the field declaration order, so any change must edit writeToParcel and the parcel
 * constructor together.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.PropertyName;

public class ProfileDetails implements Parcelable {

  @PropertyName("id")
  public int id;

  @PropertyName("a")
  public String displayName;

  @PropertyName("c")
  public int gender;

  /**
   * age, like height and heightUnit, has no getter or setter here, so code reads and writes it
   * through the public field.
   */
  @PropertyName("d")
  public int age;

  @PropertyName("e")
  public String profilePicture;

  @PropertyName("f")
  public float initialWeight;

  @PropertyName("g")
  public int initialWeightUnit;

  @PropertyName("h")
  public boolean vegetarian;

  @PropertyName("i")
  public int heightUnit;

  @PropertyName("x")
  public long lastModifiedTime;

  /**
   * Without a PropertyName annotation the database mapper uses the field name height as its key,
   * unlike the short keys of the other fields.
   */
  public float height;

  public ProfileDetails() {

  }

  public String getDisplayName() {
    return displayName;
  }

  public int getGender() {
    return gender;
  }

  public int getId() {
    return id;
  }

  public float getInitialWeight() {
    return initialWeight;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getInitialWeightUnit() {
    return initialWeightUnit;
  }

  public String getProfilePicture() {
    return profilePicture;
  }

  public boolean isVegetarian() {
    return vegetarian;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setInitialWeight(float initialWeight) {
    this.initialWeight = initialWeight;
  }

  public void setInitialWeightUnit(int initialWeightUnit) {
    this.initialWeightUnit = initialWeightUnit;
  }

  public void setLastModifiedTime(long lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public void setProfilePicture(String profilePicture) {
    this.profilePicture = profilePicture;
  }

  public void setVegetarian(boolean vegetarian) {
    this.vegetarian = vegetarian;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.displayName);
    dest.writeInt(this.gender);
    dest.writeInt(this.age);
    dest.writeString(this.profilePicture);
    dest.writeFloat(this.initialWeight);
    dest.writeInt(this.initialWeightUnit);
    // Height and its unit sit between the weight fields and the vegetarian flag, matching the
    // constructor's reads: id, name, gender, age, picture, weight, weight unit, height, height
    // unit, flag, time.
    dest.writeFloat(this.height);
    dest.writeInt(this.heightUnit);
    // Stored as byte 1 for true and 0 for false.
    dest.writeByte(this.vegetarian ? (byte) 1 : (byte) 0);
    dest.writeLong(this.lastModifiedTime);
  }

  protected ProfileDetails(Parcel in) {
    this.id = in.readInt();
    this.displayName = in.readString();
    this.gender = in.readInt();
    this.age = in.readInt();
    this.profilePicture = in.readString();
    this.initialWeight = in.readFloat();
    this.initialWeightUnit = in.readInt();
    this.height = in.readFloat();
    this.heightUnit = in.readInt();
    this.vegetarian = in.readByte() != 0;
    this.lastModifiedTime = in.readLong();
  }

  public static final Parcelable.Creator<ProfileDetails> CREATOR = new Parcelable.Creator<ProfileDetails>() {
    @Override
    public ProfileDetails createFromParcel(Parcel source) {
      return new ProfileDetails(source);
    }

    @Override
    public ProfileDetails[] newArray(int size) {
      return new ProfileDetails[size];
    }
  };
}
