/*
 * Holds one node of a test paper in public fields that callers read and assign directly, with
 * further nodes nested in child and in several other TestPaperEntity fields. Gson fills the
 * annotated fields from JSON and skips the transient ones. writeToParcel and the protected Parcel
 * constructor flatten and rebuild an object, including each nested node, through CREATOR. The two
 * Parcel methods follow one shared field order, so a change to either must be made to both at the
 * same position.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestPaperEntity implements Parcelable {
    @SerializedName("id") public String id;
    @SerializedName("created") public String created;
    // 主id
    @SerializedName("supid") public int supid;
    // 级别
    @SerializedName("level") public int level;
    // 父id
    @SerializedName("pid") public String pid;
    @SerializedName("pager_id") public String pagerId;
    // 类型
    @SerializedName("category") public int category;
    // 关联模块id
    @SerializedName("module_id") public int moduleId;
    @SerializedName("area_type") public int areaType;
    // 是否是套题
    @SerializedName("is_pager") public int isPager;
    // 题目类型
    @SerializedName("page_flag") public int pageFlag;
    @SerializedName("category_flag") public int categoryFlag;
    @SerializedName("flag") public String flag;
    /**
     * Gson builds objects through the public no-argument constructor, so this empty string is
     * already set and stays when the JSON has no "astring" key.
     */
    @SerializedName("astring") public String astring = "";
    // 题目
    @SerializedName("sense") public String sense;
    // 男音标题内容
    @SerializedName("sound_eng_pieces") public String soundEngPieces;
    // 男音
    @SerializedName("sound_eng") public String soundEng;
    // 图片
    @SerializedName("pic") public String pic;
    /**
     * The key "answer" is parsed by Gson into answer only. Gson rejects a class that declares the
     * same serialized name twice, so answers and answero are transient and Gson skips them.
     */
    @SerializedName("answer") public String answer;
    public transient List<String> answers;
    public transient List<AnswersEntity> answero;
    //得分
    @SerializedName("score") public String score;
    // 解释
    @SerializedName("explained") public String explained;
    @SerializedName("stitle_type") public int stitleType;
    @SerializedName("skey_point") public String skeyPoint;
    /**
     * Transient so Gson skips it; the key "skey_point" is parsed into skeyPoint only, as with the
     * "answer" fields.
     */
    public transient List<AnswersEntity> skeyPoints;

    /**
     * The three timing values are doubles on both sides of the Parcel; changing one to another
     * type means changing its writeDouble and readDouble together.
     */
    @SerializedName("wait_time") public double waitTime;
    @SerializedName("answer_time") public double answerTime;
    @SerializedName("speriod_time") public String speriodTime;
    @SerializedName("playnumber") public int playnumber;
    @SerializedName("playtime") public double playtime;
    @SerializedName("display") public int display;
    // 英音url
    @SerializedName("eng_url") public String engUrl;
    // 男音url
    @SerializedName("sound_eng_url") public String soundEngUrl;
    @SerializedName("eng_pieces_url") public String engPiecesUrl;
    @SerializedName("pic_url") public String picUrl;
    @SerializedName("engine_text") public String engineText;
    @SerializedName("answerStr") public String answerStr;

    // 子题列表
    @SerializedName("child") public List<TestPaperEntity> child;
    // 资源预加载
    @SerializedName("prepare_load_list") public PrepareLoadListEntity prepareLoadList;

    @SerializedName("pager") public PagerEntity pager;

    // 该参数没有放到接口中，作为自定义使用；
    public TestPaperEntity sectionStr;

    // 该参数没有放到接口中，作为自定义使用；
    public TestPaperEntity description;

    public String describeTitle = "";

    public List<TestPaperEntity> describeChilds;

    public List<TestPaperEntity> promptChilds;

    /**
     * The fields from addViewFlag through audioQuestionDesFor106 carry no annotation and are not
     * written by writeToParcel, so an object rebuilt from a Parcel has them as false or null.
     */
    public boolean addViewFlag;

    public List<TestPaperEntity> questionDesFor161;
    public TestPaperEntity promptFor173;
    public List<TestPaperEntity> questionFor173;
    public TestPaperEntity originalFor174;
    public TestPaperEntity promptFor174;
    public TestPaperEntity questionFor174;
    // 对话
    public TestPaperEntity dialogueFor171;
    // 提问
    public List<TestPaperEntity> questionFor171;
    public TestPaperEntity bigQuestion;
    public TestPaperEntity bigQuestionDes;
    public TestPaperEntity bigQuestionDes2;

    public TestPaperEntity bigQuestionDesBeijin;

    public TestPaperEntity audioQuestionDesFor106;

    /**
     * Unlike the fields just above, isPlayer is parcelled, as the last value, in one byte.
     */
    public boolean isPlayer;

    public TestPaperEntity() {
    }

    @Override
    public String toString() {
        // Shows only id; for id "7" it returns TestPaperEntity{id='7'}, and a null id shows as
        // 'null'.
        return "TestPaperEntity{" + "id='" + id + '\'' + '}';
    }

    @Override public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Each write here must match the read at the same position in the Parcel constructor, in both
     * order and type; one extra or swapped call shifts every later field onto the wrong bytes.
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
        // Null lists are allowed: writeStringList and writeTypedList mark them as absent, and the
        // create calls in the constructor give null back.
        dest.writeStringList(this.answers);
        // Elements are written with AnswersEntity's own writeToParcel, so reading them needs
        // AnswersEntity.CREATOR, which is what the constructor uses.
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
        // Writing recurses into each child and its children, so the child lists must form a tree
        // without cycles, and the Parcel grows with the whole subtree.
        dest.writeTypedList(this.child);
        // writeParcelable records the class name before the data, so the read side needs a class
        // loader that can find that class; a null value is written as such and read back as null.
        dest.writeParcelable(this.prepareLoadList, flags);
        dest.writeParcelable(this.pager, flags);
        dest.writeParcelable(this.sectionStr, flags);
        dest.writeParcelable(this.description, flags);
        dest.writeString(this.describeTitle);
        dest.writeTypedList(this.describeChilds);
        dest.writeTypedList(this.promptChilds);
        // true is written as 1 and false as 0; the constructor reads any non-zero byte as true.
        dest.writeByte(this.isPlayer ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected, so code outside the package and its subclasses gets instances from a Parcel only
     * through CREATOR.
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
        // Using this class's own CREATOR sends each child back through this constructor, so the
        // whole subtree comes back in one call.
        this.child = in.createTypedArrayList(CREATOR);
        this.prepareLoadList = in.readParcelable(PrepareLoadListEntity.class.getClassLoader());
        this.pager = in.readParcelable(PagerEntity.class.getClassLoader());
        this.sectionStr = in.readParcelable(TestPaperEntity.class.getClassLoader());
        this.description = in.readParcelable(TestPaperEntity.class.getClassLoader());
        this.describeTitle = in.readString();
        this.describeChilds = in.createTypedArrayList(CREATOR);
        this.promptChilds = in.createTypedArrayList(CREATOR);
        this.isPlayer = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name when unparcelling; newArray gives an array of
     * the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<TestPaperEntity> CREATOR =
            new Parcelable.Creator<TestPaperEntity>() {
                @Override
                public TestPaperEntity createFromParcel(Parcel source) {
                    return new TestPaperEntity(source);
                }

                @Override
                public TestPaperEntity[] newArray(int size) {
                    return new TestPaperEntity[size];
                }
            };
}
