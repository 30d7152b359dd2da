/*
 * Declares a type with exactly the fields and methods of CommonEntity, adding none of its own.
 */
package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

public class QAAnswerEntity extends CommonEntity {
}
