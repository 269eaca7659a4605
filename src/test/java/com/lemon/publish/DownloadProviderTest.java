/*
 * Exercises the download-record content provider through the application's ContentResolver under
 * Robolectric. row builds the values for inserts and updates, length reads one stored column back
 * by path, and each test asserts what the provider returns after a sequence of calls.
 */
package com.lemon.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the download records provider, reached as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProviderTest {
	static final Uri URI = Uri.parse("content://tqjddoudizhu/tqjddoudizhu");

	ContentValues row(String path, int thread, int length) {
		ContentValues values = new ContentValues();
		values.put("path", path);
		values.put("threadid", thread);
		values.put("downloadlength", length);
		return values;
	}

	int length(ContentResolver resolver, String path) {
		try (Cursor c = resolver.query(URI, new String[] {"downloadlength"}, "path=?", new String[] {path}, null)) {
			// Returns -1 when no row matches, so tests can tell a missing record from a stored
			// length. With duplicate paths, the first row returned wins.
			return c.moveToFirst() ? c.getInt(0) : -1;
		}
	}

	@Test
	public void recordsAreInsertedQueriedUpdatedAndDeleted() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		resolver.insert(URI, row("a.apk", 1, 10));
		resolver.insert(URI, row("b.apk", 1, 20));
		assertEquals(10, length(resolver, "a.apk"));
		resolver.update(URI, row("a.apk", 1, 99), "path=?", new String[] {"a.apk"});
		assertEquals(99, length(resolver, "a.apk"));
		resolver.delete(URI, "path=?", new String[] {"a.apk"});
		assertEquals(-1, length(resolver, "a.apk"));
		// b.apk keeping 20 shows the path-filtered delete removed only a.apk.
		assertEquals(20, length(resolver, "b.apk"));
	}

	@Test
	public void anotherPathIsIgnored() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri other = Uri.parse("content://tqjddoudizhu/other");
		resolver.insert(other, row("c.apk", 1, 5));
		// A query on an unrecognised URI path yields a null cursor rather than an empty one.
		assertNull(resolver.query(other, null, null, null, null));
		// The insert under the other path stored nothing that the main URI can see.
		assertEquals(-1, length(resolver, "c.apk"));
	}
}
