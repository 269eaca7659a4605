/*
 * Creates and opens the SQLite file tqjddoudizhu.db, which holds a single table of download
 * records: path, thread id and downloaded length, keyed by an autoincrement _id.
 */
package com.lemon.publish;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDBHelper extends SQLiteOpenHelper {

	private static final String NAME = "tqjddoudizhu.db";
	private static final String table = "tqjddoudizhu";
	public DownloadDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Fixes the file name and version 1, so onCreate runs only when the database file does not yet
	 * exist.
	 */
	public DownloadDBHelper(Context context) {
		super(context, NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table "+table+"(_id integer primary key autoincrement,path text,threadid integer,downloadlength integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
