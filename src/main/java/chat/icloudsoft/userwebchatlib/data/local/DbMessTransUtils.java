/*
 * Stores chat messages in one SQLite table. SaveMessage writes a row keyed by the unique msgID,
 * with the host and cust numbers as columns and the whole MessBean as Gson JSON. GetMessages reads
 * one conversation back by those two numbers in row order. The Update methods load one message,
 * change a field and rewrite only its JSON. All calls share one lazily built Helper opened with
 * ContextHelper's context, so that context must be set before the first call, and every method
 * runs its query on the caller's thread.
 */
package chat.icloudsoft.userwebchatlib.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat's messages on the device (SQLite, one row per msgID holding the message as
 * JSON), so a conversation and the send and read states of its messages survive the screen.
 */
public class DbMessTransUtils {
    private static final String TABLE = "mess";
    private static final Gson gson = new Gson();
    /**
     * Built on first use by db() and then kept for the process.
     */
    private static Helper helper;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "userwebchat_mess.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The UNIQUE msgID is what lets CONFLICT_REPLACE in SaveMessage swap out a stored
            // message; id grows with each insert and gives GetMessages its order.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, msgID TEXT UNIQUE,"
                    + " host TEXT, cust TEXT, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * synchronized so concurrent first calls build only one Helper; getWritableDatabase hands back
     * the helper's open database on later calls.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(ContextHelper.getContext());
        }
        return helper.getWritableDatabase();
    }

    /** Stores a message, or replaces the stored one with the same msgID. */
    public static void SaveMessage(MessBean bean) {
        // The bean must have imcc and request set, or this throws NullPointerException before
        // anything is written.
        MessBean.ImccBean.RequestBean request = bean.getImcc().getRequest();
        ContentValues values = new ContentValues();
        values.put("msgID", request.getmsgID());
        values.put("host", request.getHostimnumber());
        values.put("cust", request.getCustimnumber());
        values.put("json", gson.toJson(bean));
        // A replace deletes the old row and inserts a new one, so a re-saved message gets a new id
        // and moves to the end of GetMessages' order; SQLite lets several NULL msgIDs through
        // UNIQUE, so a message without msgID is always added as a new row.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The messages between the service hostNum and the user custId, oldest first. */
    public static List<MessBean> GetMessages(String hostNum, String custId) {
        List<MessBean> list = new ArrayList<>();
        // Only exact matches of both numbers are returned, ordered by id, i.e. by when each row
        // was last inserted or replaced.
        Cursor cursor = db().query(TABLE, new String[]{"json"}, "host = ? AND cust = ?",
                new String[]{hostNum, custId}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), MessBean.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the row stored under msgID; an unknown msgID deletes nothing.
     */
    public static void RemovePositionMessage(String msgID) {
        db().delete(TABLE, "msgID = ?", new String[]{msgID});
    }

    public static void UpdateUserSendStatus(String msgID, String sendStatus) {
        // Read, change, write: nothing happens when no row has this msgID.
        MessBean bean = find(msgID);
        if (bean != null) {
            bean.getImcc().getRequest().setsendStatus(sendStatus);
            update(msgID, bean);
        }
    }

    public static void UpdateUserVoiceReadFlag(String msgID, String voiceReadFlag) {
        MessBean bean = find(msgID);
        if (bean != null) {
            bean.getImcc().getRequest().setvoiceReadFlag(voiceReadFlag);
            update(msgID, bean);
        }
    }

    /**
     * Parses the first row found for msgID back into a MessBean, or returns null when there is
     * none.
     */
    private static MessBean find(String msgID) {
        Cursor cursor = db().query(TABLE, new String[]{"json"}, "msgID = ?", new String[]{msgID}, null, null, null);
        try {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), MessBean.class) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Rewrites only the json column and keeps the row's id, so unlike SaveMessage an update leaves
     * the message's place in GetMessages' order unchanged.
     */
    private static void update(String msgID, MessBean bean) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(bean));
        db().update(TABLE, values, "msgID = ?", new String[]{msgID});
    }
}
