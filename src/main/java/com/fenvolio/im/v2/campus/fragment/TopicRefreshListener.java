/*
 * Pull-to-refresh listener for the topic list. A refresh reloads the topics with true and then
 * broadcasts a type 100 event on EventBus2. Load-more fetches subject info instead of more topics.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.view.xlist.XListView;

    class TopicRefreshListener implements XListView.OnXListViewListener {
        final TopicFragment fragment;

        TopicRefreshListener(TopicFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            Logger.verbose(fragment.TAG + "---------++++++++------refresh");
            fragment.loadTopics(true);

            Event ivent = new Event();
            ivent.setType(100);
            EventBus2.getInstance().dispatch(ivent);
        }

        @Override
        public void onLoadMore() {
            fragment.getSubjectInfo();
        }
    }
