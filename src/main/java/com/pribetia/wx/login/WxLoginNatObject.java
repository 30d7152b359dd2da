package com.pribetia.wx.login;

public class WxLoginNatObject {
}
