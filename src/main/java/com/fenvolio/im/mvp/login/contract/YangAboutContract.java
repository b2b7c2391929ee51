/*
 * View2 supplies its Activity through getActivity2 and displays a YangAboutBean in showAboutInfo;
 * Presenter offers a single loadAboutInfo call.
 */
package com.fenvolio.im.mvp.login.contract;

import android.app.Activity;

import com.fenvolio.im.base.mvp.view.BaseView;
import com.fenvolio.im.mvp.login.bean.YangAboutBean;

public interface YangAboutContract {

    interface View2<T> extends BaseView<T>{
        Activity getActivity2();

        void showAboutInfo(YangAboutBean aboutBean);
    }


    interface Presenter{
        void loadAboutInfo();
    }
}
