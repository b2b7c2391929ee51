/*
 * Flattens a tree of TestPaperEntity nodes into the flat list mFinalTestPaperL, which the caller
 * supplies and then reads in order. The root's children are big questions; each big question's
 * children hold title, prompt, dialogue and answer nodes, told apart by stitleType and grouped by
 * category and categoryFlag. createBaseViewForChild strips and formats each big question's leading
 * title, picks a node whose category decides the branch, and hands the children to one of the
 * convert methods. Those methods link each item back to its big question and description, mark the
 * first item of a group with isPlayer, and append it to the shared list. Nodes are edited in
 * place: text is prefixed, ids are rewritten and child lists are shortened or replaced, so a tree
 * should go through the builder only once.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.text.TextUtils;
import android.util.Log;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one input root and one output list; every convert method appends straight into the output
 * list, so the order of calls below is the order of entries the caller sees.
 */
public class TPDatasAnalysisController {
    private static final String TAG = "DatasAnalysisController";
    /**
     * Root whose child list holds the big questions; when it is null both public builders return
     * without touching the output list.
     */
    private TestPaperEntity mBigPartL;
    /**
     * Output list owned by the caller; nothing here clears it, so a second build appends after the
     * first build's entries.
     */
    private List<TestPaperEntity> mFinalTestPaperL;

    public TPDatasAnalysisController(TestPaperEntity bigPartL, List<TestPaperEntity> finalTestPaperL) {
        this.mBigPartL = bigPartL;
        this.mFinalTestPaperL = finalTestPaperL;
    }

    /**
     * Only the first entry of sectionStr decides the branch for the whole section. Only category
     * 161 converts anything; the other labelled categories just log, so their items never reach
     * the output list on this path.
     */
    private void buildQuestion(TestPaperEntity parent, List<TestPaperEntity> sectionStr) {
        if (sectionStr != null && sectionStr.size() > 0) {
            TestPaperEntity question = sectionStr.get(0);
            if (question != null) {
                switch (question.category) {
                    case 106:
                        //选择题
                        Log.w(TAG, "106 -- 选择题：" + question.id);

                        break;
                    case 160:
                        //朗读
                        Log.w(TAG, "160 -- 口语朗读：" + question.id);
                        break;
                    case 161:
                        //情景问答
                        Log.w(TAG, "161 -- 情景问答：" + question.id);
                        convertFor161(parent, sectionStr);
                        break;
                    case 162:
                        //口头表达
                        Log.w(TAG, "162 -- 口头表达：" + question.id);

                        break;

                }
            }
        }

    }

    /**
     * Sorts the children of bigQuestionDes by stitleType: 3 is the title (the last one wins, and
     * bigQuestionDes itself is used if there is none), 2 goes to a description list, 5 goes to the
     * item list. Each item then points at parent, the title and the shared description list.
     */
    private void converFor161with171(TestPaperEntity parent, TestPaperEntity bigQuestionDes) {
        List<TestPaperEntity> questionList = new ArrayList<TestPaperEntity>();
        List<TestPaperEntity> questionDesL = new ArrayList<TestPaperEntity>();
        List<TestPaperEntity> questionChilds = bigQuestionDes.child;
        TestPaperEntity title = bigQuestionDes;
        if (null != questionChilds && questionChilds.size() > 0) {
            for (int j = 0; j < questionChilds.size(); j++) {
                TestPaperEntity childQuestion = questionChilds.get(j);
                if (childQuestion != null) {

                    if (childQuestion.stitleType == 3) {
                        //标题
                        title = childQuestion;
                    }
                    if (childQuestion.stitleType == 2) {
                        //小题的题目
                        childQuestion.isPlayer = (j == 0);
                        questionDesL.add(childQuestion);
                    }
                    if (childQuestion.stitleType == 5) {
                        //小题的选项
                        questionList.add(childQuestion);
                    }
                }
            }
        }
        if (questionList.size() > 0) {
            for (int i = 0; i < questionList.size(); i++) {
                TestPaperEntity question = questionList.get(i);
                if (question != null) {
                    question.bigQuestion = parent;
                    question.bigQuestionDes = title;
                    question.questionDesFor161 = questionDesL;
                    // Only the first item gets isPlayer; with children [3, 2, 5, 5] the item at j
                    // = 2 is true and the one at j = 3 is false.
                    question.isPlayer = (i == 0);
                }
                // The add sits outside the null check, so a null entry is still appended.
                mFinalTestPaperL.add(question);
                Log.w(TAG, "question: " + question);
            }
        }
    }

