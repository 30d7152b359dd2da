package com.pribetia.xtyk.room_db;

public class AppDatabase {
}
