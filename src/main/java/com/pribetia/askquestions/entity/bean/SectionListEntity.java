/*
 * Subclasses CommonEntity without adding fields, giving this reply a separate type.
 */
package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

public class SectionListEntity extends CommonEntity {
}
