/*
 * Records one weigh-in: weight and unit, the previous weight and change percentage, an optional
 * photo, waist size and unit, notes, a date string and a modification time. Its fields map to the
 * database through single-letter keys, and the class is Parcelable. A static comparator sorts
 * entries chronologically by converting each date string to milliseconds.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.PropertyName;

import java.util.Comparator;
import java.util.Date;

public class WeightEntry implements Parcelable {

  @PropertyName(value = "id")
  public int id;

  @PropertyName(value = "a")
  public float weight;

  @PropertyName(value = "b")
  public int weightUnit;

  /**
   * previousWeight and changePercent are stored as given; nothing in this class computes them from
   * weight, and they have getters but no setters.
   */
  @PropertyName(value = "c")
  public float previousWeight;

  @PropertyName(value = "d")
  public float changePercent;

  @PropertyName(value = "e")
  public String photo;

  /**
   * dayNo has no accessor here and is read and written only through the public field.
   */
  @PropertyName(value = "f")
  public int dayNo;

  @PropertyName(value = "g")
  public float waist;

  @PropertyName(value = "h")
  public int waistUnit;

  @PropertyName(value = "l")
  public String notes;

  @PropertyName(value = "m")
  public String date;

  @PropertyName(value = "n")
  public long lastModifiedTime;

  // Orders entries by their date
  public static Comparator<WeightEntry> dateComparator = new Comparator<WeightEntry>() {
    // compare delegates to compareByDate; the comparator lives in a public static field that is
    // not final, so reassigning it changes the ordering for every caller that reads it.
    @Override
    public int compare(WeightEntry lhs, WeightEntry rhs) {
      return compareByDate(lhs, rhs);
    }

    // Wraps each millisecond value in a Date and compares those, which orders entries the same way
    // as comparing the two long values directly; for example 1000 against 2000 gives a negative
    // result, so the first entry sorts earlier.
    public int compareByDate(WeightEntry lhs, WeightEntry rhs) {
      return new Date(app.common.DateConverter.toMillis(lhs.date)).compareTo(new Date(app.common.DateConverter.toMillis(rhs.date)));
    }
  };

  public WeightEntry() {
  }

  public float getChangePercent() {
    return changePercent;
  }

  public String getDate() {
    return date;
  }

  public int getId() {
    return id;
  }

  public String getNotes() {
    return notes;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getPhoto() {
    return photo;
  }

  public float getPreviousWeight() {
    return previousWeight;
  }

  public float getWaist() {
    return waist;
  }

  public int getWaistUnit() {
    return waistUnit;
  }

  public float getWeight() {
    return weight;
  }

  public int getWeightUnit() {
    return weightUnit;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLastModifiedTime(long lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setWaist(float waist) {
    this.waist = waist;
  }

  public void setWaistUnit(int waistUnit) {
    this.waistUnit = waistUnit;
  }

  public void setWeight(float weight) {
    this.weight = weight;
  }

  public void setWeightUnit(int weightUnit) {
    this.weightUnit = weightUnit;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeFloat(this.weight);
    dest.writeInt(this.weightUnit);
    dest.writeFloat(this.previousWeight);
    dest.writeFloat(this.changePercent);
    dest.writeString(this.photo);
    dest.writeInt(this.dayNo);
    dest.writeFloat(this.waist);
    dest.writeInt(this.waistUnit);
    dest.writeString(this.notes);
    dest.writeString(this.date);
    dest.writeLong(this.lastModifiedTime);
  }

  protected WeightEntry(Parcel in) {
    this.id = in.readInt();
    this.weight = in.readFloat();
    this.weightUnit = in.readInt();
    this.previousWeight = in.readFloat();
    this.changePercent = in.readFloat();
    this.photo = in.readString();
    this.dayNo = in.readInt();
    this.waist = in.readFloat();
    this.waistUnit = in.readInt();
    this.notes = in.readString();
    this.date = in.readString();
    this.lastModifiedTime = in.readLong();
  }

  public static final Parcelable.Creator<WeightEntry> CREATOR = new Parcelable.Creator<WeightEntry>() {
    @Override
    public WeightEntry createFromParcel(Parcel source) {
      return new WeightEntry(source);
    }

    @Override
    public WeightEntry[] newArray(int size) {
      return new WeightEntry[size];
    }
  };
}
