package com.pribetia.xtyk.realmDao;

public class LiveDocRealmEntity {
}
