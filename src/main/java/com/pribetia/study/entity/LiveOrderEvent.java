package com.pribetia.study.entity;

/**
 * Posted when an order changes (type 1: an order was deleted), so that the order lists reload.
 */
public class LiveOrderEvent {
    private int type;

    public LiveOrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
