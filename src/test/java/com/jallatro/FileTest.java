/*
 * Robolectric tests of File. Assets and raw resources open as streams or give null; files under
 * externalStoragePath are created, overwritten, appended, read and deleted; and asset URIs and
 * descriptors point at the packaged asset. Each test first sets up a GameActivity host and creates
 * the external storage folder.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;

import com.sxiaoao.meirenyu.english.R;

import java.io.InputStream;

import org.haxe.lime.GameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTest {

	@Before
	public void startHost() {
		Robolectric.buildActivity(GameActivity.class).setup();
		// The tests expect files such as notes.txt directly under this path, so the folder is
		// created before any test uses it.
		new java.io.File(File.externalStoragePath).mkdirs();
	}

	/**
	 * Reads the first four bytes as ASCII and closes the stream. A WAV file begins with the tag
	 * RIFF, so this confirms the right file was opened.
	 */
	private static String riffTag(InputStream in) throws Exception {
		byte[] b = new byte[4];
		assertEquals(4, in.read(b));
		in.close();
		return new String(b, "US-ASCII");
	}

	@Test
	public void loadFromAssetsOpensThePackagedAssetOrGivesNull() throws Exception {
		assertEquals("RIFF", riffTag(File.LoadFromAssets("sound/click.wav")));
		assertNull(File.LoadFromAssets("sound/none.wav"));
	}

	@Test
	public void loadFromResourceOpensTheRawResourceOrGivesNull() throws Exception {
		assertEquals("RIFF", riffTag(File.LoadFromResource(R.raw.click)));
		assertNull(File.LoadFromResource(0x7f0fffff));
	}

	@Test
	public void writeAddAndGetWorkOnAFileInExternalStorage() throws Exception {
		File f = File.Open("notes.txt");
		assertTrue(new java.io.File(File.externalStoragePath + "notes.txt").exists());
		// Write replaces the content and returns the File, so the chained second Write drops "old"
		// and Add appends to it, giving "héllo world"; the é checks that UTF-8 survives the round
		// trip.
		f.Write("old").Write("héllo").Add(" world");
		assertEquals("héllo world", File.Get("notes.txt", "UTF-8"));
		assertEquals('h', File.LoadFromStorage("notes.txt").read());
		// An unknown charset name gives null rather than an exception.
		assertNull(File.Get("notes.txt", "no-such-charset"));
	}

	@Test
	public void deleteRemovesTheFileAndLoadingItThenGivesNull() {
		File f = File.Open("gone.txt").Write("x");
		assertTrue(f.Delete());
		// The second Delete finds no file and returns false.
		assertFalse(f.Delete());
		assertNull(File.LoadFromStorage("gone.txt"));
		assertNull(File.Get("gone.txt", "UTF-8"));
	}

	@Test
	public void parseAssetsUriPointsIntoTheAssetFolder() {
		assertEquals("file:///android_asset/img/a.png", File.ParseAssetsUri("img/a.png").toString());
	}

	@Test
	public void getAssetsFileDescriptorCoversTheWholeStoredAsset() throws Exception {
		AssetFileDescriptor afd = File.GetAssetsFileDescriptor("sound/click.wav");
		assertEquals(444, afd.getLength());
		java.io.FileInputStream in = new java.io.FileInputStream(afd.getFileDescriptor());
		in.skip(afd.getStartOffset());
		byte[] b = new byte[4];
		in.read(b);
		assertEquals("RIFF", new String(b, "US-ASCII"));
		assertNull(File.GetAssetsFileDescriptor("sound/none.wav"));
	}
}
