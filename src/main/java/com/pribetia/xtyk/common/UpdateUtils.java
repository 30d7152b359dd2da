package com.pribetia.xtyk.common;

public class UpdateUtils {
}
