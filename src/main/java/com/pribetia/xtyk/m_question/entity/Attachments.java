package com.pribetia.xtyk.m_question.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The attachments of one question or answer, each at the slot of the file it came from, so that
 * uploads finishing in any order keep the order in which the files were picked.
 */
public class Attachments implements Serializable {

    private ArrayList<Attachment> attachment = new ArrayList<>();

    /**
     * Puts element at position, growing the list with empty slots as needed.
     */
    public void add(int position, Attachment element) {
        while (attachment.size() <= position) {
            attachment.add(null);
        }
        attachment.set(position, element);
    }

    public void clear() {
        attachment.clear();
    }

    /**
     * Reserves size slots for the coming uploads.
     */
    public void setCapacity(int size) {
        attachment.ensureCapacity(size);
    }

    /**
     * The attachments as a JSON array, the form in which an answer update sends them.
     */
    public String toJson() {
        return new Gson().toJson(attachment);
    }

    public ArrayList<Attachment> getAttachment() {
        return attachment;
    }
}