    /**
     * 选择题
     *
     * @param bigQuestion
     * @param questionChilds
     * @param bigQuestionDescription
     */
    private void convertChoiceQuestionsDatasFor106(TestPaperEntity bigQuestion, List<TestPaperEntity> questionChilds, TestPaperEntity bigQuestionDescription) {
        // Any stitleType other than 21 on the dispatch node turns each child into one flat entry;
        // type 21 keeps each child as a group and rebuilds its child list. Both loops read
        // questionChilds without a null check, so the list must not be null.
        if (bigQuestion.stitleType != 21) {
            for (int i = 0; i < questionChilds.size(); i++) {
                TestPaperEntity itemData = questionChilds.get(i);
                itemData.isPlayer = (i == 0);
                itemData.description = bigQuestionDescription;
                //选项前加上序号
                itemData.astring = itemData.flag + ". " + itemData.astring;
                // Every child is forced to category 106 whatever it held before.
                itemData.category = 106;
                mFinalTestPaperL.add(itemData);
                Log.w(TAG, "smallQuestionL: " + itemData.isPlayer);
            }
        } else {
            for (int i = 0; i < questionChilds.size(); i++) {
                TestPaperEntity itemData = questionChilds.get(i);
                itemData.description = bigQuestionDescription;
                itemData.isPlayer = (i == 0);
                List<TestPaperEntity> newChild = new ArrayList<TestPaperEntity>();
                if (itemData.stitleType == 3) {
                    newChild.add(itemData);
                } else if (itemData.stitleType == 21) {
                    List<TestPaperEntity> child = itemData.child;
                    TestPaperEntity quesTitle = null;
                    // Type-6 nodes act as the prompt for the options that follow them. For [6 Q1,
                    // 5 A, 5 B, 6 Q2, 5 C], A and B get Q1 as description and C gets Q2; an option
                    // that comes before any type-6 node gets null.
                    for (int j = 0; j < child.size(); j++) {
                        TestPaperEntity choice = child.get(j);
                        if (choice.stitleType == 6) {
                            //提问的title
                            quesTitle = choice;
                        } else {
                            //选项
                            choice.description = quesTitle;
                            //选项前加上序号
                            choice.astring = choice.flag + ". " + choice.astring;
                            newChild.add(choice);
                        }
                    }
                }
                // The rebuilt list drops the type-6 prompt nodes from the item's children; they
                // stay reachable only through the options' description field.
                itemData.child = newChild;
                mFinalTestPaperL.add(itemData);
            }
        }
        Log.w(TAG, "convertChoiceQuestionsDatasFor106");
    }

