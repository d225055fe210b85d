package com.normefen.shadowlove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command's entry (stand-in for launching the app on a device):
 * mvn -q test -Dtest=Play -Dplay="wait 30; tap 240 160"
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.normefen.shadowlove")
public class Play {
	@Test
	public void play() {
		new GameDriver().start().play(System.getProperty("play", "wait 30"));
	}
}
