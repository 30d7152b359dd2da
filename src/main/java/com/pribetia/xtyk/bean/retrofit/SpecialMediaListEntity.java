package com.pribetia.xtyk.bean.retrofit;

/**
 * A page of resources, in the envelope of the document list.
 */
public class SpecialMediaListEntity extends DocumentListEntity {
}
