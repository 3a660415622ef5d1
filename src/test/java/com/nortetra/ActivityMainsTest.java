/*
 * Runs the main method of three activity managers and waits, through MainTestBase's awaitPrinted,
 * for fragments of the records they print.
 */
package com.nortetra;

import org.junit.Test;

/** The activity managers' mains print the activities the stand-in opens for their games. */
public class ActivityMainsTest extends MainTestBase {

	@Test
	public void gameActivityManagerPrintsGame301sActivities() throws Exception {
		GameActivityManager.main(new String[0]);
		awaitPrinted("content=activity of type 3 for game 301");
		awaitPrinted("extendedField=channel 7677]");
	}

	@Test
	public void gameActivityNewManagerPrintsTheNewStyleRecords() throws Exception {
		GameActivityNewManager.main(new String[0]);
		awaitPrinted("GameActivity [id=1, typeId=1, ");
		awaitPrinted("g1=10;20;30, g2=3]");
	}

	@Test
	public void salamanderManagerPrintsEachActivityAndItsRewards() throws Exception {
		SalamanderManager.main(new String[0]);
		awaitPrinted("gameId=1026, type=1");
		// The expected text spans several printed lines: the end of the record, its reward string,
		// a bracketed list and a trailing 0.
		awaitPrinted("channel 1233]\n10;20;30\n[3]\n0\n");
	}
}
