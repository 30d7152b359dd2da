/*
 * Wraps a single public int position supplied to its one constructor.
 */
package com.pribetia.xtyk.bean.eventbus;

public class AudioPlaybackEvent {
    public int position;
    public AudioPlaybackEvent(int position){
        this.position = position;
    }
}