    /**
     * Handles each entry in turn by categoryFlag. 0 is a single scenario item, 1 a combined one
     * that also emits a separate title entry, 161010 a dialogue set, and any other flag is sent
     * one by one to convertFor173. Null entries are skipped.
     */
    private void convertFor161(TestPaperEntity parentQuestion, List<TestPaperEntity> sectionStr) {
        if (null != sectionStr && sectionStr.size() > 0) {
            for (int i = 0; i < sectionStr.size(); ++i) {
                TestPaperEntity questionZhu = sectionStr.get(i);
                if (questionZhu != null) {
                    if (questionZhu.categoryFlag == 0) {
                        //情景单题目
                        List<TestPaperEntity> questionList = new ArrayList<TestPaperEntity>();
                        List<TestPaperEntity> questionDesL = new ArrayList<TestPaperEntity>();
                        List<TestPaperEntity> quesChilds = questionZhu.child;
                        // Stays null when no child has stitleType 3; if there are several, the
                        // last one wins for every item.
                        TestPaperEntity title = null;
                        if (null != quesChilds && quesChilds.size() > 0) {
                            for (int j = 0; j < quesChilds.size(); j++) {
                                TestPaperEntity childQuestion = quesChilds.get(j);
                                if (childQuestion != null) {

                                    if (childQuestion.stitleType == 3) {
                                        //标题
                                        title = childQuestion;
                                    }
                                    if (childQuestion.stitleType == 2) {
                                        //小题的题目
                                        questionDesL.add(childQuestion);
                                    }
                                    if (childQuestion.stitleType == 5) {
                                        //小题的选项
                                        questionList.add(childQuestion);
                                    }
                                }
                            }
                        }
                        // All items of this entry share one description list object, and only the
                        // first item (m == 0) is marked to play.
                        if (questionList.size() > 0) {
                            for (int m = 0; m < questionList.size(); m++) {
                                TestPaperEntity question = questionList.get(m);
                                if (question != null) {
                                    question.bigQuestion = parentQuestion;
                                    question.bigQuestionDes = title;
                                    question.questionDesFor161 = questionDesL;
                                    question.isPlayer = (m == 0);
                                }
                                mFinalTestPaperL.add(question);
                                Log.w(TAG, "question: " + question);
                            }
                        }
                    } else if (questionZhu.categoryFlag == 1) {
                        //情景组合题目
                        List<TestPaperEntity> questionList = new ArrayList<TestPaperEntity>();
                        List<TestPaperEntity> questionDesL = new ArrayList<TestPaperEntity>();
                        List<TestPaperEntity> quesChilds = questionZhu.child;
                        TestPaperEntity title = null;
                        if (null != quesChilds && quesChilds.size() > 0) {
                            for (int j = 0; j < quesChilds.size(); j++) {
                                TestPaperEntity childQuestion = quesChilds.get(j);
                                if (childQuestion != null) {

                                    // A synthetic title entry is appended at once, and the items
                                    // only after the loop ends, so the title always comes first.
                                    // Children [3, 2, 5, 5] yield [title entry, item, item].
                                    if (childQuestion.stitleType == 3) {
                                        //标题
                                        title = childQuestion;
                                        //单独添加一个标题项
                                        TestPaperEntity questionTitle = new TestPaperEntity();
                                        questionTitle.bigQuestion = parentQuestion;
                                        questionTitle.bigQuestionDes = title;
                                        questionTitle.categoryFlag = questionZhu.categoryFlag;
                                        questionTitle.category = 161;
                                        // The synthetic title entry is always marked to play and
                                        // tagged 161 with the parent's categoryFlag, so later code
                                        // can tell it from the items.
                                        questionTitle.isPlayer = true;
                                        mFinalTestPaperL.add(questionTitle);
                                    }
                                    if (childQuestion.stitleType == 2) {
                                        //小题的题目
                                        questionDesL.add(childQuestion);
                                    }
                                    if (childQuestion.stitleType == 5) {
                                        //小题的选项
                                        questionList.add(childQuestion);
                                    }
                                }
                            }
                        }
                        if (questionList.size() > 0) {
                            for (int m = 0; m < questionList.size(); m++) {
                                TestPaperEntity question = questionList.get(m);
                                if (question != null) {
                                    question.bigQuestion = parentQuestion;
                                    question.bigQuestionDes = title;
                                    question.questionDesFor161 = questionDesL;
                                    question.isPlayer = (m == 0);
                                }
                                mFinalTestPaperL.add(question);
                                Log.w(TAG, "question: " + question);
                            }
                        }
                    } else if (questionZhu.categoryFlag == 161010) {
                        //情景组合对话
                        TestPaperEntity bigQuestionDes = null;
                        if (questionZhu.stitleType == 21) {
                            bigQuestionDes = questionZhu;
                        }
                        List<TestPaperEntity> questionList = new ArrayList<TestPaperEntity>();
                        List<TestPaperEntity> questionDesL = new ArrayList<TestPaperEntity>();
                        List<TestPaperEntity> quesChilds = questionZhu.child;
                        TestPaperEntity title = null;
                        TestPaperEntity dialogue = null;
                        if (null != quesChilds && quesChilds.size() > 0) {
                            for (int j = 0; j < quesChilds.size(); j++) {
                                TestPaperEntity childQuestion = quesChilds.get(j);
                                if (childQuestion != null) {

                                    if (childQuestion.stitleType == 3 || childQuestion.stitleType == 2) {
                                        //标题
                                        title = childQuestion;
                                    }
                                    if (childQuestion.stitleType == 6) {
                                        //对话
                                        dialogue = childQuestion;
                                    }
                                    if (childQuestion.stitleType == 5) {
                                        //小题的选项
                                        questionList.add(childQuestion);
                                    }
                                }
                            }
                        }
                        if (questionList.size() > 0) {
                            for (int m = 0; m < questionList.size(); m++) {
                                TestPaperEntity question = questionList.get(m);
                                if (question != null) {
                                    question.bigQuestion = parentQuestion;
                                    question.bigQuestionDes = bigQuestionDes;
                                    question.questionDesFor161 = questionDesL;
                                    question.dialogueFor171 = dialogue;
                                    question.description = title;
                                    question.isPlayer = (i == 0);
                                }
                                mFinalTestPaperL.add(question);
                                Log.w(TAG, "question: " + question);
                            }
                        }
                    } else {

                        // Wrapped in a one-element list, the entry sits at index 0 inside
                        // convertFor173. That method sets isPlayer true for any category but 161,
                        // so the value set here only survives for category-161 entries. Entries
                        // whose stitleType is not 21 are dropped there.
                        List<TestPaperEntity> sectionL1 = new ArrayList<TestPaperEntity>();
                        questionZhu.isPlayer = (i == 0);
                        sectionL1.add(questionZhu);
                        convertFor173(parentQuestion, null, sectionL1);
                    }

                }
            }
        }

    }

