package com.pribetia.xtyk.common;

public class EncryptUtil {
}
