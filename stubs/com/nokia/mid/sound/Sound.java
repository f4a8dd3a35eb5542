package com.nokia.mid.sound;

// Stand-in for the Sound class that Nokia phones provide; no registry serves it.
// It plays nothing and only keeps the state that SoundPool reads.
public class Sound {
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;

	private int state = SOUND_STOPPED;

	public Sound(byte[] data, int type) {
	}

	public void play(int loop) {
		// A count of plays cannot be negative.
		if (loop < 0) throw new IllegalArgumentException("loop " + loop);
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_STOPPED;
	}

	public void release() {
		state = SOUND_STOPPED;
	}

	public int getState() {
		return state;
	}
}
