/*
 * Holds one food item of a diet plan, mapped to JSON through Gson and passed between Android
 * components as a Parcelable; the parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, since a Parcel stores values by position only.
 */
package com.obdeto.weightlosscoach.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietFood implements Parcelable {

  /**
   * Gson writes this field under the key id and, when reading, also accepts foodType; the other
   * fields follow the same pattern of a short key plus a readable alternate.
   */
  @SerializedName(alternate = "foodType", value = "id")
  public int foodType;

  @SerializedName(alternate = "foodName", value = "a")
  public String foodName;

  @SerializedName(alternate = "mealType", value = "d")
  public int mealType;

  @SerializedName(alternate = "foodCompleted", value = "g")
  public boolean foodCompleted = false;

  public DietFood() {

  }

  public String getFoodName() {
    return foodName;
  }

  public int getMealType() {
    return mealType;
  }

  public boolean isFoodCompleted() {
    return foodCompleted;
  }

  public void setFoodCompleted(boolean foodCompleted) {
    this.foodCompleted = foodCompleted;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.foodType);
    dest.writeString(this.foodName);
    dest.writeInt(this.mealType);
    // The flag goes out as byte 1 for true and 0 for false, and the reader treats any nonzero byte
    // as true.
    dest.writeByte(this.foodCompleted ? (byte) 1 : (byte) 0);
  }

  protected DietFood(Parcel in) {
    this.foodType = in.readInt();
    this.foodName = in.readString();
    this.mealType = in.readInt();
    this.foodCompleted = in.readByte() != 0;
  }

  public static final Parcelable.Creator<DietFood> CREATOR = new Parcelable.Creator<DietFood>() {
    @Override
    public DietFood createFromParcel(Parcel source) {
      return new DietFood(source);
    }

    @Override
    public DietFood[] newArray(int size) {
      return new DietFood[size];
    }
  };
}
