/*
 * Loads a fixed set of short sound effects and one looping background track from the mfx/ asset
 * folder, then plays, pauses and resumes them by array index for the game activity. The
 * constructor takes the engine's sound and music managers and the stored on/off flags, and
 * loadAudio must run before any playback call, since until then every slot is null. Each playback
 * method checks its enabled flag first and catches and logs any exception, so a missing or failed
 * clip is logged rather than thrown.
 */
package com.zenlenix.syc.audio;

import android.content.Context;
import android.os.Vibrator;

import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class GameAudioManager {

	/**
	 * Callers pick effects by the index passed to playSound; the meaning of each index comes from
	 * the assignments in loadAudio, which are not in file-name order.
	 */
	private Sound[] sounds = new Sound[17];
	private Music[] music = new Music[1];
	private TGBMainGameActivity activity;
	private SoundManager soundManager;
	private MusicManager musicManager;
	private boolean soundEnabled, musicEnabled, vibrationEnabled;

	public GameAudioManager(TGBMainGameActivity activity) {
		this.activity = activity;
		soundManager = this.activity.getEngine().getSoundManager();
		musicManager = this.activity.getEngine().getMusicManager();
		// Both flags read the same stored key, so music and sound start out equal; only the
		// setters can make them differ.
		musicEnabled = this.activity.getPreferenceStore().readFlag(
				"SOUND");
		soundEnabled = this.activity.getPreferenceStore().readFlag(
				"SOUND");
		// Nothing here changes this, so vibrate always runs unless the system call fails.
		vibrationEnabled = true;
	}

	public void loadAudio() {
		// The base path must be set before the factory calls below, because each asset name is
		// resolved relative to it.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// All effects share one try, so an IOException on one file skips every assignment after it
		// and leaves those slots null.
		try {
			sounds[0] = SoundFactory.createSoundFromAsset(soundManager, activity,"enemy_enter.mp3");
			sounds[1] = SoundFactory.createSoundFromAsset(soundManager, activity,"enemy_attack.mp3");
			sounds[2] = SoundFactory.createSoundFromAsset(soundManager, activity,"chick.mp3");
			sounds[3] = SoundFactory.createSoundFromAsset(soundManager,	activity, "chick_dying.mp3");
			sounds[5] = SoundFactory.createSoundFromAsset(soundManager, activity,"electric_fence.mp3");
			sounds[6] = SoundFactory.createSoundFromAsset(soundManager, activity,"power_up.mp3");
			sounds[7] = SoundFactory.createSoundFromAsset(soundManager, activity, "power_up.mp3");
			sounds[8] = SoundFactory.createSoundFromAsset(soundManager, activity,"bullet.mp3");
			sounds[9] = SoundFactory.createSoundFromAsset(soundManager, activity,"bullet.mp3");
			sounds[10] = SoundFactory.createSoundFromAsset(soundManager,	activity, "sound_tower.mp3");
			sounds[11] = SoundFactory.createSoundFromAsset(soundManager, activity, "tap.mp3");
			sounds[12] = SoundFactory.createSoundFromAsset(soundManager,	activity, "click.mp3");
			sounds[14] = SoundFactory.createSoundFromAsset(soundManager,	activity, "level_complete.mp3");
			sounds[13] = SoundFactory.createSoundFromAsset(soundManager,	activity, "wave_complete.mp3");
			sounds[15] = SoundFactory.createSoundFromAsset(soundManager, activity, "level_fail.mp3");
			sounds[16] = SoundFactory.createSoundFromAsset(soundManager, activity, "power_up.mp3");

		} catch (IOException e) {
			ErrorLogger.logException(e);
		}

		// A separate try lets the background track load even when an effect failed.
		try {
			music[0] = MusicFactory.createMusicFromAsset(musicManager,
					activity, "bg_music.mp3");
			music[0].setLooping(true);
		} catch (IOException e) {
			ErrorLogger.logException(e);
		}

	}

	public void playSound(int n) {
		// Out-of-range indices such as -1 or 17 are ignored without logging.
		if (soundEnabled && n >= 0 && n < sounds.length) {
			try {
				// A slot left null throws here, and the catch logs the index instead.
				sounds[n].play();

			} catch (Exception e) {
				ErrorLogger.logError("Exception occured in playing sound with key = "
						+ n);
			}
		}
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void vibrate() {
		try {
			if (vibrationEnabled) {
				Vibrator v = (Vibrator) activity
						.getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrates for 100 milliseconds; any failure, such as a missing service, is
				// swallowed with no log.
				v.vibrate(100);
			}
		} catch (Exception e) {
		}
	}

	public void playMusic(int n) {
		if (musicEnabled) {
			try {
				// Unlike playSound there is no bounds check, so any index other than 0 throws and
				// ends in the catch.
				music[n].play();
				ErrorLogger.logDebug("playMusic " + n);
			} catch (Exception e) {
				ErrorLogger.logError("Exception occured in playing music with key = "
						+ n);
			}
		}
	}

	public void setMusicEnabled(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
	}

	public void pauseSounds() {
		if (soundEnabled) {
			// Every slot is paused, and resumeSounds uses the same bound, so the two stay matched.
			for (int i = 0; i < sounds.length; i++) {
				try {
					sounds[i].pause();
				} catch (Exception e) {
					ErrorLogger.logException(e);
				}
			}
		}
	}

	public void resumeMusic(int n) {
		if (musicEnabled) {
			try {
				ErrorLogger.logDebug("SOUND " + n);
				// Resume continues a paused track, so it has an effect only after playMusic and
				// pauseMusic.
				music[n].resume();
			} catch (Exception e) {
				ErrorLogger.logError("Exception occured in playing music with key = "
						+ n);
			}
		}
	}

	public void pauseMusic() {
		if (musicEnabled) {
			for (int i = 0; i < music.length; i++) {
				try {
					music[i].pause();
				} catch (Exception e) {
					ErrorLogger.logException(e);
				}
			}

		}
	}

	public void resumeSounds() {
		if (soundEnabled) {
			for (int i = 0; i < sounds.length; i++) {
				try {
					sounds[i].resume();
				} catch (Exception e) {
					ErrorLogger.logException(e);
				}
			}
		}
	}

	public void pauseAll() {
		pauseMusic();
		pauseSounds();
	}

	public void resumeAll() {
		// Index 0 is the only music slot, so this resumes the single background track.
		resumeMusic(0);
		resumeSounds();
	}

}
