/*
 * Adds no fields, so it exposes only what CommonEntity itself has.
 */
package com.pribetia.livecenter.bean;


public class NoDataResponseEntity extends CommonEntity {
}
