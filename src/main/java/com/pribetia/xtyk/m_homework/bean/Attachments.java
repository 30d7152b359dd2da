/*
 * Holds a list of Attachment slots that are filled by position and serialized to JSON.
 */
package com.pribetia.xtyk.m_homework.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class Attachments implements Serializable{
    ArrayList<Attachment> attachment = new ArrayList<>();
    public Attachments (){
    }

    /**
     * Replaces an existing slot rather than inserting, so setCapacity must have created it first;
     * after setCapacity(3), add(2, a) fills the last slot.
     */
    public void add(int position,Attachment element ) {
        attachment.set(position, element);
    }

    public void clear(){
        attachment.clear();
    }

    public String toJson(){
        Gson gson = new Gson();
        // Only the list is serialized, so the result is a JSON array.
        return gson.toJson(attachment);
    }

    /**
     * Appends size empty attachments each call, so calling it twice doubles the slots.
     */
    public void setCapacity(int size){
        attachment.ensureCapacity(size);
        for (int i = 0;i < size ;i++){
            attachment.add(new Attachment());
        }
    }
}
