/*
 * Prints the CREATE TABLE statement for a talk_record table of chat messages to standard output.
 * The args parameter is never read, and nothing is run against a database.
 */
package com.fenvolio.im.frame.schema;

public class TalkRecordSchema {
    public static void printCreateTable(String[] args){
        // The key is the pair of is_send and pack_id, so a pack_id can appear at most twice: once
        // for each is_send value.
        System.out.println("CREATE TABLE \"talk_record\" ("
                + "\n" + "\"ref\"            integer,"
                + "\n" + "\"user_id\"        text NOT NULL,"
                + "\n" + "\"other_id\"       text NOT NULL,"
                + "\n" + "\"group_id\"       text,"
                + "\n" + "\"pack_id\"        text,"
                + "\n" + "\"is_send\"        integer NOT NULL,"
                + "\n" + "\"is_groupchat\"   integer default 0, "
                + "\"mes_time\"       integer NOT NULL,"
                + "\n" + "\"state\"          integer NOT NULL,"
                + "\n" + "\"subject\"        integer NOT NULL,"
                + "\n" + "\"content\"        text NOT NULL,"
                + "\n" + "\"sound_time\"     integer,"
                + "\n" + "\"sound_url\"      text,"
                + "\n" + "\"img_bigurl\"     text,"
                + "\n" + "\"img_smallurl\"   text,"
                + "\n" + "\"img_width\"      text,"
                + "\n" + "\"img_height\"     text,"
                + "\n" + "PRIMARY KEY (\"is_send\", \"pack_id\"))");
    }
}
