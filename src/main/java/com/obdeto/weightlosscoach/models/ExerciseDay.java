/*
 * Holds one day of an exercise plan with its list of exercise items and a completed count, mapped
 * both to JSON through Gson and to the Firebase database through separate keys. The nested
 * ExerciseItem is itself Parcelable, so the day writes its list with writeTypedList and rebuilds
 * it with ExerciseItem.CREATOR.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExerciseDay implements Parcelable {

  /**
   * Gson uses the readable SerializedName key while the database uses the short PropertyName key,
   * so the same field appears under different names in JSON and in stored data; for example day is
   * "day" in JSON and "a" in the database.
   */
  @SerializedName("id")
  @PropertyName("id")
  public int id;

  @SerializedName("day")
  @PropertyName("a")
  public int day;

  @SerializedName("week")
  @PropertyName("b")
  public int week;

  @SerializedName("date")
  @PropertyName("c")
  public String date;

  @SerializedName("exercises")
  @PropertyName("d")
  public ArrayList<ExerciseItem> exercises;

  @SerializedName("completedCount")
  @PropertyName("e")
  public int completedCount;

  public static class ExerciseItem implements Parcelable {

    @SerializedName("actionId")
    @PropertyName("id")
    public int actionId;

    @SerializedName("actionName")
    @PropertyName("a")
    public String actionName;

    @SerializedName("actionDesc")
    @PropertyName("b")
    public String actionDesc;

    @SerializedName("actionTips")
    @PropertyName("c")
    public String actionTips;

    @SerializedName("time")
    @PropertyName("d")
    public int time;

    /**
     * Starts at 1 when an item is built through the no-argument constructor, so a JSON or database
     * record without this key keeps 1; the parcel constructor overwrites it with the written
     * value.
     */
    @SerializedName("mat")
    @PropertyName("e")
    public int mat = 1;

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.actionId);
      dest.writeString(this.actionName);
      dest.writeString(this.actionDesc);
      dest.writeString(this.actionTips);
      dest.writeInt(this.time);
      dest.writeInt(this.mat);
    }

    public ExerciseItem() {
    }

    protected ExerciseItem(Parcel in) {
      this.actionId = in.readInt();
      this.actionName = in.readString();
      this.actionDesc = in.readString();
      this.actionTips = in.readString();
      this.time = in.readInt();
      this.mat = in.readInt();
    }

    public static final Creator<ExerciseItem> CREATOR = new Creator<ExerciseItem>() {
      public ExerciseItem createFromParcel(Parcel source) {
        return new ExerciseItem(source);
      }

      public ExerciseItem[] newArray(int size) {
        return new ExerciseItem[size];
      }
    };
  }

  public ExerciseDay() {
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeInt(this.day);
    dest.writeInt(this.week);
    dest.writeString(this.date);
    // A null list is written as a length of -1, and createTypedArrayList then returns null, so
    // both null and empty lists come back the way they went in.
    dest.writeTypedList(this.exercises);
    dest.writeInt(this.completedCount);
  }

  protected ExerciseDay(Parcel in) {
    this.id = in.readInt();
    this.day = in.readInt();
    this.week = in.readInt();
    this.date = in.readString();
    this.exercises = in.createTypedArrayList(ExerciseItem.CREATOR);
    this.completedCount = in.readInt();
  }

  public static final Parcelable.Creator<ExerciseDay> CREATOR = new Parcelable.Creator<ExerciseDay>() {
    public ExerciseDay createFromParcel(Parcel source) {
      return new ExerciseDay(source);
    }

    public ExerciseDay[] newArray(int size) {
      return new ExerciseDay[size];
    }
  };
}
