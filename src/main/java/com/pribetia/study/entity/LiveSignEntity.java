package com.pribetia.study.entity;

/** The plain success / bizCode / bizMsg answer of this request. */
public class LiveSignEntity extends BaseResponseEntity {
}
