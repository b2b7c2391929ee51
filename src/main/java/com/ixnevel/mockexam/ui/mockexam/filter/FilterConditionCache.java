/*
 * Keeps the user's mock-exam filter choices (area, grade, category, status) and turns them into
 * display labels and request parameters. Chosen items live in mParams and are written to and read
 * from shared preferences as JSON. A nested memory cache holds a scroll and a select position per
 * filter, plus which filter is active. Once the server's filter lists are known, stored ids are
 * mapped back to list indexes so those positions match the saved choices. Both caches are reached
 * through static single instances, so every caller shares the same state.
 */
package com.ixnevel.mockexam.ui.mockexam.filter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.mockexam.entity.mockfilter.MockFilterEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSSpUtil;
import com.ixnevel.mockexam.R;
import com.galnerex.mrouter.account.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterConditionCache {
    private static FilterConditionCache instance = new FilterConditionCache();

    /**
     * Chosen items keyed by filter: 0 area, 1 grade, 2 category (sent as "type"), 3 status. An
     * entry with id 0 is shown with the matching "all" label, and a missing key is sent as "0".
     */
    private SparseArray<ConditionDetailEntity> mParams = new SparseArray<>();
    /**
     * Server filter lists, held statically so reset() and reload() keep them; only resetCache()
     * and a new network result replace or clear them.
     */
    private static MockFilterEntity sConditionEntity;

    /**
     * A missing entry or one with id 0 falls back to the "all" label at the same index, for
     * example index 1 gives the all-grade string. Any index outside 0–3 would overflow the
     * four-item label array.
     */
    private String getFilterTxt(int index) {
        ConditionDetailEntity conditionDetailEntity = mParams.get(index);
        if (null == conditionDetailEntity || conditionDetailEntity.id == 0) {
            String[] conditionAll = new String[]{XSResourceUtil.getString(R.string.txt_filter_all_mock_exam),
                    XSResourceUtil.getString(R.string.txt_filter_all_grade),
                    XSResourceUtil.getString(R.string.txt_filter_all_category),
                    XSResourceUtil.getString(R.string.txt_filter_all_status)};
            return conditionAll[index];
        }
        return conditionDetailEntity.txt;
    }

    /**
     * Only three labels are returned (area, grade, category); the status label has to be read
     * through getFilterStatusText().
     */
    @NonNull
    public static String[] getConditionTxt() {
        return new String[]{
                getSingleInstance().getFilterAreaText(),
                getSingleInstance().getFilterGradeText(),
                getSingleInstance().getFilterTypeText()};
    }

    public String getFilterAreaText() {
        return getFilterTxt(0);
    }

    public String getFilterGradeText() {
        return getFilterTxt(1);
    }

    public String getFilterTypeText() {
        return getFilterTxt(2);
    }

    /**
     * Key TYPE_SELECT_CONDITION stores the active filter's index in selectPosition. getCondition
     * never yields null, so an empty cache gives 0, which is the area filter.
     */
    public int getSelectCondition() {
        MemoryConditionCache.Condition condition = getCondition(MemoryConditionCache.TYPE_SELECT_CONDITION);
        return condition != null ? condition.selectPosition : 0;
    }

    public String getFilterStatusText() {
        return getFilterTxt(3);
    }

    public static FilterConditionCache getSingleInstance() {
        return instance;
    }

    /**
     * When nothing is stored for the key, a fresh Condition(0, 0) is returned but not saved, so
     * edits to it are lost unless passed back to saveCondition.
     */
    public MemoryConditionCache.Condition getCondition(int key) {
        return MemoryConditionCache.getSingleInstance().getCondition(key);
    }

    /**
     * Clears only the chosen items; the memory positions and the server lists stay.
     */
    public void reset() {
        mParams.clear();
    }

    /**
     * Order matters: both caches are emptied, then the disk copy is read and positions are rebuilt
     * from it. Positions are rebuilt only when the server lists are already loaded.
     */
    public void reload() {
        reset();
        MemoryConditionCache.getSingleInstance().reset();
        syncDiskToMemory();
    }

    /**
     * Drops all in-memory state, including the server lists, so the next getConditionData call
     * goes to the network. The disk copy is left as it is.
     */
    public static void resetCache() {
        sConditionEntity = null;
        MemoryConditionCache.getSingleInstance().reset();
        getSingleInstance().reset();
    }

    /**
     * Turns a stored id into its index in the server list for one filter, and saves that index as
     * both the scroll and the select position. If no item has that id, nothing is saved and the
     * memory cache keeps its old value. This needs sConditionEntity to be set; while it is not,
     * nothing is saved either.
     */
    private void syncSelectPosition(int filter, int id) {
        if (sConditionEntity == null) {
            return;
        }
        if (filter == MemoryConditionCache.TYPE_AREA) {
            List<MockFilterEntity.AreaBean> area = sConditionEntity.getArea();
            int size = area.size();
            for (int i = 0; i < size; i++) {
                MockFilterEntity.AreaBean areaBean = area.get(i);
                if (areaBean.getValue() == id) {
                    saveCondition(MemoryConditionCache.TYPE_AREA, i, i);
                    break;
                }
            }
        } else if (filter == MemoryConditionCache.TYPE_GRADE) {
            List<MockFilterEntity.GradeBean> grade = sConditionEntity.getGrade();
            int size = grade.size();
            for (int i = 0; i < size; i++) {
                MockFilterEntity.GradeBean gradeBean = grade.get(i);
                if (gradeBean.getValue() == id) {
                    saveCondition(MemoryConditionCache.TYPE_GRADE, i, i);
                    break;
                }
            }
        } else if (filter == MemoryConditionCache.TYPE_CATEGORY) {
            List<MockFilterEntity.TypeBean> type = sConditionEntity.getType();
            int size = type.size();
            for (int i = 0; i < size; i++) {
                MockFilterEntity.TypeBean typeBean = type.get(i);
                if (typeBean.getValue() == id) {
                    saveCondition(MemoryConditionCache.TYPE_CATEGORY, i, i);
                    break;
                }
            }

        } else if (filter == MemoryConditionCache.TYPE_STATUS) {
            List<MockFilterEntity.StatusBean> status = sConditionEntity.getStatus();
            int size = status.size();
            for (int i = 0; i < size; i++) {
                MockFilterEntity.StatusBean statusBean = status.get(i);
                if (statusBean.getValue() == id) {
                    saveCondition(MemoryConditionCache.TYPE_STATUS, i, i);
                    break;
                }
            }
        }
    }

    /**
     * Always stores a new Condition, replacing any object held for the key.
     */
    void saveCondition(int key, int scrollPosition, int selectPosition) {
        MemoryConditionCache.getSingleInstance().saveCondition(key, MemoryConditionCache.create(scrollPosition, selectPosition));
    }

    void saveCondition(int key, MemoryConditionCache.Condition condition) {
        MemoryConditionCache.getSingleInstance().saveCondition(key, condition);
    }

    /**
     * Serves the cached server lists when present, otherwise fetches them with the account's
     * access token and forwards the result to the subscriber on the main thread.
     */
    public void getConditionData(XSObserver<MockFilterEntity> subscriber) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("access-token", AppConfig.getInstance().getAccessToken());
        Observable<MockFilterEntity> service = Api.instance()
                .getMockExamService()
                .getMockExamCondition(headMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseEntity<MockFilterEntity>, MockFilterEntity>() {
                    @Override
                    public MockFilterEntity apply(BaseEntity<MockFilterEntity> mockFilterEntityBaseEntity) throws Exception {
                        // Runs on the io scheduler. The entity is stored before syncDiskToMemory
                        // because syncSelectPosition does nothing while sConditionEntity is null.
                        if (mockFilterEntityBaseEntity == null) {
                            return null;
                        }
                        MockFilterEntity data = sConditionEntity = mockFilterEntityBaseEntity.data;
                        syncDiskToMemory();
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        // Emits the cached entity if there is one and then completes; when it emits nothing,
        // concat moves on to the network source, and firstElement stops after the first value.
        Observable<MockFilterEntity> cacheObserable = Observable.create(new ObservableOnSubscribe<MockFilterEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MockFilterEntity> e) throws Exception {
                if (sConditionEntity != null) {
                    e.onNext(sConditionEntity);
                }
                e.onComplete();
            }
        });

        // The in-memory entity wins; the network request only runs when nothing is cached.
        Observable.concat(cacheObserable, service)
                .firstElement()
                .toObservable()
                .subscribe(new XSObserver<MockFilterEntity>() {
                    @Override
                    public void onComplete() {
                        subscriber.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriber.onSubscribe(d);
                    }

                    @Override
                    public void onNext(MockFilterEntity filterEntity) {
                        // A null value keeps the previously stored entity, and that stored entity
                        // is what the subscriber receives.
                        if (null != filterEntity) {
                            sConditionEntity = filterEntity;
                        }
                        subscriber.onNext(sConditionEntity);
                    }
                });
    }

    /**
     * Merges the saved choices into mParams: saved keys overwrite entries with the same key, while
     * other entries stay. An empty or missing string leaves mParams unchanged.
     */
    public void loadDiskCondition() {
        Gson gson = new Gson();
        String json = XSSpUtil.getSingleInstance().getString("mock_filter_key");
        if (!TextUtils.isEmpty(json)) {
            // With the raw SparseArray type, Gson gives each value as a LinkedTreeMap and each
            // number as a Double, which is why fields are read from a map and the id is cast from
            // double.
            SparseArray sparseArray = gson.fromJson(json, SparseArray.class);
            if (sparseArray != null) {
                int size = sparseArray.size();
                for (int i = 0; i < size; i++) {
                    int key = sparseArray.keyAt(i);
                    Object value = sparseArray.get(key);
                    if (value instanceof LinkedTreeMap) {
                        LinkedTreeMap valueMap = (LinkedTreeMap) value;
                        ConditionDetailEntity conditionDetailEntity = new ConditionDetailEntity();
                        // A stored id of 3 comes back as 3.0; Math.round gives 3 and the cast
                        // gives int 3.
                        conditionDetailEntity.id = (int) Math.round(((double) valueMap.get("id")));
                        conditionDetailEntity.isSelected = ((Boolean) valueMap.get("isSelected"));
                        conditionDetailEntity.txt = ((String) valueMap.get("txt"));
                        mParams.put(key, conditionDetailEntity);
                    }
                }
            }
        }
    }

    /**
     * Any exception while reading the disk copy is swallowed so that positions are still rebuilt
     * from whatever mParams holds.
     */
    private void syncDiskToMemory() {
        try {
            loadDiskCondition();
        } catch (Exception e) {
        }
        syncConditionToMemory();
    }


    /**
     * Writes mParams under the same key that loadDiskCondition reads. saveConditionDetail changes
     * memory only, so this must be called for a choice to survive a restart.
     */
    public void saveDiskCondition() {
        Gson gson = new Gson();
        String content = gson.toJson(mParams);
        XSSpUtil.getSingleInstance().putString("mock_filter_key", content);
    }

    public void saveConditionDetail(int key, ConditionDetailEntity conditionDetailEntity) {
        mParams.put(key, conditionDetailEntity);
    }

    /**
     * Updates only the scroll position of the active filter, which getSelectCondition reads from
     * key TYPE_SELECT_CONDITION. A stored Condition is changed in place and then put back; a
     * default one is saved for the first time.
     */
    public void saveScrollConditionDetail(int position) {
        int typeCondition = getSelectCondition();
        MemoryConditionCache.Condition condition = getCondition(typeCondition);
        if (condition == null) {
            condition = MemoryConditionCache.create(position, 0);
        }
        condition.scrollPosition = position;
        saveCondition(typeCondition, condition);
    }

    /**
     * Records which filter is active; the scroll part of this entry is always 0.
     */
    public void saveSelectCondition(int position) {
        saveCondition(MemoryConditionCache.TYPE_SELECT_CONDITION, 0, position);
    }

    /**
     * Sets the select position of the active filter, keeping its stored scroll position.
     */
    public void saveSelectConditionDetail(int position) {
        int typeCondition = getSelectCondition();
        MemoryConditionCache.Condition condition = getCondition(typeCondition);
        if (condition == null) {
            condition = MemoryConditionCache.create(0, 1);
        }
        condition.selectPosition = position;
        saveCondition(typeCondition, condition);
    }

    /**
     * Filter keys 0–3 in mParams are passed to the TYPE constants with the same numbers; any other
     * key is skipped.
     */
    public void syncConditionToMemory() {
        int size = mParams.size();
        for (int i = 0; i < size; i++) {
            int key = mParams.keyAt(i);
            ConditionDetailEntity conditionDetailEntity = mParams.get(key);
            switch (key) {
                case 0:
                    syncSelectPosition(MemoryConditionCache.TYPE_AREA, conditionDetailEntity.id);
                    break;
                case 1:
                    syncSelectPosition(MemoryConditionCache.TYPE_GRADE, conditionDetailEntity.id);
                    break;
                case 2:
                    syncSelectPosition(MemoryConditionCache.TYPE_CATEGORY, conditionDetailEntity.id);
                    break;
                case 3:
                    syncSelectPosition(MemoryConditionCache.TYPE_STATUS, conditionDetailEntity.id);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Per-filter positions keyed 0–3, plus key 4 holding the active filter's index in its
     * selectPosition. It is cleared by reload() and resetCache().
     */
    static class MemoryConditionCache {
        public static final int TYPE_STATUS = 3;
        private static final int TYPE_CATEGORY = 2;
        private static final int TYPE_GRADE = 1;
        private static final int TYPE_AREA = 0;
        private static final int TYPE_SELECT_CONDITION = 4;
        static MemoryConditionCache instance = new MemoryConditionCache();

        private final SparseArray<Condition> mMap = new SparseArray<>();


        public static MemoryConditionCache getSingleInstance() {
            return instance;
        }

        /**
         * The default Condition(0, 0) is not added to mMap.
         */
        Condition getCondition(int key) {
            Condition condition = mMap.get(key);
            return condition == null ? create(0, 0) : condition;
        }

        void saveCondition(int key, Condition condition) {
            mMap.put(key, condition);
        }

        public void reset() {
            mMap.clear();
        }

        public static Condition create(int scrollPosition, int selectPosition) {
            return new Condition(scrollPosition, selectPosition);
        }


        /**
         * Mutable, so a Condition fetched from the map can be changed in place and stays in the
         * cache.
         */
        static class Condition {
            int scrollPosition;
            int selectPosition;

            Condition(int position, int selectPosition) {
                scrollPosition = position;
                this.selectPosition = selectPosition;
            }
        }

    }

    /**
     * Builds the query map from the chosen ids, then fills any filter without a choice with "0".
     * For example, if only key 1 holds id 7, the result is area=0, grade=7, type=0, status=0.
     */
    public Map<String, String> getFilterParams() {
        Map<String, String> params = new HashMap<>();
        int size = mParams.size();
        for (int i = 0; i < size; i++) {
            int key = mParams.keyAt(i);
            ConditionDetailEntity conditionDetailEntity = mParams.get(key);
            switch (key) {
                case 0:
                    params.put("area", String.valueOf(conditionDetailEntity.id));
                    break;
                case 1:
                    params.put("grade", String.valueOf(conditionDetailEntity.id));
                    break;
                case 2:
                    params.put("type", String.valueOf(conditionDetailEntity.id));
                    break;
                case 3:
                    params.put("status", String.valueOf(conditionDetailEntity.id));
                    break;
                default:
                    break;
            }
        }
        if (!params.containsKey("area")) {
            params.put("area", "0");
        }
        if (!params.containsKey("type")) {
            params.put("type", "0");
        }
        if (!params.containsKey("grade")) {
            params.put("grade", "0");
        }
        if (!params.containsKey("status")) {
            params.put("status", "0");
        }
        return params;
    }
}
