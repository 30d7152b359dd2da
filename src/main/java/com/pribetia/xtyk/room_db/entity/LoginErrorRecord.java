package com.pribetia.xtyk.room_db.entity;

public class LoginErrorRecord {
}