    /**
     * Only entries with stitleType 21 are emitted, as one entry per group rather than one per
     * option. Each must be non-null and have a non-null child list, since both are read without
     * checks.
     */
    private void convertFor171(TestPaperEntity parentQuestion, TestPaperEntity bigQuestionDes, List<TestPaperEntity> sectionStr) {
        if (null != sectionStr && sectionStr.size() > 0) {
            for (int i = 0; i < sectionStr.size(); ++i) {
                TestPaperEntity questionZhu = sectionStr.get(i);
                if (questionZhu.stitleType == 21) {
                    List<TestPaperEntity> questionChilds = questionZhu.child;
                    List<TestPaperEntity> questionFor171 = new ArrayList<TestPaperEntity>();
                    TestPaperEntity dialogueFor171 = null;
                    // Type 6 becomes the dialogue (the last one wins) and type 5 the options;
                    // other child types are ignored.
                    for (int j = 0; j < questionChilds.size(); j++) {
                        TestPaperEntity question = questionChilds.get(j);
                        if (question.stitleType == 6) {
                            dialogueFor171 = question;
                        } else if (question.stitleType == 5) {
                            //小题的选项
                            questionFor171.add(question);
                        }
                    }
                    questionZhu.bigQuestion = parentQuestion;
                    questionZhu.bigQuestionDes = bigQuestionDes;
                    questionZhu.questionFor171 = questionFor171;
                    questionZhu.dialogueFor171 = dialogueFor171;
                    // Uses the index in sectionStr, so if the first entry is not type 21 then no
                    // entry is marked; for [non-21, 21] the emitted entry has i = 1 and gets
                    // false.
                    questionZhu.isPlayer = (i == 0);

                    mFinalTestPaperL.add(questionZhu);

                }
            }
        }
    }

    /**
     * Same grouping as convertFor171, but it also gathers type-2 descriptions. It counts the
     * type-21 groups, so the first group gets isPlayer wherever it sits in sectionStr.
     */
    private void convertFor171_020(TestPaperEntity parentQuestion, TestPaperEntity bigQuestionDes, List<TestPaperEntity> sectionStr) {
        if (null != sectionStr && sectionStr.size() > 0) {
            int count = 0;
            for (int i = 0; i < sectionStr.size(); ++i) {
                TestPaperEntity questionZhu = sectionStr.get(i);
                if (questionZhu.stitleType == 21) {
                    count++;
                    List<TestPaperEntity> questionChilds = questionZhu.child;
                    List<TestPaperEntity> questionFor171 = new ArrayList<TestPaperEntity>();
                    List<TestPaperEntity> questionDesFor161 = new ArrayList<TestPaperEntity>();
                    TestPaperEntity dialogueFor171 = null;
                    for (int j = 0; j < questionChilds.size(); j++) {
                        TestPaperEntity question = questionChilds.get(j);

                        if (question.stitleType == 2) {
                            // In the first group a description at child index 0 is marked, and in
                            // every group one at index 1. First group [2, 2, 5] marks both
                            // descriptions; a later group [2, 2, 6, 5] marks only index 1.
                            if (count == 1 && j == 0) {
                                question.isPlayer = true;
                            }
                            if (j == 1) {
                                question.isPlayer = true;
                            }
                            questionDesFor161.add(question);
                        } else if (question.stitleType == 6) {
                            dialogueFor171 = question;
                        } else if (question.stitleType == 5) {
                            //小题的选项
                            questionFor171.add(question);
                        }

                    }
                    questionZhu.bigQuestion = parentQuestion;
                    questionZhu.bigQuestionDes = bigQuestionDes;
                    questionZhu.questionFor171 = questionFor171;
                    questionZhu.dialogueFor171 = dialogueFor171;
                    questionZhu.questionDesFor161 = questionDesFor161;
                    questionZhu.isPlayer = (count == 1);

                    mFinalTestPaperL.add(questionZhu);

                }
            }
        }
    }

