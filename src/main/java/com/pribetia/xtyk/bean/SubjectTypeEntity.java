package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class SubjectTypeEntity implements Serializable {
}
