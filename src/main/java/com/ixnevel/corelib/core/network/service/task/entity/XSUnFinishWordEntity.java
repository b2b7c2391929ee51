/*
 * Holds one word item read from JSON by Gson: an id, four category strings, five sense strings, a
 * picture string and three sound URL strings.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.annotations.SerializedName;

public class XSUnFinishWordEntity {
      public  int id;
      public  String category1;
      public String category2;
      public String category3;
      public String category4;
      public String astring;
      public String sense;
      public String sense1;
      public String sense2;
      public String sense3;
      public String sense4;
      /**
       * The annotation maps the snake_case JSON key onto this camelCase field.
       */
      @SerializedName("sound_eng_url")
      public  String soundEngUrl;
      public String pic;
      @SerializedName("sound_eng_male_url")
      public  String soundEngMaleUrl;
      @SerializedName("sound_eng_female_url")
      public  String soundEngFemaleUrl;
}
