/*
 * Moves chat data from the old database into the new stores, then marks the loading activity's
 * agreementFlag as set. It makes two passes over the old DAO. The first copies individual talk
 * records into TalkRecordDao. The second rebuilds conversation summaries as MessageRecord rows in
 * MeetRecordDb, using a found record and an unread count for each pair. The old database file is
 * deleted only when both passes finish without an exception.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.legacy.database.LegacyTalkRecordDao;
import com.fenvolio.im.database.TalkRecord;

import java.io.File;
import java.util.HashMap;
import java.util.List;

class LegacyDataMigrationTask implements Runnable {

    final LoadingActivity activity;

    LegacyDataMigrationTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The path comes from the old DatabaseHelper. When the file is missing there is nothing to
        // migrate, and the task goes straight to setting the flag.
        File dbFile = new File(com.fenvolio.im.database.DatabaseHelper.getInstance(activity.getApplicationContext()).getDatabasePath());
        Logger.debug("旧数据库存在 " + dbFile.exists());
        if (dbFile.exists()) {
            // Any exception in either pass jumps to the catch, which skips the deletion, so the
            // old file stays in place.
            try {
                LegacyTalkRecordDao oldTalkRecordDao = LegacyTalkRecordDao.getInstance(activity.getApplicationContext());
                List<TalkRecord> talkRecordList = oldTalkRecordDao.listTalkRecords();
                if (talkRecordList.size() > 0) {
                    TalkRecordDao newTalkRecordDao = TalkRecordDao.getInstance(activity.getApplicationContext());
                    TalkRecord oldRecordData;
                    for (int i = 0; i < talkRecordList.size(); i++) {
                        oldRecordData = talkRecordList.get(i);
                        // Only records whose isGroupChat is 0 are copied. Records with any other
                        // value are not copied to the new database.
                        if (oldRecordData.isGroupChat() == 0) {
                            switch (oldRecordData.getSubject()) {
                                case 1:
                                case 2:
                                case 3:
                                    // These message types can be moved to new db
                                    newTalkRecordDao.insertChatMessage(oldRecordData);
                                    break;
                                default:
                                    // discard
                                    break;
                            }
                        }
                    }
                }

                // The second pass reads map rows, each of which supplies a user_id and other_id
                // pair used to look up one conversation.
                List<HashMap<String, String>> talkListData = oldTalkRecordDao.listTalkRecordMaps();

                if (talkListData.size() > 0) {
                    MeetRecordDb meetRecordDb = MeetRecordDb.getInstance(activity.getApplicationContext());
                    MessageRecord newRecordData;
                    TalkRecord oldRecordData;
                    HashMap<String, String> oldTalkRecordMap;

                    for (int i = 0; i < talkListData.size(); i++) {
                        oldTalkRecordMap = talkListData.get(i);
                        newRecordData = new MessageRecord();
                        newRecordData.setUserId(oldTalkRecordMap.get("user_id"));
                        newRecordData.setOtherId(oldTalkRecordMap.get("other_id"));

                        // These two fixed otherId values are compared exactly as text, and
                        // matching rows get no summary.
                        if (newRecordData.getOtherId().equals("-999999999999") || newRecordData.getOtherId().equals("-888888888888")) {
                            // discard
                            continue;
                        }
                        newRecordData.setType(0);
                        // The record found for this user and other id supplies the time and the
                        // preview. Without one, no summary is inserted for the pair.
                        oldRecordData = oldTalkRecordDao.findConversationRecord(newRecordData.getUserId(), newRecordData.getOtherId());
                        Logger.debug("正常会话 oldRecordData  " + oldRecordData);
                        if (oldRecordData != null) {
                            newRecordData.setMeetTime(oldRecordData.getMesTime());
                            // Subject 1 keeps the original text, while subjects 2 and 3 use the
                            // localized voice and image tags. Any other subject leaves the content
                            // unset, but the row is still inserted.
                            switch (oldRecordData.getSubject()) {
                                case 1:
                                    newRecordData.setContent(oldRecordData.getContent());
                                    break;
                                case 2:
                                    newRecordData.setContent(activity.getResources().getString(R.string.content_tag_voice));
                                    break;
                                case 3:
                                    newRecordData.setContent(activity.getResources().getString(R.string.content_tag_img));
                                    break;
                                default:
                                    // discard
                                    break;
                            }
                            // The unread count is looked up with the user id only, not the other
                            // id.
                            newRecordData.setUnread(oldTalkRecordDao.countPendingTalks(newRecordData.getUserId()));
                            meetRecordDb.insert(newRecordData);
                        }
                    }
                }
                // 不报错的情况下执行到这里，删除旧数据库
                FileUtils.deleteFile(dbFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose(e.toString());
            }
        }
        // 不考虑失败的情况,失败的情况逃过去
        activity.agreementFlag = true;
    }

}
