/*
 * Deserializes one page item: ordinary keys come from a plain parse, then the engine_text_arr
 * array is copied by hand into either a list of string lists or a flat string list, chosen by
 * whether its first element is itself an array.
 */
package com.ixnevel.mockexam.entity.v1;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 部分试卷特殊字段解析
 *
 * @className TPDataListJsonFormatParser
 */
public class TPDataListJsonFormatParser implements JsonDeserializer<TestPaperV1Entity.DataBean.PaperPageListBean> {
    public static final String TAG = "TPDataListJsonFormatParser";

    /**
     * json 数组字符串转 String 列表
     */
    private void jsonArray2List(String jsonArryStr, ArrayList<String> strArrList) {
        // Re-parses the array text with org.json and appends each element's string in order;
        // invalid text is printed and leaves the list as filled so far.
        try {
            JSONArray jsonArray = new JSONArray(jsonArryStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                String jsonArrayStr = jsonArray.getString(i);
                strArrList.add(jsonArrayStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public TestPaperV1Entity.DataBean.PaperPageListBean deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = element.getAsJsonObject();
        // Plain Gson parse without this adapter, so there is no recursion; both engine text fields
        // start null.
        TestPaperV1Entity.DataBean.PaperPageListBean bean = TestPaperV1Entity.DataBean.PaperPageListBean.objectFromData(object.toString());
        if (object.has("engine_text_arr")) {
            JsonElement engineTextObject = object.get("engine_text_arr");
            // A string or null value here makes getAsJsonArray throw, and the top-level parse then
            // returns null; an empty array sets neither field.
            JsonArray asJsonArray = engineTextObject.getAsJsonArray();
            if (asJsonArray != null && asJsonArray.size() > 0) {
                JsonElement jsonElement = asJsonArray.get(0);
                // [["a","b"],["c"]] becomes [[a, b], [c]] in engineTextArr; ["a","b"] becomes [a,
                // b] in engineTextStr.
                if (jsonElement.isJsonArray()) {//二维数组
                    //例如：[["100,-1,-3,111111111","100,-1,-3,111"],["100,123123,123,0"], ["200,123,456,34543534535435435"]]
                    ArrayList<List<String>> tempList = new ArrayList<>();
                    JsonArray engineTextAry = engineTextObject.getAsJsonArray();
                    int length = engineTextAry.size();
                    for (int i = 0; i < length; i++) {
                        JsonElement engineTextStrArray = engineTextAry.get(i);
                        // Back to JSON text for org.json; an inner value that is not an array adds
                        // an empty list.
                        String valueAsPrimitive = engineTextStrArray.toString();
                        ArrayList<String> strings = new ArrayList<>();
                        jsonArray2List(valueAsPrimitive, strings);
                        tempList.add(strings);
                    }
                    bean.setEngineTextArr(tempList);
                } else {//一维字符串数组
                    String pageBeanValue = engineTextObject.toString();
                    ArrayList<String> strings = new ArrayList<>();
                    jsonArray2List(pageBeanValue, strings);
                    bean.setEngineTextStr(strings);
                }
            }

        }

        return bean;
    }
}
