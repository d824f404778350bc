/*
 * Holds a text note with a category and a timestamp, mapped to both JSON and the database under
 * the same short keys and passable between components through a Parcel.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class Note implements Parcelable {

  /**
   * Marked with Exclude so the database mapper does not treat this constant as a stored property.
   */
  @Exclude
  public static final int SAMPLE = -1;

  @SerializedName("id")
  @PropertyName("id")
  public int id;

  @SerializedName("a")
  @PropertyName("a")
  public String notes;

  @SerializedName("b")
  @PropertyName("b")
  public int category;

  @SerializedName("c")
  @PropertyName("c")
  public long dateTime;

  public int getCategory() {
    return category;
  }

  public long getDateTime() {
    return dateTime;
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

  public void setCategory(int category) {
    this.category = category;
  }

  public void setDateTime(long dateTime) {
    this.dateTime = dateTime;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order id, notes, category, dateTime must match the reads in the private
    // constructor, since a Parcel keeps no field names.
    dest.writeInt(this.id);
    dest.writeString(this.notes);
    dest.writeInt(this.category);
    dest.writeLong(this.dateTime);
  }

  public Note() {
  }

  /**
   * This constructor is private, unlike in the other models here, so outside code can rebuild a
   * Note from a parcel only through CREATOR.
   */
  private Note(Parcel in) {
    this.id = in.readInt();
    this.notes = in.readString();
    this.category = in.readInt();
    this.dateTime = in.readLong();
  }

  public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
    @Override
    public Note createFromParcel(Parcel source) {
      return new Note(source);
    }

    @Override
    public Note[] newArray(int size) {
      return new Note[size];
    }
  };
}
