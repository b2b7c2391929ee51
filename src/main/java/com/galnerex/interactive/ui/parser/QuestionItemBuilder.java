/*
 * Turns question data into the nested item lists an open-question adapter shows, and reads an
 * earlier answer JSON string both to prefill those items and to pick a resume position.
 * buildQuestionItems walks each content group and emits tip, stem and answer-widget items,
 * recording every question id in contentList in display order. findUnansweredIndex later checks
 * that same id list against the answer JSON. The private helpers findQualityUrl and
 * resolveLocalPath look up an earlier answer by content_id, and for recordings they prefer a file
 * already on the device.
 */
package com.galnerex.interactive.ui.parser;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.TipItem;
import com.galnerex.mrouter.account.PathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helpers: every method is static and works only on its arguments.
 */
public class QuestionItemBuilder {

    /**
     * Appends exactly one list to adapterList for each content group, even an empty one, so
     * adapterList positions line up with data.getContent(). mPresenter is handed to every stem and
     * answer item as its playback or recorder. lastAnswerContent is the JSON array of earlier
     * answers used for prefilling, and it may be empty or "[]".
     */
    public static void buildQuestionItems(List<List> adapterList, DataEntity data, List<String> contentList, String basePath, String lastAnswerContent, OpenQuestionPresenter mPresenter) {
        List<List<List<DataEntity.ContentBean>>> contentBeans = data.getContent();
        for (List<List<DataEntity.ContentBean>> array : contentBeans) {
            List childList = new ArrayList();
            // An empty group skips item building but still adds an empty child list below.
            if (array.size() > 0) {
                // 只取第一个小题
                List<DataEntity.ContentBean> contentBean = array.get(0);
                // Beans are handled in list order, so tips and stems keep the server's order. A
                // bean whose stitle_type is neither "1" nor "3" adds nothing.
                for (DataEntity.ContentBean bean : contentBean) {
                    String stitleType = bean.getStitle_type();
                    if (TextUtils.equals(stitleType, "1")) {
                        //提示
                        TipItem tipItem = new TipItem();
                        // The tip is shown unless display is exactly "0"; a null display counts as
                        // visible.
                        tipItem.visible = !TextUtils.equals("0", bean.getDisplay());
                        tipItem.text = (bean.getTitle());
                        tipItem.imageUrl = (bean.getPic());
                        childList.add(tipItem);
                        continue;
                    }
                    if (TextUtils.equals(stitleType, "3")) {
                        //题目
                        String id = bean.getId();
                        // Ids are appended across all groups in display order, and
                        // findUnansweredIndex compares answers against this list.
                        contentList.add(id);
                        String audioUrl = bean.getAudio_url();
                        String itemStem = "";
                        // With no audio URL the stem gets an empty path rather than basePath
                        // alone.
                        if (!TextUtils.isEmpty(audioUrl)) {
                            itemStem = basePath + FileUtil.getFileNameByUrl(audioUrl);
                        }
                        QuestionStemItem stemItem = new QuestionStemItem();
                        stemItem.playback = (mPresenter);
                        stemItem.audioPath = (itemStem);
                        stemItem.stem = (bean.getQname());
                        stemItem.picUrl = (bean.getPic());
                        stemItem.color = XSResourceUtil.getColor(R.color.color_f9f9f9);
                        childList.add(stemItem);
                        List<String> answerTypes = bean.getAnswer_type();
                        // One answer widget follows the stem for each listed type, in list order;
                        // unknown types add nothing.
                        for (String type : answerTypes) {
                            switch (type) {
                                case "sound":
                                    //录音
                                    RecordItem recordItem = new RecordItem();
                                    int time = XSNumberFormatUtils.stringFormatInt(bean.getAnswer_time());
                                    // A parsed time of 0 falls back to 90 seconds.
                                    recordItem.durationSec = ((time == 0) ? 90 : time);
                                    recordItem.title = (id);
                                    // remoteUrl holds the literal "2", which the next line passes
                                    // to resolveLocalPath as the quality type to look up.
                                    recordItem.remoteUrl = ("2");
                                    recordItem.localPath = (resolveLocalPath(lastAnswerContent, recordItem.remoteUrl, id));
                                    // text and note both get the resolved path, which is empty
                                    // when no earlier recording exists.
                                    recordItem.text = (recordItem.note = (recordItem.localPath));
                                    recordItem.playback = (mPresenter);
                                    childList.add(recordItem);
                                    break;
                                case "text":
                                    //输入框
                                    InputItem inputItem = new InputItem();
                                    // Type "0" makes findQualityUrl return the answer's result
                                    // field directly instead of a quality URL. title and hint then
                                    // reuse that same text.
                                    inputItem.content = (findQualityUrl(lastAnswerContent, "0", id));
                                    inputItem.title = (inputItem.hint = (inputItem.content));
                                    inputItem.playback = (mPresenter);
                                    childList.add(inputItem);
                                    break;
                                case "updimg":
                                    //拍照
                                    ImageItem2 imageItem = new ImageItem2();
                                    imageItem.name = (id);
                                    imageItem.text = ("1");
                                    // The literal "1" held in text is used as the quality type to
                                    // look up.
                                    imageItem.imagePath = (findQualityUrl(lastAnswerContent, imageItem.text, id));
                                    imageItem.extra = (imageItem.remark = (imageItem.imagePath));
                                    imageItem.recorder = (mPresenter);
                                    childList.add(imageItem);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            adapterList.add(childList);
        }

    }

    /**
     * Returns "" when no earlier answer URL exists. Otherwise it looks for a file with the URL's
     * file name in the my-record directory, then in the task download directory, and falls back to
     * the URL itself. Because the checks run in that order, a file present in both places resolves
     * to the my-record copy.
     */
    private static String resolveLocalPath(String lastAnswerContent, String type, String id) {
        String result = findQualityUrl(lastAnswerContent, type, id);
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        String localPath = PathManager.getMyRecordDir() + FileUtil.getFileNameByUrl(result);
        String localPath2 = PathManager.getTaskRecordDownloadDir() + FileUtil.getFileNameByUrl(result);
        if (new File(localPath).exists()) {
            return localPath;
        } else if (new File(localPath2).exists()) {
            return localPath2;
        }
        return result;
    }

    /**
     * Scans the answer array for entries whose content_id equals id. For type "0" the first
     * match's result is returned. For any other type, that entry's quality array is searched for
     * an item of that type and its url is returned; if none fits, later entries with the same id
     * are tried. Returns "" when nothing matches or when answer is empty or "[]".
     */
    private static String findQualityUrl(String answer, String type, String id) {
        String url = "";
        try {
            if (!TextUtils.isEmpty(answer) && !TextUtils.equals("[]", answer)) {
                JSONArray array = new JSONArray(answer);
                for (int i = 0; i < array.length(); i++) {
                    // Each element is reparsed from its string form. A non-object element throws,
                    // which ends the whole scan and returns "".
                    JSONObject jsonObject = new JSONObject(array.optString(i));
                    if (jsonObject.has("content_id") && TextUtils.equals(jsonObject.optString("content_id"), id)) {
                        if (TextUtils.equals("0", type)) {
                            return jsonObject.optString("result");
                        }
                        //说明答案是多媒体
                        if (jsonObject.has("quality")) {
                            JSONArray quality = jsonObject.optJSONArray("quality");
                            for (int j = 0; j < quality.length(); j++) {
                                JSONObject o1 = quality.optJSONObject(j);
                                if (TextUtils.equals(type, o1.optString("type"))) {
                                    return o1.optString("url");
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 找到上次作答的题目index
     * content 是所有的题目id
     * answer  是所有已经作答的id
     * 如果找到未作答的题目则返回该题目位置-1
     * 如果作答数量与题目数量相同返回content.size-2值
     * 否则返回-1
     *
     * @param result  所有答案
     * @param content 所有id
     * @return 索引
     */
    public static int findUnansweredIndex(String result, List<String> content) {
        // Collects the content_id of each answer entry in array order; entries without content_id
        // are ignored.
        List<String> answer = new ArrayList<>();
        // Empty or "[]" input returns -1 without looking at content.
        if (!TextUtils.isEmpty(result) && !TextUtils.equals("[]", result)) {
            try {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = new JSONObject(array.optString(i));
                    if (jsonObject.has("content_id")) {
                        answer.add(jsonObject.optString("content_id"));
                    }
                }
            } catch (JSONException e) {
                // A parse error keeps the ids read so far and still runs the checks below.
                e.printStackTrace();
            }
            // Compares counts, not ids, so a repeated content_id counts once per entry. For
            // example, three questions with three answers give 3 - 2 = 1.
            if (content.size() == answer.size()) {
                return content.size() - 2;
            }
            for (int i = 0; i < content.size(); i++) {
                String id = content.get(i);
                if (!answer.contains(id)) {
                    // Returns the index just before the first unanswered id. With content [a, b,
                    // c] and only a answered, b is found at 1 and 0 is returned; an unanswered
                    // first id gives -1.
                    return i - 1;
                }
            }
        }
        // Also reached when every content id appears among the answers but the counts differ.
        return -1;
    }


}