    /**
     * Emits one entry per non-null stitleType-21 entry, carrying in questionFor173 the entry
     * itself (only when category 173) followed by all its children. Entries of any other
     * stitleType are dropped.
     */
    private void convertFor173(TestPaperEntity parentQuestion, TestPaperEntity bigQuestionDes, List<TestPaperEntity> sectionStr) {
        if (null != sectionStr && sectionStr.size() > 0) {
            for (int i = 0; i < sectionStr.size(); ++i) {
                TestPaperEntity questionZhu = sectionStr.get(i);
                if (questionZhu != null) {
                    List<TestPaperEntity> questionFor173 = new ArrayList<TestPaperEntity>();
                    if (questionZhu.stitleType == 21) {
                        if (questionZhu.category == 173) {
                            questionFor173.add(questionZhu);
                        }

                        List<TestPaperEntity> questionChilds = questionZhu.child;
                        if (questionChilds != null && questionChilds.size() > 0) {
                            // For flag 174769 the first child replaces the entry and is removed
                            // from the entry's child list, which edits the tree. The node emitted
                            // is that former first child, and it is not itself in questionFor173
                            // unless the entry was category 173.
                            if (questionZhu.categoryFlag == 174769) {
                                questionZhu = questionChilds.get(0);
                                questionChilds.remove(0);

                            }
                        }

                        // The child list must be non-null at this point, since the loop reads its
                        // size without a check.
                        for (int j = 0; j < questionChilds.size(); j++) {
                            TestPaperEntity questionChild1 = questionChilds.get(j);
                            // The emitted node takes the id of the last child that has flag 174769
                            // and stitleType 5.
                            if (questionChild1 != null && (questionChild1.categoryFlag == 174769) && questionChild1.stitleType == 5) {
                                questionZhu.id = questionChild1.id;
                            }

                            questionFor173.add(questionChild1);
                        }

                        // Entries marked with addViewFlag (category-174 entries without flag
                        // 174769, set in convertFor173With174) keep whatever bigQuestion they
                        // already had.
                        if (!questionZhu.addViewFlag) {
                            questionZhu.bigQuestion = parentQuestion;
                            if (questionZhu.category == 173) {
                                questionZhu.bigQuestionDes = bigQuestionDes;
                            }
                        }
                        // Entries that are not 173 point bigQuestionDes at themselves, so only 173
                        // entries carry the bigQuestionDes passed in.
                        if (questionZhu.category != 173) {
                            questionZhu.bigQuestionDes = questionZhu;
                        }
                        questionZhu.questionFor173 = questionFor173;
                        // Category-161 entries keep the isPlayer their caller set (see
                        // convertFor161); every other entry is marked only at i == 0.
                        if (questionZhu.category != 161) {
                            questionZhu.isPlayer = (i == 0);
                        }

                        mFinalTestPaperL.add(questionZhu);

                    }
                }


            }
        }

    }


