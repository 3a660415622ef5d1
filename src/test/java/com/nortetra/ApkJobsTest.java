/*
 * Tests APK and resource requests: version updates, download URLs, game info, and two resource
 * downloads. One download goes through the client by game id and the other through
 * HttpClientManager by URL. served() reads a game's file through getNetWorkStream at the URL the
 * client returns, and the download tests compare written files with it byte for byte. The resume
 * tests seed a file with the leading bytes and expect only the rest to be added. A server that
 * always answers 200 with the whole file must instead make the download replace the file.
 */
package com.nortetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.nortetra.client.HttpClientManager;
import com.nortetra.doAction.apk.IDownloadReourcesDo;
import com.nortetra.doAction.apk.IURLDownload;
import com.nortetra.doAction.apk.IUpdateApkDo;
import com.nortetra.manager.GameInfoManager;
import com.nortetra.pojo.GameApk;

public class ApkJobsTest extends SdkTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final HttpClientManager http = HttpClientManager.getInstance();

	private String downloadUrl(int gameId) throws InterruptedException {
		final BlockingQueue<String> q = queue();
		client.doGetDownloadURL(new IURLDownload() {
			public void doURLDownload(String url) {
				q.add(url);
			}
		});
		client.getDownloadURL(gameId);
		return next(q);
	}

	/** The file as getNetWorkStream reads it from the download address. */
	private byte[] served(int gameId) throws Exception {
		InputStream in = http.getNetWorkStream(downloadUrl(gameId));
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	@Test
	public void updateApkOffersTheNewestReportedVersion() throws Exception {
		final BlockingQueue<GameApk> q = queue();
		client.doUpdateApk(new IUpdateApkDo() {
			public void doUpdateApk(GameApk apk) {
				q.add(apk);
			}
		});
		// Of these two update checks for game 7, only one reply arrives. It offers version 5,
		// enforced, and lists the items of versions 4 and 5; the queue is empty afterwards.
		client.updateApk(7, 5);
		client.updateApk(7, 3);
		GameApk apk = next(q);
		assertEquals(5, apk.getVersion());
		assertEquals(1, apk.getIsEnforce());
		assertEquals(Arrays.asList("version 4 of game 7", "version 5 of game 7"), apk.getUpdateItems());
		assertTrue(q.isEmpty());
	}

	@Test
	public void getDownloadURLNamesTheServedFile() throws Exception {
		assertTrue(new String(served(7), "UTF-8").startsWith("game 7 "));
	}

	@Test
	public void getGameInfoFillsGameInfoManager() throws Exception {
		String url = downloadUrl(9);
		client.getGameInfo();
		// requests run in order, so the second list is in before this reply
		downloadUrl(9);
		assertTrue(GameInfoManager.getInstance().getGameData(9).toString().endsWith(", downloadUrl=" + url + "]"));
		// fewer than four games: all of them are recommended
		assertTrue(GameInfoManager.getInstance().getRecommendGame().contains(GameInfoManager.getInstance().getGameData(9)));
	}

	@Test
	public void downloadResourcesWritesTheServedFile() throws Exception {
		final BlockingQueue<File> q = queue();
		client.doDownloadResources(new IDownloadReourcesDo() {
			public void doDownloadResources(File file) {
				q.add(file);
			}
		});
		File f = new File(tmp.getRoot(), "res/7.bin");
		assertTrue(client.downloadResources(7, f.getPath()));
		assertEquals(f, next(q));
		assertArrayEquals(served(7), Files.readAllBytes(f.toPath()));
		// The download rate reads 100 once the whole file is written.
		assertEquals(100, http.getDownloadRate());
	}

	@Test
	public void downloadByUrlWritesWhatGetNetWorkStreamReads() throws Exception {
		byte[] expected = served(8);
		File f = new File(tmp.getRoot(), "8.bin");
		assertTrue(http.downloadResources(downloadUrl(8), f.getPath()));
		assertArrayEquals(expected, Files.readAllBytes(f.toPath()));
		assertEquals(100, http.getDownloadRate());
	}

	@Test
	public void bothDownloadsResumeFromThePartWrittenFile() throws Exception {
		// client.downloadResources reports to this handler, so one is set even though its result
		// is unused here.
		client.doDownloadResources(new IDownloadReourcesDo() {
			public void doDownloadResources(File file) {
			}
		});
		byte[] expected = served(7);
		// a holds the first 1000 bytes and b the first 2500. Each download must add only the
		// remainder so that both end equal to the full file.
		File a = tmp.newFile(), b = tmp.newFile();
		Files.write(a.toPath(), Arrays.copyOf(expected, 1000));
		Files.write(b.toPath(), Arrays.copyOf(expected, 2500));
		assertTrue(client.downloadResources(7, a.getPath()));
		assertTrue(http.downloadResources(downloadUrl(7), b.getPath()));
		assertArrayEquals(expected, Files.readAllBytes(a.toPath()));
		assertArrayEquals(expected, Files.readAllBytes(b.toPath()));
	}

	@Test
	public void aServerIgnoringRangeReplacesThePartAndAFailedDownloadIsFalse() throws Exception {
		final byte[] all = served(8);
		com.sun.net.httpserver.HttpServer whole = com.sun.net.httpserver.HttpServer.create(
				new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// This server sends the whole file with status 200 whatever the request asks. The download
		// must therefore overwrite the 1000 seeded bytes rather than append to them.
		whole.createContext("/", ex -> {
			ex.sendResponseHeaders(200, all.length);
			ex.getResponseBody().write(all);
			ex.close();
		});
		whole.start();
		String url = "http://127.0.0.1:" + whole.getAddress().getPort() + "/8.bin";
		File f = tmp.newFile();
		Files.write(f.toPath(), Arrays.copyOf(all, 1000));
		try {
			assertTrue(http.downloadResources(url, f.getPath()));
			assertArrayEquals(all, Files.readAllBytes(f.toPath()));
		} finally {
			whole.stop(0);
		}
		// Once the server is stopped the URL cannot be reached, so downloadResources returns
		// false.
		assertFalse(http.downloadResources(url, f.getPath()));
	}
}
