package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.adapter.FriendListAdapter;
import com.fenvolio.im.v2.ch.activities.FansActivity;
import com.fenvolio.im.v2.ch.activities.FriendSearchActivity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendFragment friendFragment;

    FriendItemClickListener(FriendFragment friendFragment) {
        this.friendFragment = friendFragment;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is taken by a row above the data, so a click there is ignored and every later
        // position is shifted down by one.
        if (position < 1) return;
        int absolutePosition = position - 1;
        // The index refers to displayItems, the list the adapter currently shows, not allItems.
        FriendListAdapter.FriendItem item = friendFragment.displayItems.get(absolutePosition);
        switch (item.getType()) {
            // Type 1 is a group row: toggling it changes displayItems, so the list is handed back
            // to the adapter to redraw.
            case 1:
                friendFragment.toggleGroup(absolutePosition);
                friendFragment.adapter.setItems(friendFragment.displayItems);
                break;
            case 2:
                // A user row that matches the logged-in user gets a toast and no chat, since a
                // chat with oneself is refused.
                if (item.getUserData().getUserId().equals(UserInfoUtil.getJid(friendFragment.getActivity()))) {
                    ToastUtils2.showShortToastResource(friendFragment.getActivity(), R.string.create_chat_self_error);
                    return;
                }
                Intent intent = new Intent(friendFragment.getActivity(), ChatActivity.class);
                intent.putExtra("tag_friend_data", item.getUserData());
                friendFragment.startActivity(intent);
                break;
            case 3:
                // The search screen gets the full allItems list, so it can find friends inside
                // collapsed groups too.
                intent = new Intent(friendFragment.getActivity(), FriendSearchActivity.class);
                FriendSearchActivity.SearchData searchData = new FriendSearchActivity.SearchData(friendFragment.allItems);
                intent.putExtra("tag_search_data", searchData);
                friendFragment.startActivity(intent);
                break;
            // Any type other than 1 to 4 falls through the switch and the click does nothing.
            case 4:
                intent = new Intent(friendFragment.getActivity(), FansActivity.class);
                friendFragment.startActivity(intent);
                break;
        }
    }
}
