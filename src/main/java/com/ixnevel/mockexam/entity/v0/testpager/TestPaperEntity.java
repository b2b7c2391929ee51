/*
 * Represents one node of a test paper as Gson maps it from JSON; nested nodes of the same type sit
 * in child, so a whole paper forms a tree. Besides the JSON fields, it holds references that are
 * filled in outside the JSON for the UI. Only some of these, namely sectionStr, description,
 * describeTitle, describeChilds, promptChilds and isPlayer, are written to a Parcel. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order and recurse into nested
 * TestPaperEntity values through CREATOR, so passing a node rebuilds its whole parcelled subtree.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 试卷实体
 */

public class TestPaperEntity implements Parcelable {

  @SerializedName("id") public String id;
  @SerializedName("created") public String created;
  @SerializedName("supid") public int supid;
  @SerializedName("level") public int level;
  @SerializedName("pid") public String pid;
  @SerializedName("pager_id") public String pagerId;
  @SerializedName("category") public int category;
  @SerializedName("module_id") public int moduleId;
  @SerializedName("area_type") public int areaType;
  @SerializedName("is_pager") public int isPager;
  @SerializedName("page_flag") public int pageFlag;
  @SerializedName("category_flag") public int categoryFlag;
  @SerializedName("flag") public String flag;
  /**
   * Starts as an empty string for new instances. The Parcel constructor overwrites it with
   * whatever was written, so a null set before parceling comes back as null.
   */
  @SerializedName("astring") public String astring = ""; // 题干附件

  @SerializedName("sense") public String sense;
  @SerializedName("sound_eng_pieces") public String soundEngPieces;
  @SerializedName("sound_eng") public String soundEng;
  @SerializedName("pic") public String pic;
  @SerializedName("answer") public String answer;
  /**
   * Parcelled with writeStringList and read back with createStringArrayList, whereas the
   * AnswersEntity list below uses writeTypedList and createTypedArrayList. Each kind of list needs
   * its matching pair of calls.
   */
  @SerializedName("answer") public List<String> answers; // 简答题答案
  @SerializedName("answer") public List<AnswersEntity> answero; // 口语答案

  @SerializedName("score") public String score; // 当前小题的分数
  @SerializedName("explained") public String explained; // 问号的内容

  @SerializedName("stitle_type") public int stitleType;
  @SerializedName("skey_point") public String skeyPoint;
  @SerializedName("skey_point") public List<AnswersEntity> skeyPoints;// 针对口语
  /**
   * These three timing values are doubles and cross the Parcel as doubles, so a fractional value
   * such as 1.5 is kept exactly as given.
   */
  @SerializedName("wait_time") public double waitTime;
  @SerializedName("answer_time") public double answerTime;
  @SerializedName("speriod_time") public String speriodTime;
  @SerializedName("playnumber") public int playnumber;
  @SerializedName("playtime") public double playtime;
  @SerializedName("display") public int display;
  @SerializedName("eng_url") public String engUrl;
  @SerializedName("sound_eng_url") public String soundEngUrl;
  @SerializedName("eng_pieces_url") public String engPiecesUrl;
  @SerializedName("pic_url") public String picUrl;
  @SerializedName("engine_text") public String engineText;
  @SerializedName("answerStr") public String answerStr;
  /**
   * Children use this same type, so parceling is recursive: each child writes its own fields and
   * then its own child list. The references followed while parceling (child, sectionStr,
   * description, describeChilds and promptChilds) must form a tree, because a cycle among them
   * would recurse without end.
   */
  @SerializedName("child") public List<TestPaperEntity> child;
  @SerializedName("prepare_load_list") public PrepareLoadListEntity prepareLoadList;
  @SerializedName("pager") public PagerEntity pager;

  //本地ActualUI需求字段
  public TestPaperEntity sectionStr;
  /**
   * Among the local fields, only sectionStr, promptChilds, describeChilds, describeTitle,
   * description and isPlayer are parcelled. This field, and every other local field not in that
   * list, comes back null or false after a Parcel round trip.
   */
  public TestPaperEntity bigQuestion;
  public TestPaperEntity promptFor174;
  public TestPaperEntity promptFor173;
  public List<TestPaperEntity> promptChilds;
  public List<TestPaperEntity> questionFor173;
  //小题中加入父级题干标题
  public TestPaperEntity bigQuestionDes;
  //小题中是否加入父级题干的View
  public boolean addViewFlag;
  public List<TestPaperEntity> describeChilds;
  /**
   * Starts empty for new instances. Parceling keeps whatever value it holds, including null.
   */
  public String describeTitle = "";
  public TestPaperEntity description;
  //PART4音频题单独的外层题干
  public TestPaperEntity bigQuestionDes2;
  //北京市OR广东省音频题干
  public TestPaperEntity bigQuestionDesBeijin;
  public boolean isPlayer;
  //当前题目对应的对话
  public TestPaperEntity dialogueFor171;
  public List<TestPaperEntity> questionFor171;
  //点读题(部分print)音频
  public TestPaperEntity audioQuestionDesFor106;
  //当前题目对应的原式
  public TestPaperEntity originalFor174;
  //当前题目对应的提示
  public TestPaperEntity questionFor174;
  //当前题目对应的填空题描所有小题
  public List<TestPaperEntity> questionDesFor161;

