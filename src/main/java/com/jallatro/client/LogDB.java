/*
 * Keeps a local SQLite log of promotion events. One lazily created helper, built from the host
 * activity's application context, creates the tglog table on first open and appends one
 * timestamped row per addTgLog call. The schema version is fixed at 1 and onUpgrade does nothing.
 */
package com.jallatro.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.haxe.lime.GameActivity;

/**
 * 推广日志, 存在SQLite库tglog.db的表tglog里(广告id, 类型, apk地址, 时间)
 * 
 */
public class LogDB extends SQLiteOpenHelper {
	private static LogDB instance;

	private LogDB(Context context) {
		super(context, "tglog.db", null, 1);
	}

	/** 用宿主Activity打开日志库 */
	public static synchronized LogDB getInstance() {
		if (instance == null) {
			// The application context is used so the long-lived singleton does not hold on to an
			// activity.
			instance = new LogDB(GameActivity.getContext().getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tglog(id integer primary key autoincrement, adid varchar(50), kind varchar(10), apkurl varchar(255), time integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 记一条日志
	 * 
	 * @param adId 广告id
	 * @param kind 类型, "1" = 下载完成
	 * @param apkUrl apk地址
	 */
	public synchronized long addTgLog(String adId, String kind, String apkUrl) {
		ContentValues values = new ContentValues();
		values.put("adid", adId);
		values.put("kind", kind);
		values.put("apkurl", apkUrl);
		values.put("time", System.currentTimeMillis());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return getWritableDatabase().insert("tglog", null, values);
	}
}
