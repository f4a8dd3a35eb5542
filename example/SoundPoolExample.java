// What a game does with the pool; the .ott files beside it are blank placeholders.
public class SoundPoolExample {
	public static void main(String[] args) {
		// Fixes four slots before any load; SoundPoolTest expects a load beyond the allocated
		// count to answer -1.
		SoundPool.allocate(4);
		int music = SoundPool.loadSound("music", SoundPool.nokia, 0, 1, false);
		int shot = SoundPool.loadSound("shot", SoundPool.nokia, 1, 2, false);
		// Only the alarm passes true for HPFlag, which the later calls over music and over alarm
		// exercise.
		int alarm = SoundPool.loadSound("alarm", SoundPool.nokia, 2, 0, true);
		int voice = SoundPool.loadSound("voice", SoundPool.nokia, 1, 0, false);
		System.out.println("ids: music " + music + ", shot " + shot + ", alarm " + alarm + ", voice " + voice);

		// enabled is set only after this call; SoundPoolTest expects play to answer false while it
		// is off.
		System.out.println("play music, disabled: " + SoundPool.play(music));
		SoundPool.enabled = true;
		System.out.println("play music, enabled: " + SoundPool.play(music));
		System.out.println("play shot over music: " + SoundPool.play(shot));
		System.out.println("play alarm over music: " + SoundPool.play(alarm));
		System.out.println("play music over alarm: " + SoundPool.play(music));
		System.out.println("playing: " + SoundPool.playingIndex);
		System.out.println("stop alarm: " + SoundPool.stop(alarm));
		System.out.println("play shot: " + SoundPool.play(shot));
		// SoundPoolTest expects loading after releaseAll to start again at slot 0.
		SoundPool.releaseAll();
		System.out.println("released, playing: " + SoundPool.playingIndex);
	}
}
