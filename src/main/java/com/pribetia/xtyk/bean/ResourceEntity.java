package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ResourceEntity implements Serializable {
}
