package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ObjectIdFile implements Serializable {
}
