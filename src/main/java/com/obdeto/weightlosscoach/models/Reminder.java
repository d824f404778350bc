/*
 * Holds a reminder's type and a time of day as separate hour and minute ints, carried between
 * components through a Parcel.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Reminder implements Parcelable {

  /**
   * The fields are package-private, so code outside this package reaches them only through the
   * getters and setters.
   */
  int reminderType;
  int hour;
  int minute;

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public int getReminderType() {
    return reminderType;
  }

  public void setHour(int hour) {
    this.hour = hour;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void setMinute(int minute) {
    this.minute = minute;
  }

  public void setReminderType(int reminderType) {
    this.reminderType = reminderType;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written as type, hour, minute; for a 7:30 reminder the parcel holds the type, then 7, then
    // 30, and the constructor reads them back in that order.
    dest.writeInt(this.reminderType);
    dest.writeInt(this.hour);
    dest.writeInt(this.minute);
  }

  public Reminder() {
  }

  protected Reminder(Parcel in) {
    this.reminderType = in.readInt();
    this.hour = in.readInt();
    this.minute = in.readInt();
  }

  public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
    @Override
    public Reminder createFromParcel(Parcel source) {
      return new Reminder(source);
    }

    @Override
    public Reminder[] newArray(int size) {
      return new Reminder[size];
    }
  };
}
