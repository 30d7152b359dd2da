package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class DifficultyInfoEntity implements Serializable {
}