    /**
     * Sorts entries into buckets by category and converts the buckets in a fixed order, so the
     * output follows category rather than input order: [161, 173, 174] comes out as 173, 174, 161.
     * Categories other than 173, 174, 171, 161 and 160 are dropped, and each bucket's first entry
     * can be marked to play.
     */
    private void convertFor173With174(TestPaperEntity parentQuestion, TestPaperEntity bigQuestionDes, List<TestPaperEntity> sectionStr) {
        if (null != sectionStr && sectionStr.size() > 0) {
            List<TestPaperEntity> sectionStr173 = new ArrayList<TestPaperEntity>();
            List<TestPaperEntity> sectionStr174 = new ArrayList<TestPaperEntity>();
            List<TestPaperEntity> sectionStr171 = new ArrayList<TestPaperEntity>();
            List<TestPaperEntity> sectionStr161 = new ArrayList<TestPaperEntity>();
            List<TestPaperEntity> sectionStrother = new ArrayList<TestPaperEntity>();
            List<TestPaperEntity> sectionStr160 = new ArrayList<TestPaperEntity>();
            for (int i = 0; i < sectionStr.size(); ++i) {
                TestPaperEntity questionZhu = sectionStr.get(i);
                if (questionZhu != null) {
                    if (questionZhu.category == 173) {
                        sectionStr173.add(questionZhu);
                    } else if (questionZhu.category == 174) {
                        //快捷组合
                        if (questionZhu.categoryFlag != 174769) {
                            // Stops convertFor173 from overwriting the entry's bigQuestion;
                            // entries with flag 174769 take the replacement path there instead.
                            questionZhu.addViewFlag = true;
                        }
                        sectionStr174.add(questionZhu);
                    } else if (questionZhu.category == 171) {
                        sectionStr171.add(questionZhu);
                    } else if (questionZhu.category == 161) {
                        sectionStr161.add(questionZhu);
                    } else if (questionZhu.category == 160) {
                        if (questionZhu.categoryFlag == 1607691) {
                            sectionStr160.add(questionZhu);
                        } else {
                            // Category-160 entries without flag 1607691 are retagged 1600 and go
                            // last, after the flagged 160 bucket.
                            questionZhu.categoryFlag = 1600;
                            sectionStrother.add(questionZhu);
                        }
                    }
                }

            }

            convertFor173(parentQuestion, bigQuestionDes, sectionStr173);
            convertFor173(parentQuestion, bigQuestionDes, sectionStr174);
            convertFor173(parentQuestion, bigQuestionDes, sectionStr171);
            convertFor173(parentQuestion, bigQuestionDes, sectionStr161);
            convertFor173(parentQuestion, bigQuestionDes, sectionStr160);
            convertFor173(parentQuestion, bigQuestionDes, sectionStrother);

        }


    }


    /**
     * The first entry, and any later one with flag 161020, goes through convertFor173. The others
     * are split by pageFlag: child 0 is the title, and each run of equal pageFlag becomes one
     * emitted entry. Later entries must be non-null, since their fields are read without a check.
     */
    private void convertFor174(TestPaperEntity parentQuestion, TestPaperEntity bigQuestionDes, List<TestPaperEntity> sectionStr) {
        if (null != sectionStr && sectionStr.size() > 0) {
            for (int i = 0; i < sectionStr.size(); ++i) {
                TestPaperEntity questionParent = sectionStr.get(i);
                if (i == 0) {
                    List<TestPaperEntity> sectionStr1 = new ArrayList<TestPaperEntity>();
                    sectionStr1.add(questionParent);
                    convertFor173(parentQuestion, bigQuestionDes, sectionStr1);
                } else {
                    if (questionParent.categoryFlag == 161020) {
                        List<TestPaperEntity> sectionStr1 = new ArrayList<TestPaperEntity>();
                        sectionStr1.add(questionParent);
                        convertFor173(parentQuestion, bigQuestionDes, sectionStr1);
                        continue;
                    }


                    List<TestPaperEntity> questionChilds = questionParent.child;
                    if (questionChilds == null || questionChilds.size() <= 0) {
                        continue;
                    }
                    int tempPageFlag = -1;
                    TestPaperEntity questionZhu = null;
                    TestPaperEntity title = null;
                    // tempPageFlag starts at -1, so a first real child whose pageFlag is -1 counts
                    // as a follow-up; questionZhu is still null there, so it is skipped.
                    for (int j = 0; j < questionChilds.size(); j++) {
                        TestPaperEntity questionChild = questionChilds.get(j);
                        if (j == 0) {
                            //标题
                            title = questionChild;
                            continue;
                        }
                        if (tempPageFlag != questionChild.pageFlag) {
                            //新的问题
                            tempPageFlag = questionChild.pageFlag;
                            questionZhu = questionChild;
                            questionZhu.bigQuestion = parentQuestion;
                            questionZhu.bigQuestionDes = questionParent;
                            questionZhu.bigQuestionDes2 = title;
                            // j == 1 is the first child after the title, so only the first run's
                            // entry is marked to play.
                            questionZhu.isPlayer = (j == 1);

                            questionZhu.category = 174;
                            Log.w("Torment_9482", "parentQuestion: " + questionZhu.id);
                            mFinalTestPaperL.add(questionZhu);

                        } else {
                            if (questionZhu == null) {
                                continue;
                            }

                            //同一问题的后续项
                            questionZhu.id = questionChild.id;
                            questionChild.id += "90";
                            questionZhu.questionFor174 = questionChild;
                            Log.w("torment_9996", "parentQuestion: " + questionZhu.id);
                            Log.w("torment_9996", "question: " + questionChild.id);


                        }

                    }

                }
            }
        }
    }


