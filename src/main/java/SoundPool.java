/*
 * Keeps a fixed-size static pool of Nokia Sound objects read from ".ott" resources, with parallel
 * arrays for loop counts, priority flags and slot types, all indexed by the slot id that loadSound
 * returns. allocate must run before anything else, since every array stays null until then.
 * loadSound returns -1 when the resource can't be read or no slot is free. play honours the
 * enabled switch and a priority check against the single sound tracked in playingIndex, stopping
 * that sound before starting the new one.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SoundPool {
	public static final byte nokia = 0;	
	public static final byte JavaMe = 1;
	public static final byte mp3 = 2;
	

	public static boolean enabled = false;
	public static int playingIndex = -1;
	
	private static int capacity = -1;
	private static Object[] sounds = null;
	public static byte[] flags = null;
	public static byte[] loopCounts = null;
	private static byte[] types = null;
	
	public static void allocate(int size) {
		// Only the first call sizes the pool; later calls leave capacity unchanged.
		if (capacity != -1) return;

		capacity = size;
		sounds = new Object[size];
		flags = new byte[size];
		loopCounts = new byte[size];
		types = new byte[size];
	}

	public static int loadSound(String name, byte type, int loops, int finePriority, boolean HPFlag) {
		int id = -1; // id in pool
		switch (type) {
			case nokia:
				id = createSound(name); // + ".ott"
				break;
			case JavaMe:
				id = createSound(name); // + ".ott"
				break;
			case mp3:
				id = createSound(name); // + ".ott"
				break;
		}

		if (id != -1) {
			// Loop counts are stored as bytes and read back unsigned, 0 to 255.
			loopCounts[id] = (byte)loops;
			flags[id] = (byte)finePriority;
			// The low bits keep finePriority and bit 0x40 marks high priority, so finePriority 3
			// with HPFlag stores 0x43.
			if (HPFlag) flags[id] |= 0x40;
		}

		return id;
	}
	
	private static int createSound(String name) {
		byte[] data = readResource("/" + name + ".ott");
		if (data == null) return -1;	

		int id = findFreeSlot();
		if (id != -1 && sounds[id] == null) {
			Sound sound = new Sound(data, 1);
			if (sound != null) {
				sounds[id] = sound;
				// Type 1 marks the slot as Sound-backed, which release, play and stop check before
				// casting.
				types[id] = 1;
			}
		}
		data = null;

		return id;
	}
	
	
	public static void releaseAll() {
		for (int i = 0; i < capacity; i++) release(i);

		playingIndex = -1;
		
		System.gc();
	}
	
	public static void release(int id) {
		if (id < 0 || sounds[id] == null) return;

		if (types[id] == 1) {
			Sound sound = (Sound)sounds[id];
			sound.stop();
			sound.release();
		}
	
		sounds[id] = null;
		// Only releasing the playing slot clears the playing index.
		if (id == playingIndex) playingIndex = -1;

		System.gc();
	}
	
	public static boolean isReady(int id) {
		// Returns true for every id, loaded or not.
		if (id < 0 || sounds[id] == null) return true;

		return true;
	}

	public static boolean play(int id) {
		if (!enabled || id < 0 || sounds[id] == null) return false;

		switch (types[id]) {
			case 1:
				return startPlayback(id);
		}

		return false;
	}

	private static boolean startPlayback(int id) {
		Sound sound = (Sound)sounds[id];
		Sound pSound;
		byte pFlag;
		// With nothing playing, the new sound is compared against itself.
		if (playingIndex != -1) {
			pSound = (Sound)sounds[playingIndex];
			pFlag = flags[playingIndex];
		} else {
			pSound = sound;
			pFlag = flags[id];
		}

		byte flag = flags[id];
		boolean highPriority = (flag & 0x40) != 0;
		
		// Only bit 0x40 survives, so flags 0x43 and 0x41 both become 0x40 and rank equal.
		flag 	&= 0x40;
		pFlag 	&= 0x40;

	
		// A stopped sound never blocks the new one.
		boolean playingActive = pSound.getState() == Sound.SOUND_PLAYING;

		if (playingActive) {
			boolean weLowerPrior 		= flag < pFlag;
			boolean weSamePrior			= flag == pFlag;
			boolean isPlayingSelf 		= id == playingIndex;

			if (weLowerPrior && !isPlayingSelf) {
				return false;
			}

			// A sound without the high bit can't restart itself or replace an equal-ranked one; a
			// high-priority sound can.
			if (!highPriority && (isPlayingSelf || weSamePrior)) {
				return false;
			}
		}

		// play sound	
		
		if (playingActive) try { pSound.stop(); } catch (Exception e) {}
		
		try { 
			sound.play(loopCounts[id] & 0xFF);
			
			playingIndex = id;
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean stop(int id) {
		if (id < 0 || sounds[id] == null) return false;

		switch (types[id]) {
			case 1:
				Sound sound = (Sound)sounds[id];
				try {
					sound.stop(); 
					return true;
				} catch (Exception e) {	return false; }
		}

		return false;
	}
	
	//util
	
	private static int findFreeSlot() {
		// find first free slot
		for (int i = 0; i < capacity; i++) {
			// The lowest empty index is taken, so a released slot is reused first.
			if (sounds[i] == null) return i;
		}
		
		
		return -1;
	}
	
	public static byte[] readResource(String path) {
		byte[] data = null;
		try {
			InputStream input = SoundPool.class.getResourceAsStream(path);
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			// A missing resource makes getResourceAsStream return null, so read throws, the
			// exception is swallowed and null comes back.
			for (int b = input.read(); b >= 0; b = input.read()) output.write(b);

			data = output.toByteArray();
			output.close();
			output = null;
			
			input.close();
			input = null;
		} catch (Exception e) { }
		
		return data;
	}
}
