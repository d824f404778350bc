/*
 * Holds one day of a weekly diet plan, keyed by week and day number, with separate vegetarian and
 * non-vegetarian food item text, notes, a vegetarian choice, and liquid-day and completion flags.
 * The Firebase Realtime Database maps its public fields through short property keys, while the
 * Parcelable methods let it travel inside intents or bundles. writeToParcel and the parcel
 * constructor must keep the same field order, because a Parcel records no field names and a
 * mismatch silently shifts every later value.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

public class DietWeekDay implements Parcelable {

  /**
   * These int codes are marked Exclude so the database mapper skips them; they are 0, 1 and 2, and
   * the vegetarian field starts at 0, the same value as AS_IN_PROFILE.
   */
  @Exclude
  public static final int AS_IN_PROFILE = 0;

  @Exclude
  public static final int VEGETARIAN = 1;

  @Exclude
  public static final int NON_VEGETARIAN = 2;

  /**
   * Each field is stored in the database under the key given in PropertyName, so renaming a Java
   * field keeps stored data readable, but changing a key leaves existing records under the old key
   * unread.
   */
  @PropertyName("id")
  public int id;

  @PropertyName("a")
  public int weekNo;

  @PropertyName("b")
  public int dayNo;

  @PropertyName("c")
  public String date;

  @PropertyName("j")
  public String dayVeganFoodItems;

  @PropertyName("k")
  public String dayNonVeganFoodItems;

  @PropertyName("l")
  public String notes;

  @PropertyName("m")
  public int vegetarian;

  @PropertyName("n")
  public boolean liquidDay = false;

  @PropertyName("o")
  public boolean dayCompleted = false;

  /**
   * A long timestamp with a setter but no getter, so reads go through the public field.
   */
  @PropertyName("p")
  public long lastModifiedTime;

  public DietWeekDay() {

  }

  public String getDate() {
    return date;
  }

  public int getDayNo() {
    return dayNo;
  }

  public String getDayNonVeganFoodItems() {
    return dayNonVeganFoodItems;
  }

  public String getDayVeganFoodItems() {
    return dayVeganFoodItems;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getId() {
    return id;
  }

  public String getNotes() {
    return notes;
  }

  public int getVegetarian() {
    return vegetarian;
  }

  public int getWeekNo() {
    return weekNo;
  }

  public boolean isDayCompleted() {
    return dayCompleted;
  }

  public boolean isLiquidDay() {
    return liquidDay;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDayCompleted(boolean dayCompleted) {
    this.dayCompleted = dayCompleted;
  }

  public void setDayNo(int dayNo) {
    this.dayNo = dayNo;
  }

  public void setDayNonVeganFoodItems(String dayNonVeganFoodItems) {
    this.dayNonVeganFoodItems = dayNonVeganFoodItems;
  }

  public void setDayVeganFoodItems(String dayVeganFoodItems) {
    this.dayVeganFoodItems = dayVeganFoodItems;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLastModifiedTime(long lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public void setLiquidDay(boolean liquidDay) {
    this.liquidDay = liquidDay;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setVegetarian(int vegetarian) {
    this.vegetarian = vegetarian;
  }

  public void setWeekNo(int weekNo) {
    this.weekNo = weekNo;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeInt(this.weekNo);
    dest.writeInt(this.dayNo);
    dest.writeString(this.date);
    dest.writeString(this.dayVeganFoodItems);
    dest.writeString(this.dayNonVeganFoodItems);
    dest.writeString(this.notes);
    dest.writeInt(this.vegetarian);
    // Both flags go out as byte 1 or 0 and are read back in the same order, liquidDay first, so
    // swapping these two writes would swap the flags on the receiving side.
    dest.writeByte(this.liquidDay ? (byte) 1 : (byte) 0);
    dest.writeByte(this.dayCompleted ? (byte) 1 : (byte) 0);
    dest.writeLong(this.lastModifiedTime);
  }

  protected DietWeekDay(Parcel in) {
    this.id = in.readInt();
    this.weekNo = in.readInt();
    this.dayNo = in.readInt();
    this.date = in.readString();
    this.dayVeganFoodItems = in.readString();
    this.dayNonVeganFoodItems = in.readString();
    this.notes = in.readString();
    this.vegetarian = in.readInt();
    this.liquidDay = in.readByte() != 0;
    this.dayCompleted = in.readByte() != 0;
    this.lastModifiedTime = in.readLong();
  }

  public static final Parcelable.Creator<DietWeekDay> CREATOR = new Parcelable.Creator<DietWeekDay>() {
    @Override
    public DietWeekDay createFromParcel(Parcel source) {
      return new DietWeekDay(source);
    }

    @Override
    public DietWeekDay[] newArray(int size) {
      return new DietWeekDay[size];
    }
  };
}
