package com.cyvedor.accurate.hd;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundManager {
	SoundPool mSoundPool;
	private SparseIntArray mSoundPoolMap;
	private Context mContext;

	public void initSounds(Context theContext) {
		mContext = theContext;
		// At most four sounds play at once.
		mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
		mSoundPoolMap = new SparseIntArray();
	}

	public void addSound(int index, int soundID) {
		// The id that load returns is kept under the caller's index; playSound needs that index.
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundID, 1));
	}

	public void playSound(int index) {
		// initSounds must have run first. An index that was never added maps to 0 in
		// SparseIntArray.
		mSoundPool.play(mSoundPoolMap.get(index), 1f, 1f, 1, 0, 1f);
	}
}