    /**
     * Type-2 children collect into one prompt list that every type-5 item points to; because the
     * list object is shared, [2 P1, 5 A, 2 P2, 5 B] ends with both A and B seeing [P1, P2]. Every
     * item is marked to play and retagged 160. questionChilds must not be null.
     */
    private void convertOralExpressionQuestionsDatasFor162(TestPaperEntity bigQuestion, List<TestPaperEntity> questionChilds, TestPaperEntity bigQuestionDescription) {
        List<TestPaperEntity> promptChilds = new ArrayList<TestPaperEntity>();
        for (int i = 0; i < questionChilds.size(); ++i) {
            TestPaperEntity question = questionChilds.get(i);
            int childStitleType = question.stitleType;
            if (childStitleType == 2) {
                promptChilds.add(question);
            } else if (childStitleType == 5) {
                question.promptChilds = promptChilds;
                question.description = bigQuestionDescription;
                question.isPlayer = true;
                question.category = 160;
                mFinalTestPaperL.add(question);
            }
        }

        Log.w(TAG, "convertOralExpressionQuestionsDatasFor162");
    }

    /**
     * Works the same way as the category-162 conversion, so later prompts are again visible to
     * earlier items, but it returns early on a null or empty list.
     */
    private void convertReadAloudQuestionsDatasFor160(List<TestPaperEntity> questionChilds, TestPaperEntity bigQuestionDescription) {
        //当子元素个数为0的时候，跳过
        if (null == questionChilds || questionChilds.size() == 0) {
            return;
        }
        List<TestPaperEntity> promptChilds = new ArrayList<TestPaperEntity>();
        for (int i = 0; i < questionChilds.size(); ++i) {
            TestPaperEntity question = questionChilds.get(i);
            int childStitleType = question.stitleType;
            if (childStitleType == 2) {
                promptChilds.add(question);
            } else if (childStitleType == 5) {
                question.promptChilds = promptChilds;
                question.description = bigQuestionDescription;
                question.isPlayer = true;
                question.category = 160;
                mFinalTestPaperL.add(question);
            }
        }
    }

    /**
     * 让题目开头显示(A) (计N.N分)
     *
     * @param parentQuestion
     */
    private void createTitle(TestPaperEntity parentQuestion) {
        // Adds the score suffix only for a positive number: flag "(A)", astring "Listen" and score
        // "2.5" give "(A) Listen (计2.5分)", while "" or "0" give "(A) Listen". The score text is
        // reused as written, and text that is not numeric makes parseDouble throw
        // NumberFormatException.
        if (parentQuestion == null) {
            return;
        }
        if (TextUtils.isEmpty(parentQuestion.score) || Double.parseDouble(parentQuestion.score) <= 0) {
            parentQuestion.astring = parentQuestion.flag + " " + parentQuestion.astring;
        } else {
            parentQuestion.astring = parentQuestion.flag + " " + parentQuestion.astring + " (计" + parentQuestion.score + "分)";
        }
    }

