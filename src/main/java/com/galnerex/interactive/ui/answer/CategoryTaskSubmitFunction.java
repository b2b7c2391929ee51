/*
 * Turns a response carrying a string list into the category-task submission request, as an RxJava
 * mapping step whose output type matches what NonNullResultPredicate and SubmitResultObserver
 * consume.
 */
package com.galnerex.interactive.ui.answer;

import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import com.galnerex.interactive.a.InteractiveUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

class CategoryTaskSubmitFunction implements Function<BaseEntity<List<String>>, Observable<BaseEntity<XSSubmitResEntity>>> {
    final RolePlayPresenter2 presenter;

    CategoryTaskSubmitFunction(RolePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<BaseEntity<XSSubmitResEntity>> apply(BaseEntity<List<String>> listBaseEntity) throws Exception {
        // Only a non-empty data list triggers the submit. The parameters start from the
        // presenter's courseId and then get unitId added as the category, so both must be set on
        // the presenter before the stream runs.
        if (CollectionUtil.isNotEmpty(listBaseEntity.data)) {
            Map<String, Object> params = InteractiveUtils.createResultParams(presenter.courseId);
            InteractiveUtils.putCategory(params, presenter.unitId);
            return Api.instance().getTaskService().submitCategoryTask(params);
        }
        // An empty or null list returns an empty source, so the stream completes without a
        // submission.
        return Observable.empty();
    }
}
