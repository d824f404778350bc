package com.obdeto.weightlosscoach.models.sub_model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of assets/exercises/file_data.json: the video file that belongs to an exercise action.
 */
public class ActionFile {

  @SerializedName("actionId")
  public int actionId;

  @SerializedName("fileId")
  public String fileId;
}