    /**
     * Main builder; it walks the big questions in order, so output groups follow the order of the
     * root's children.
     */
    public void createBaseViewForChild() {
        if (mBigPartL == null) {
            return;
        }
        List<TestPaperEntity> questionL = mBigPartL.child;

        if (questionL != null && questionL.size() > 0) {
            for (int i = 0; i < questionL.size(); i++) {
                TestPaperEntity bigQuestion = questionL.get(i);

                List<TestPaperEntity> child = bigQuestion.child;
                // A fresh entity stands in when the big question has no children; its category
                // then drives the switch below.
                TestPaperEntity parentQuestion = new TestPaperEntity();
                boolean hasChangeTitle = false;
                if (child != null && child.size() >= 1) {
                    parentQuestion = child.get(0);
                    // A leading type-3 or type-2 child is the title. It formats the big question's
                    // text, links back to it, and is removed from child unless its flag is 174769.
                    // A type-21 first child is linked the same way but stays in the list.
                    if (parentQuestion.stitleType == 3 || parentQuestion.stitleType == 2) {
                        hasChangeTitle = true;

                        createTitle(bigQuestion);
                        parentQuestion.sectionStr = bigQuestion;
                        if (parentQuestion.categoryFlag != 174769) {
                            child.remove(0);
                        }
                    } else if (parentQuestion.stitleType == 21) {
                        hasChangeTitle = true;
                        createTitle(bigQuestion);
                        parentQuestion.sectionStr = bigQuestion;
                    }
                }
                // 标题移除后，以剩下的第一项作为题目
                TestPaperEntity question = parentQuestion;
                // After the title is removed, the new first child picks the branch unless it is
                // 171, 174 or 173. Then the title node decides instead. For [T, X(106), ...], T is
                // removed and X sends the rest to the choice conversion.
                if (hasChangeTitle && child.size() >= 1 && child.get(0).category != 171 && child.get(0).category != 174 && child.get(0).category != 173) {
                    question = child.get(0);
                }

                if (question != null) {
                    // Every convert method receives the possibly shortened child list, so a
                    // removed title never shows up as an item.
                    switch (question.category) {
                        case 106:
                            //选择题
                            convertChoiceQuestionsDatasFor106(question, child, parentQuestion);
                            break;
                        case 160:
                            //朗读
                            if (question.categoryFlag == 1607691) {
                                convertFor173With174(bigQuestion, parentQuestion, child);
                            } else {
                                convertReadAloudQuestionsDatasFor160(child, parentQuestion);
                            }
                            break;
                        case 161:
                            //情景问答
                            convertFor161(bigQuestion, child);
                            break;
                        case 162:
                            //口头表达
                            convertOralExpressionQuestionsDatasFor162(question, child, parentQuestion);
                            break;
                        case 171:
                            // Flags 171020 and 171755 send the children through the category
                            // buckets instead of the plain 171 grouping.
                            if (question.categoryFlag == 171020 || question.categoryFlag == 171755) {
                                convertFor173With174(bigQuestion, question, child);
                            } else {
                                convertFor171(bigQuestion, question, child);
                            }

                            break;
                        case 174:
                            if (question.categoryFlag == 174769) {
                                List<TestPaperEntity> sectionStr1 = new ArrayList<TestPaperEntity>();
                                // The big question itself is retagged as a type-21, 174, 174769
                                // entry and sent alone. convertFor173 then emits its first child
                                // in its place and removes that child from bigQuestion.child.
                                bigQuestion.stitleType = 21;
                                bigQuestion.categoryFlag = 174769;
                                bigQuestion.category = 174;
                                sectionStr1.add(bigQuestion);
                                convertFor173(bigQuestion, question, sectionStr1);
                                break;
                            }
                            convertFor174(bigQuestion, question, child);
                            break;
                        case 173:
                            //阅读理解
                            convertFor173With174(bigQuestion, question, child);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Logs the whole list, which includes any entries from earlier calls.
        Log.w(TAG, "size: " + mFinalTestPaperL.size() + "  content: " + mFinalTestPaperL);

    }


    /**
     * Simpler path with no title handling or score formatting. It sends each big question's
     * children to buildQuestion, and it appends to the same output list, so calling both builders
     * adds entries from each.
     */
    public void createBaseViewForChildNew() {
        if (mBigPartL == null) {
            return;
        }
        List<TestPaperEntity> questionL = mBigPartL.child;
        if (questionL != null && questionL.size() > 0) {
            for (int i = 0; i < questionL.size(); i++) {
                TestPaperEntity bigQuestion = questionL.get(i);

                List<TestPaperEntity> child = bigQuestion.child;

                buildQuestion(bigQuestion, child);
            }
        }
        Log.w(TAG, "buildQuestion：" + mFinalTestPaperL);
    }


}
