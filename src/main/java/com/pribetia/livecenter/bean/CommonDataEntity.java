/*
 * A response made of only the shared envelope fields, with no payload of its own.
 */
package com.pribetia.livecenter.bean;


public class CommonDataEntity extends CommonEntity {
}
