package com.pribetia.livecenter.common;

public interface LiveExitCallback {
}
