/*
 * Robolectric tests of Pool. Sounds are keyed by raw resource id or by file path, played with a
 * loop count and rate, released, and the music volume is set. The private static fields soundPool
 * and soundPoolMap are read by reflection, so playbacks can be checked through Robolectric's
 * ShadowSoundPool. Its play record is cleared before each test because the pool is shared across
 * tests.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.sxiaoao.meirenyu.english.R;

import java.util.Map;

import org.haxe.lime.GameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PoolTest {

	private GameActivity host;

	@Before
	public void startHost() throws Exception {
		host = Robolectric.buildActivity(GameActivity.class).setup().get();
		sounds().clearPlayed();
	}

	private static Object poolField(String name) throws Exception {
		java.lang.reflect.Field f = Pool.class.getDeclaredField(name);
		f.setAccessible(true);
		// Passing null as the instance works only because these fields are static.
		return f.get(null);
	}

	private static ShadowSoundPool sounds() throws Exception {
		return shadowOf((SoundPool) poolField("soundPool"));
	}

	@Test
	public void aResourceLoadedByIdPlaysByThatId() throws Exception {
		Pool.Load(R.raw.click);
		Pool.Play(R.raw.click);
		assertTrue(sounds().wasResourcePlayed(R.raw.click));
		ShadowSoundPool.Playback p = sounds().getResourcePlaybacks(R.raw.click).get(0);
		assertEquals(0, p.loop);
		// Play with only an id plays once (loop 0) at the normal rate of 1.
		assertEquals(1f, p.rate, 0);
	}

	@Test
	public void aFileLoadedByPathPlaysByThatPath() throws Exception {
		String path = File.internalStoragePath + "click.wav";
		// Copies the packaged WAV into internal storage, so that Load gets a real file path.
		java.nio.file.Files.copy(File.LoadFromAssets("sound/click.wav"), java.nio.file.Paths.get(path));
		Pool.Load(path);
		// The loop count 2 and rate 0.5 reach the pool unchanged, as the playback record shows.
		Pool.Play(path, 2, 0.5f);
		ShadowSoundPool.Playback p = sounds().getPathPlaybacks(path).get(0);
		assertEquals(2, p.loop);
		assertEquals(0.5f, p.rate, 0);
	}

	@Test
	public void loadFromAssetsKeepsTheSoundUnderItsPathOnlyIfTheAssetOpens() throws Exception {
		Map map = (Map) poolField("soundPoolMap");
		Pool.LoadFromAssets("sound/click.wav");
		Pool.LoadFromAssets("sound/none.wav");
		assertTrue(map.containsKey("sound/click.wav"));
		assertFalse(map.containsKey("sound/none.wav"));
	}

	@Test
	public void aReleasedSoundNoLongerPlays() throws Exception {
		Pool.Load(R.raw.click);
		Pool.Release(R.raw.click);
		Pool.Play(R.raw.click);
		assertFalse(sounds().wasResourcePlayed(R.raw.click));
	}

	/** Robolectric's SoundPool answers stream 1 to every play and forgets stops; this one numbers them. */
	@Implements(SoundPool.class)
	public static class ShadowStreams extends ShadowSoundPool {
		static int nextStream = 100;
		static java.util.List<Integer> stopped = new java.util.ArrayList<>();

		@Implementation
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int session) {
			super._play(soundId, left, right, priority, loop, rate, session);
			// Returns the current number and then increments it, so after one play the stream id
			// is nextStream - 1.
			return nextStream++;
		}

		@Implementation
		protected void stop(int streamId) {
			// Records the id instead of calling super, so the test can see exactly which streams
			// were stopped.
			stopped.add(streamId);
		}
	}

	@Test
	@Config(shadows = ShadowStreams.class)
	public void releaseStopsTheStreamTheSoundIsPlayingOn() throws Exception {
		Pool.Load(R.raw.click);
		Pool.Play(R.raw.click);
		int stream = ShadowStreams.nextStream - 1;
		Pool.Release(R.raw.click);
		// Release must stop the stream id that Play returned, which is recorded as the only
		// stopped stream.
		assertEquals(java.util.Arrays.asList(stream), ShadowStreams.stopped);
	}

	@Test
	public void setVolumeSetsTheMusicStreamVolume() {
		// The first argument becomes the STREAM_MUSIC volume, which the test reads back through
		// the host's AudioManager.
		Pool.SetVolume(7, 0);
		AudioManager am = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(7, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
