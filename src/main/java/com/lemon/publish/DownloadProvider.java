/*
 * Content provider that exposes the download table through one URI, authority and path both
 * "tqjddoudizhu". Each operation matches the URI first and then runs on the database from
 * DownloadDBHelper. Delete and update give 0 for any other URI, and query gives null.
 */
package com.lemon.publish;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DownloadProvider extends ContentProvider {

	
	private SQLiteOpenHelper mOpenHelper;
	/**
	 * Answers NO_MATCH for every URI that is not registered in the static block below.
	 */
	private static UriMatcher matcher=new UriMatcher(UriMatcher.NO_MATCH);
	public   static String AUTHORITY=	 "tqjddoudizhu";
	/**
	 * Used as the table name in every database call; it equals the table name that
	 * DownloadDBHelper creates.
	 */
	public   static String AUTHORITY_path=	 "tqjddoudizhu";

	private static final int DOWANLOAD = 10;// 设置访问资源的id
	static {
		matcher.addURI(AUTHORITY, "tqjddoudizhu", DOWANLOAD);
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		switch (matcher.match(uri)) {
		case DOWANLOAD:
			count = db.delete(AUTHORITY_path, selection,
					selectionArgs);
			break;

		default:
			break;
		}
		// The rows db.delete removed, or 0 for a URI that does not match.
		return count;
	}

	@Override
	public String getType(Uri uri) {
		
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		switch (matcher.match(uri)) {
		case DOWANLOAD:
			// The new row id from db.insert is not kept; the method returns null whether or not
			// the URI matched.
			db.insert(AUTHORITY_path, "_id", values);
		default:
			break;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		// Constructing the helper does not open the database. The file is opened and created on
		// the first get…Database call in an operation.
		mOpenHelper=new DownloadDBHelper(this.getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		switch (matcher.match(uri)) {
		case DOWANLOAD:
			// Hands the cursor straight to the caller, who must close it.
			return db
					.query(AUTHORITY_path, projection, selection, selectionArgs,null,null, sortOrder);
		default:
			break;
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		switch (matcher.match(uri)) {
		case DOWANLOAD:
			// db.update returns the number of rows changed; count stays 0 for a URI that does not
			// match.
			count = db.update(AUTHORITY_path,values, selection, selectionArgs);
			break;

		default:
			break;
		}
		return count;
	}

}
