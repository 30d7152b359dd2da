/*
 * Holds one public int position, given at construction and writable afterwards.
 */
package com.pribetia.xtyk.bean.eventbus;

public class AudioErrorEvent {
    public int position;
    public AudioErrorEvent(int position){
        this.position = position;
    }
}
