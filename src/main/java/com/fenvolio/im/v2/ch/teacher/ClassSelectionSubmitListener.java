/*
 * Joins the ids of every class whose isChoice flag is set into a comma-separated string and passes
 * it to activity.submit. If no class is chosen, a hint is shown instead.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ClassSelectionSubmitListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ClassSelectionSubmitListener(ActivityCreateActivity a){this.activity=a;}
            @Override
            public void onClick(View v) {
                String classIds="";
                for(ClassData data:activity.classAdapter.getClasses()){
                    if(data.isChoice){
                        // The first chosen id goes in bare and each later one gets a leading
                        // comma. For example, chosen ids 3 and 7 give "3,7", with no comma at
                        // either end.
                        if(classIds.length()==0){
                            classIds=data.getClassId();
                        }else{
                            classIds+=","+data.getClassId();
                        }
                    }
                }
                if(classIds.length()==0){
                    ToastUtils2.showShortToastResource(activity.getActivity(),R.string.hint_choice_class);
                }else{
                    activity.submit(classIds);
                }

            }
}
