package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.utils.CollectionFilter;

// 判断路径是否为本地文件
class LocalFilePredicate implements CollectionFilter.FilterPredicate<String> {

    final EditBaseFragment.AnswerData2 owner;

    LocalFilePredicate(EditBaseFragment.AnswerData2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(String s) {
        return s.startsWith("/") || s.startsWith("file:///");
    }
}
