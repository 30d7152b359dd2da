package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDoubtImgWrapperEntity implements Serializable {
}
