/*
 * Enumerates three playback actions with fixed integer codes; getActionEventByCode maps 0, 1 and 2
 * back to a constant and returns null otherwise.
 */
package com.quadalio.xiaoyustory.play;

public enum ActionEvent {
	PLAY(0), RESUME(1), SEEK(2);

	private int mCode;

	ActionEvent(int code) {
		this.mCode = code;
	}

	public int getCode() {
		return mCode;
	}

	public static ActionEvent getActionEventByCode(int code) {

		switch (code) {
			case 0:
				return PLAY;
			case 1:
				return RESUME;
			case 2:
				return SEEK;
		}

		return null;
	}
}
