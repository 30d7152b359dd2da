package com.pribetia.livecenter.network.interface4view;

public interface ILiveCheckView {
}
