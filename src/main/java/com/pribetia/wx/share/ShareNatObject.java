package com.pribetia.wx.share;

public class ShareNatObject {
}