  /**
   * Prints only id, so nested children and the many other fields stay out of the output.
   */
  @Override public String toString() {
    return "TestPaperEntity{" + "id='" + id + '\'' + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * A Parcel stores values without names, so this sequence and the one in the Parcel constructor
   * must match exactly. For example, answer, answers and answero are written as a string, a string
   * list and a typed list, and are read back with readString, createStringArrayList and
   * createTypedArrayList in that order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.created);
    dest.writeInt(this.supid);
    dest.writeInt(this.level);
    dest.writeString(this.pid);
    dest.writeString(this.pagerId);
    dest.writeInt(this.category);
    dest.writeInt(this.moduleId);
    dest.writeInt(this.areaType);
    dest.writeInt(this.isPager);
    dest.writeInt(this.pageFlag);
    dest.writeInt(this.categoryFlag);
    dest.writeString(this.flag);
    dest.writeString(this.astring);
    dest.writeString(this.sense);
    dest.writeString(this.soundEngPieces);
    dest.writeString(this.soundEng);
    dest.writeString(this.pic);
    dest.writeString(this.answer);
    dest.writeStringList(this.answers);
    dest.writeTypedList(this.answero);
    dest.writeString(this.score);
    dest.writeString(this.explained);
    dest.writeInt(this.stitleType);
    dest.writeString(this.skeyPoint);
    dest.writeTypedList(this.skeyPoints);
    dest.writeDouble(this.waitTime);
    dest.writeDouble(this.answerTime);
    dest.writeString(this.speriodTime);
    dest.writeInt(this.playnumber);
    dest.writeDouble(this.playtime);
    dest.writeInt(this.display);
    dest.writeString(this.engUrl);
    dest.writeString(this.soundEngUrl);
    dest.writeString(this.engPiecesUrl);
    dest.writeString(this.picUrl);
    dest.writeString(this.engineText);
    dest.writeString(this.answerStr);
    // writeTypedList writes the list size and then each element through its own writeToParcel. For
    // a node with two children that each have one child, this writes 2, then the first child with
    // its own list of size 1, then the second child with its own list of size 1.
    dest.writeTypedList(this.child);
    dest.writeParcelable(this.prepareLoadList, flags);
    dest.writeParcelable(this.pager, flags);

    // From here on the writes cover the locally set fields rather than JSON ones. sectionStr and
    // description go through writeParcelable, which also records the class name, while the two
    // lists use writeTypedList.
    dest.writeParcelable(this.sectionStr, flags);
    dest.writeParcelable(this.description, flags);
    dest.writeString(this.describeTitle);
    dest.writeTypedList(this.describeChilds);
    dest.writeTypedList(this.promptChilds);
    dest.writeByte(this.isPlayer ? (byte) 1 : (byte) 0);
  }

  public TestPaperEntity() {
  }

  /**
   * Reads the fields in the exact order writeToParcel wrote them. A field added to one method must
   * be added at the same position in the other; otherwise every later read is misaligned.
   */
  protected TestPaperEntity(Parcel in) {
    this.id = in.readString();
    this.created = in.readString();
    this.supid = in.readInt();
    this.level = in.readInt();
    this.pid = in.readString();
    this.pagerId = in.readString();
    this.category = in.readInt();
    this.moduleId = in.readInt();
    this.areaType = in.readInt();
    this.isPager = in.readInt();
    this.pageFlag = in.readInt();
    this.categoryFlag = in.readInt();
    this.flag = in.readString();
    this.astring = in.readString();
    this.sense = in.readString();
    this.soundEngPieces = in.readString();
    this.soundEng = in.readString();
    this.pic = in.readString();
    this.answer = in.readString();
    this.answers = in.createStringArrayList();
    this.answero = in.createTypedArrayList(AnswersEntity.CREATOR);
    this.score = in.readString();
    this.explained = in.readString();
    this.stitleType = in.readInt();
    this.skeyPoint = in.readString();
    this.skeyPoints = in.createTypedArrayList(AnswersEntity.CREATOR);
    this.waitTime = in.readDouble();
    this.answerTime = in.readDouble();
    this.speriodTime = in.readString();
    this.playnumber = in.readInt();
    this.playtime = in.readDouble();
    this.display = in.readInt();
    this.engUrl = in.readString();
    this.soundEngUrl = in.readString();
    this.engPiecesUrl = in.readString();
    this.picUrl = in.readString();
    this.engineText = in.readString();
    this.answerStr = in.readString();
    // Nested children are rebuilt with this class's own CREATOR, so the recursion here mirrors the
    // one in writeToParcel.
    this.child = in.createTypedArrayList(TestPaperEntity.CREATOR);
    this.prepareLoadList =
        in.readParcelable(PrepareLoadListEntity.class.getClassLoader());
    this.pager = in.readParcelable(PagerEntity.class.getClassLoader());

    // readParcelable uses this class loader to resolve the class name stored by writeParcelable
    // and then calls that class's CREATOR. A null that was written comes back as null.
    this.sectionStr = in.readParcelable(TestPaperEntity.class.getClassLoader());
    this.description = in.readParcelable(TestPaperEntity.class.getClassLoader());
    this.describeTitle = in.readString();
    this.describeChilds = in.createTypedArrayList(TestPaperEntity.CREATOR);
    this.promptChilds = in.createTypedArrayList(TestPaperEntity.CREATOR);
    // Any non-zero byte reads as true, which matches the 1 written for true.
    this.isPlayer = in.readByte() != 0;
  }

  public static final Creator<TestPaperEntity> CREATOR = new Creator<TestPaperEntity>() {
    @Override public TestPaperEntity createFromParcel(Parcel source) {
      return new TestPaperEntity(source);
    }

    @Override public TestPaperEntity[] newArray(int size) {
      return new TestPaperEntity[size];
    }
  };
}
