package com.pribetia.xtyk.presenter;

public class SendResetPswMailSuccessPresenter {
}
