/*
 * Adds nothing to CommonEntity; it only gives that response a type of its own.
 */
package com.pribetia.livecenter.bean;


public class LivePlaybackListEntity extends CommonEntity {
}
