/*
 * Player states shared through PlayRepository between the playback service and view model.
 */
package com.quadalio.xiaoyustory.play;

public enum PlayStatus {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSE,
    ERROR;
}
