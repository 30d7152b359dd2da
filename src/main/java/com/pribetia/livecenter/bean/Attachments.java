package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a question, kept at their upload positions.
 */
public class Attachments implements Serializable {
    private ArrayList<Attachment> attachment;

    public ArrayList<Attachment> getAttachment() {
        return attachment;
    }

    public Attachments() {
        attachment = new ArrayList<>();
    }

    public void add(int position, Attachment element) {
        attachment.set(position, element);
    }

    public void clear() {
        attachment.clear();
    }

    /**
     * Makes size empty places, so that uploads finishing in any order can be set at their position.
     */
    public void setCapacity(int size) {
        attachment.ensureCapacity(size);
        for (int i = 0; i < size; i++) {
            attachment.add(new Attachment());
        }
    }
}
