/*
 * Checks SoundPool's static state with JUnit. Three slots are allocated once for the class, and
 * before every test all slots are released and enabled is set, so each test starts with an empty,
 * enabled pool. The load helper varies only the name and HPFlag.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SoundPoolTest {
	@BeforeClass
	public static void allocate() {
		SoundPool.allocate(3);
	}

	@Before
	public void reset() {
		SoundPool.releaseAll();
		SoundPool.enabled = true;
	}

	private static int load(String name, boolean HPFlag) {
		return SoundPool.loadSound(name, SoundPool.nokia, 1, 0, HPFlag);
	}

	@Test
	public void laterAllocateIsIgnored() {
		SoundPool.allocate(10);
		load("a", false);
		load("b", false);
		load("c", false);
		// A fourth load answers -1, so the pool keeps three slots despite allocate(10).
		assertEquals(-1, load("a", false));
	}

	@Test
	public void loadSoundTakesFirstFreeSlot() {
		assertEquals(0, load("a", false));
		assertEquals(1, load("b", true));
		assertEquals(-1, load("missing", false));
		// Both loads fail: no resource is named "missing", and type 9 is refused.
		assertEquals(-1, SoundPool.loadSound("c", (byte)9, 1, 0, false));
		assertTrue(SoundPool.isReady(1));
	}

	@Test
	public void readResourceAnswersBytesOrNull() {
		assertNotNull(SoundPool.readResource("/a.ott"));
		assertNull(SoundPool.readResource("/missing.ott"));
	}

	@Test
	public void playFollowsEnabledAndPriority() {
		// Trace: low plays; low again, or other without HPFlag, is refused while low plays; high
		// takes over; low is then refused, and high may restart.
		int low = load("a", false), high = load("b", true), other = load("c", false);
		SoundPool.enabled = false;
		assertFalse(SoundPool.play(low));
		SoundPool.enabled = true;
		assertFalse(SoundPool.play(-1));
		assertTrue(SoundPool.play(low));
		assertFalse(SoundPool.play(low));
		assertFalse(SoundPool.play(other));
		assertTrue(SoundPool.play(high));
		assertFalse(SoundPool.play(low));
		assertTrue(SoundPool.play(high));
		assertEquals(high, SoundPool.playingIndex);
	}

	@Test
	public void stoppedSoundNeverBlocks() {
		int high = load("a", true), low = load("b", false);
		assertTrue(SoundPool.play(high));
		assertTrue(SoundPool.stop(high));
		// Only slots 0 and 1 are loaded, so stopping slot 2 answers false.
		assertFalse(SoundPool.stop(2));
		assertTrue(SoundPool.play(low));
		assertEquals(low, SoundPool.playingIndex);
	}

	@Test
	public void releasedSlotsAreLoadedAgain() {
		load("a", false);
		int b = load("b", false);
		SoundPool.release(b);
		assertFalse(SoundPool.play(b));
		assertEquals(b, load("c", false));
		SoundPool.releaseAll();
		assertEquals(0, load("c", false));
	}

	@Test
	public void releaseForgetsOnlyThePlayingSound() {
		int a = load("a", false), b = load("b", false), c = load("c", false);
		assertTrue(SoundPool.play(a));
		// Releasing c, which is not playing, leaves a blocking b; releasing a itself resets
		// playingIndex to -1.
		SoundPool.release(c);
		assertFalse(SoundPool.play(b));
		SoundPool.release(a);
		assertEquals(-1, SoundPool.playingIndex);
		assertTrue(SoundPool.play(b));
	}

	@Test
	public void loopCountsOver127Play() {
		// 200 exceeds a byte's 127, and the Sound stub throws on a negative count, so a pass shows
		// no negative count was handed on.
		int id = SoundPool.loadSound("a", SoundPool.nokia, 200, 0, true);
		assertTrue(SoundPool.play(id));
		assertEquals(id, SoundPool.playingIndex);
	}
}
